/*
 * Edits the policyholder and driver details of the current accident record on a form shown in one
 * of three layouts chosen by language. onCreate sets the subtitle and calls pageInitialization,
 * which takes the PersonalInformation object from AccidentManagerInstance and fills each EditText
 * from it. Both image buttons share PageButtonListener: cancel closes the page, and OK runs
 * savePageInformation, which checks the fields in order, writes accepted values back to that
 * object and calls save() only when every check passes. The first failing check shows a toast,
 * marks its field with the error background and returns with the page still open.
 */
package subpages;

import quabeza.AccidentManagerInstance;
import quabeza.PersonalInformation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import co.il.ixreto.jia.R;

import com.bigapp.utilities.InputValidation;

import utils.BaseActivity;
import utils.TextValidation;

public class PersonalInformationPage extends BaseActivity {
    /**
     * The six form fields are looked up in pageInitialization and read again in
     * savePageInformation, so they are null until onCreate has run.
     */
    private EditText PolicyholderName;
    private EditText PolicyholderId;
    private EditText PhoneNumber;
    private EditText LicensePlate;
    private EditText DriverName;
    private EditText DriverId;

    private Context ctx;

    /**
     * Record being edited; the save path writes into it through its setters before save() is
     * called, so its in-memory values change first.
     */
    private  PersonalInformation pageInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSubTitle(getString(R.string.titlePersonalInformation));
        // The base string is used for any language other than en or ar; the same three-way choice
        // repeats for the messages and the layout.
        if(lang.getLanguage().equals("en")) setSubTitle(getString(R.string.titlePersonalInformation_en));
        if(lang.getLanguage().equals("ar")) setSubTitle(getString(R.string.titlePersonalInformation_ar));

        ctx = this;

