/*
 * Edits one third-party record of the current accident: driver, insurer, policy owner, car
 * licensing and agent details. pageInitialization reads the "resourceId" extra and fetches that
 * ThirdPartyInstance from the AccidentThirdPartyManager, and viewInitialization copies its values
 * into the form. The activity listens to its own OK and cancel buttons. OK runs
 * saveSingleThirdPartyInstance, which validates only the driver id, copies every text field back
 * into the instance and stores it under the same resourceId.
 */
package subpages;

import quabeza.AccidentManagerInstance;
import quabeza.AccidentThirdPartyManager;
import quabeza.ThirdPartyInstance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import co.il.ixreto.jia.R;

import com.bigapp.utilities.InputValidation;

import utils.BaseActivity;
import utils.TextValidation;

/**
 * The activity is its own click listener, so onClick must tell the two buttons apart by view id.
 */
public class ThirdPartyPage extends BaseActivity implements View.OnClickListener {
    private EditText driverName;
    private EditText driverId;
    private EditText driverPhone;
    private EditText driverAddress;
    private EditText driverInsCompany;
    private EditText policyOwner;
    private EditText carLicensing;
    private EditText agentName;
    private EditText agentPhone;

    private AccidentThirdPartyManager dataManager;
    /**
     * Record being edited; its setters are called directly before addItem hands it back to the
     * manager.
     */
    private ThirdPartyInstance singleInstance;

    /**
     * Key of the record in the manager, used by both getItem and addItem.
     */
    private int resourceId;
    private Context ctx;
    //**********************************************************************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ctx = this;
        setSubTitle(getString(R.string.thirdPartyPageTitle));
        if(lang.getLanguage().equals("en")) setSubTitle(getString(R.string.thirdPartyPageTitle_en));
        if(lang.getLanguage().equals("ar")) setSubTitle(getString(R.string.thirdPartyPageTitle_ar));

        pageInitialization();
    }

    //**********************************************************************************************
    void pageInitialization()
    {
        dataManager = AccidentManagerInstance.getInstance(ctx).getThirdPartyManager();

        Intent intent = getIntent();
        // The default is the field's current value, which is 0 on a fresh activity, so a missing
        // extra edits the record at key 0.
        resourceId = intent.getIntExtra("resourceId", resourceId);
        // viewInitialization calls getters on this record straight away, so a null result would
        // fail there.
        singleInstance = dataManager.getItem(resourceId);

        viewInitialization();
    }

    //**********************************************************************************************
    private void viewInitialization()
    {
        driverName = (EditText) findViewById(R.id.driverName);
        driverName.setText(singleInstance.getDriverName());

        driverId = (EditText) findViewById(R.id.driverId);
        int id = singleInstance.getDriverId();
        // Here 0 means no id yet and leaves the box empty, unlike PersonalInformationPage, which
        // uses Integer.MIN_VALUE for that.
        if(id != 0)
            driverId.setText(String.format("%d", id));
        driverId.addTextChangedListener(new TextValidation(driverId));

        driverPhone = (EditText) findViewById(R.id.driverPhone);
        driverPhone.setText(singleInstance.getDriverPhone());

        driverAddress = (EditText) findViewById(R.id.driverAddress);
        driverAddress.setText(singleInstance.getDriverAddress());

        driverInsCompany = (EditText) findViewById(R.id.driverInsCompany);
        driverInsCompany.setText(singleInstance.getDriverInsCompany());

        policyOwner = (EditText) findViewById(R.id.policyOwner);
        policyOwner.setText(singleInstance.getPolicyOwner());

        carLicensing = (EditText) findViewById(R.id.carLicensing);
        carLicensing.setText(singleInstance.getCarLicensing());

        agentName = (EditText) findViewById(R.id.agentName);
        agentName.setText(singleInstance.getAgentName());

        agentPhone = (EditText) findViewById(R.id.agentPhone);
        agentPhone.setText(singleInstance.getAgentPhone());

        ImageView imgBtnOk = (ImageView)findViewById(R.id.imgBtnOk);
        imgBtnOk.setOnClickListener(this);

        ImageView imgBtnCancel = (ImageView)findViewById(R.id.imgBtnCancel);
        imgBtnCancel.setOnClickListener(this);
    } // private void viewInitialization()

    //**********************************************************************************************
    @Override
    public void onClick(View v)
    {
        // Any other view id is ignored.
        switch (v.getId())
        {
            case R.id.imgBtnCancel:
                finish();
                break;

            case R.id.imgBtnOk:
                saveSingleThirdPartyInstance();
                break;

            default:
                break;
        }
    } // public void onClick(View v)

    //*********************************************************************************************
    // This saves all the information in the screen into the accident third party object and
    // stores it in the data manager.
    //*********************************************************************************************
    private void saveSingleThirdPartyInstance()
    {
        String checkField = driverId.getText().toString();
        int errorMsgId = R.string.errorIdPopup;

        if(lang.getLanguage().equals("en")) errorMsgId = R.string.errorIdPopup_en;
        if(lang.getLanguage().equals("ar")) errorMsgId = R.string.errorIdPopup_ar;

        // An empty driver id keeps the stored one. A non-empty id must pass IdValidation, or the
        // page stays open and nothing is stored.
        if(!checkField.isEmpty())
        {// Validates the driver user id.
            if(!InputValidation.IdValidation(checkField))
            {
                errorToast(errorMsgId);
                driverId.setBackgroundResource(R.drawable.rect_text_edit_error);
                driverId.setFocusable(true);

                return;
            }
            // parseInt runs only after IdValidation has accepted the text.
            singleInstance.setDriverId(Integer.parseInt(checkField));
        }

        // Unlike the id, these fields are copied even when empty, so clearing a box clears the
        // stored value.
        singleInstance.setDriverName(driverName.getText().toString());
        singleInstance.setDriverPhone(driverPhone.getText().toString());
        singleInstance.setDriverAddress(driverAddress.getText().toString());
        singleInstance.setDriverInsCompany(driverInsCompany.getText().toString());
        singleInstance.setPolicyOwner(policyOwner.getText().toString());
        singleInstance.setCarLicensing(carLicensing.getText().toString());
        singleInstance.setAgentName(agentName.getText().toString());
        singleInstance.setAgentPhone(agentPhone.getText().toString());

        // finish() only asks the activity to close; the rest of the method still runs, so the
        // record is stored and the toast shown after it.
        finish();

        // Saves all the information in this page.
        dataManager.addItem(resourceId, singleInstance);

        // The saved message follows the same en, ar or base choice as the error message above.
        int saveMsgId = R.string.savedInfo;
        if(lang.getLanguage().equals("en")) saveMsgId = R.string.savedInfo_en;
        if(lang.getLanguage().equals("ar")) saveMsgId = R.string.savedInfo_ar;

        Toast.makeText(ctx, ctx.getText(saveMsgId),Toast.LENGTH_SHORT).show();
    }

    //***********************************************************************************************
    private void errorToast(int textId)
    {
        Toast.makeText(ctx,getResources().getString(textId),Toast.LENGTH_SHORT).show();
    } // private void errorToast(int textId)


    //**********************************************************************************************
    @Override
    protected int getLayoutResourceId()
    {
        // en and ar each have their own form layout; any other language gets the base one.
        return lang.getLanguage().equals("en") ? R.layout.form_third_party_en : lang.getLanguage().equals
                ("ar") ? R.layout.form_third_party_ar : R.layout.form_third_party;
    }
}// public class ThirdPartyPage extends BaseActivity implements View.OnClickListener