        pageInitialization();
    }

    private void pageInitialization()
    {
        // Fields are filled from the record as it currently stands, so reopening the page shows
        // the values last set on it.
        pageInstance = AccidentManagerInstance.getInstance(ctx).getPersonalManager();

        PolicyholderName = (EditText) findViewById(R.id.PolicyholderName);
        PolicyholderName.setText(pageInstance.getPolicyholderName());

        PolicyholderId = (EditText) findViewById(R.id.PolicyholderId);
        // Numeric fields go through setIntegerFields, so an unset value shows as an empty box
        // rather than as -2147483648.
        PolicyholderId.setText(setIntegerFields(pageInstance.getPolicyholderId()));
        PolicyholderId.addTextChangedListener(new TextValidation(PolicyholderId));

        PhoneNumber = (EditText) findViewById(R.id.PhoneNumber);
        PhoneNumber.setText(pageInstance.getPhoneNumber());

        LicensePlate = (EditText) findViewById(R.id.LicensePlate);
        LicensePlate.setText(setIntegerFields(pageInstance.getLicensePlate()));

        DriverName = (EditText) findViewById(R.id.DriverName);
        DriverName.setText(pageInstance.getDriverName());

        DriverId = (EditText) findViewById(R.id.DriverId);
        DriverId.setText(setIntegerFields(pageInstance.getDriverId()));
        DriverId.addTextChangedListener(new TextValidation(DriverId));

        ImageView imgBtnOk = (ImageView)findViewById(R.id.imgBtnOk);
        imgBtnOk.setOnClickListener(PageButtonListener);

        ImageView imgBtnCancel = (ImageView)findViewById(R.id.imgBtnCancel);
        imgBtnCancel.setOnClickListener(PageButtonListener);
    }

    // Integer.MIN_VALUE marks an unset field and is shown as empty text.
    private String setIntegerFields(int value) {
        // Example: 1234 becomes "1234", while Integer.MIN_VALUE leaves the result as "", so the
        // box starts empty.
        String retValue ="";
        if(value != Integer.MIN_VALUE) retValue = String.format("%d" , value);

        return retValue;
    }

    /**
     * One listener serves both buttons and tells them apart by view id; any other id falls to
     * default and is ignored.
     */
    protected View.OnClickListener PageButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId())
            {
                case R.id.imgBtnCancel:
                    finish();
                    break;

                case R.id.imgBtnOk:
                    savePageInformation();
                    break;

                default:
                    break;
            }
        }

        // =========================================================================================
        private void savePageInformation()
        {
            // Message ids start as the base strings and are swapped for the en or ar variants
            // below.
            int requiredfldmsgId = R.string.required_field;
            int errorMsgId = R.string.errorIdPopup;
            int saveMsgId = R.string.savedInfo;

            if(lang.getLanguage().equals("en")) {
                requiredfldmsgId = R.string.required_field_en;
                errorMsgId = R.string.errorIdPopup_en;
                saveMsgId = R.string.savedInfo_en;
            }

            if(lang.getLanguage().equals("ar")) {
                requiredfldmsgId = R.string.required_field_ar;
                errorMsgId = R.string.errorIdPopup_ar;
                saveMsgId = R.string.savedInfo_ar;
            }

            String policUserName = PolicyholderName.getText().toString();
            // The name is the only required text field; when it is empty nothing at all is written
            // to the record.
            if(policUserName.isEmpty()) {
                errorToast(requiredfldmsgId);
                PolicyholderName.setBackgroundResource(R.drawable.rect_text_edit_error);
                PolicyholderName.setFocusable(true);

                return; // Don't exit the current screen
            }

            String policUserId = PolicyholderId.getText().toString();
            // validatesUserId shows its own toasts and error background, so here the method only
            // needs to stop.
            if(!validatesUserId(policUserId, PolicyholderId))
                return;
            // Name and id are set on the record here, before the remaining checks; if a later
            // check fails, the method returns before save(), leaving these changes in memory but
            // unsaved.
            pageInstance.setPolicyholderName(policUserName);
            // parseInt runs only after IdValidation has accepted the text.
            pageInstance.setPolicyholderId(Integer.parseInt(policUserId));

            String checkField = PhoneNumber.getText().toString();
            // Optional fields are written only when non-empty, so clearing a box keeps the stored
            // value instead of erasing it.
            if(!checkField.isEmpty()) pageInstance.setPhoneNumber(checkField);

            checkField = LicensePlate.getText().toString();
            // The license plate is stored as an int. Text that Integer.parseInt cannot read marks
            // the field and keeps the page open.
            try {
                // For example "12-345", or a value beyond the int range such as "99999999999",
                // throws NumberFormatException and lands in the catch.
                if(!checkField.isEmpty()) pageInstance.setLicensePlate(Integer.parseInt(checkField));
            } catch (NumberFormatException e) {
                errorToast(requiredfldmsgId);
                LicensePlate.setBackgroundResource(R.drawable.rect_text_edit_error);
                LicensePlate.setFocusable(true);

                return;
            }

            checkField = DriverName.getText().toString();
            if(!checkField.isEmpty()) pageInstance.setDriverName(checkField);

            checkField = DriverId.getText().toString();
            if(!checkField.isEmpty())
            {// Validates the driver user id.
                // The driver id is optional, but any text entered must pass the same IdValidation
                // as the policyholder id.
                if(!InputValidation.IdValidation(checkField)){
                    errorToast(errorMsgId);
                    DriverId.setBackgroundResource(R.drawable.rect_text_edit_error);
                    DriverId.setFocusable(true);

                    return;
                }
                pageInstance.setDriverId(Integer.parseInt(checkField));
            }

            // Reached only after every check has passed; the confirmation toast and finish follow
            // it.
            pageInstance.save();

            Toast.makeText(ctx,getResources().getString(saveMsgId),Toast.LENGTH_SHORT).show();
            finish();
        } // private void savePageInformation()

        // =========================================================================================
        private boolean validatesUserId(String policUserId, EditText field)
        {
            // Both checks run even after the first one fails, so an empty id shows the
            // required-field toast and is then also passed to IdValidation, which may add a second
            // toast.
            boolean result = true;

            int requiredFldMsgId = R.string.required_field;
            int errorMsgId = R.string.errorIdPopup;

            if(lang.getLanguage().equals("en")) {
                requiredFldMsgId = R.string.required_field_en;
                errorMsgId = R.string.errorIdPopup_en;
            }

            if(lang.getLanguage().equals("ar")) {
                requiredFldMsgId = R.string.required_field_ar;
                errorMsgId = R.string.errorIdPopup_ar;
            }

            if(policUserId.isEmpty()) // This field is obligatory.
            {
                errorToast(requiredFldMsgId);
                field.setBackgroundResource(R.drawable.rect_text_edit_error);
                field.setFocusable(true);

                result = false; // Don't exit the current screen
            }

            if(!InputValidation.IdValidation(policUserId))
            {
                errorToast(errorMsgId);
                field.setBackgroundResource(R.drawable.rect_text_edit_error);
                field.setFocusable(true);

                result = false;
            }

            return result;
        }  // private boolean validatesUserId(String policUserId, EditText field)
    };
    // **********************************************************************************************
    private void errorToast(int textId)
    {
        Toast.makeText(ctx,getResources().getString(textId),Toast.LENGTH_SHORT).show();
    } // private void errorToast(int textId)

    // **********************************************************************************************
    @Override
    protected int getLayoutResourceId()
    {
        // en and ar each have their own layout; any other language gets the base one.
        return lang.getLanguage().equals("en") ? R.layout.personal_information_page_en : lang.getLanguage().equals
                ("ar") ? R.layout.personal_information_page_ar : R.layout.personal_information_page;
    }
}// public class PersonalInformationPage extends BaseActivity
