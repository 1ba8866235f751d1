/*
 * Edits one witness record: its name, ID, phone and address. The record is the manager item at the
 * index passed in the "resourceId" intent extra, or a new record when the manager returns null.
 * onCreate gets the shared manager first, then loads the record and fills the fields, then sets
 * the language title. OK validates the ID, writes every field back into the record and closes the
 * page with a toast. Cancel closes it without writing anything.
 */
package subpages;

import quabeza.AccidentManagerInstance;
import quabeza.WitnessInformationInstance;
import quabeza.WitnessInformationManager;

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

public class WitnessPage extends BaseActivity implements View.OnClickListener{
	
	/**
	 * The index of the edited record in the witness manager, taken from the intent. It is declared
	 * in this class and holds no layout id.
	 */
	private int 					resourceId;
	private Context 				ctx;
	
	private WitnessInformationInstance 		singleInstance;
	private WitnessInformationManager       witnesManager;
	
	private EditText	witnesName;
	private EditText	witnesId;
	private EditText	witnesPhone;
	private EditText	witnesAddress;
		
	private ImageView	imgBtnOk;
	private ImageView	imgBtnCancel;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		ctx = this;
		
		witnesManager = AccidentManagerInstance.getInstance(ctx).getWitnesManager();
		// Must run after the manager is fetched, because pageInitialization reads the record from
		// it.
		pageInitialization();
		
		initLanguageInterface();
	}
	
	private void initLanguageInterface() 
	{
		setSubTitle(getString(R.string.witnessPageTitle));
				
		if(lang.getLanguage().equals("en"))
		{
			setSubTitle(getString(R.string.witnessPageTitle_en));
		}
		
		if(lang.getLanguage().equals("ar"))
		{
			setSubTitle(getString(R.string.witnessPageTitle_ar));
		}
	}
	

	private void pageInitialization() {
		
		Intent intent = getIntent();
		// The fallback is the field's current value, which is 0 here, so a missing extra loads
		// item 0.
		resourceId = intent.getIntExtra("resourceId",resourceId);
		singleInstance = witnesManager.getItem(resourceId);
		
		if (singleInstance == null) {
			singleInstance = new WitnessInformationInstance();
		}
		
		viewInitialization();
	}

	private void viewInitialization() {
		
		witnesName = (EditText)findViewById(R.id.witnesName);
		witnesName.setText(singleInstance.getWitnesName());
			
		witnesId = (EditText)findViewById(R.id.witnesId);
		
		// Integer.MIN_VALUE marks an ID that was never set and is shown as an empty field, while
		// any other value is shown as its decimal text, for example 12345 as "12345".
		String strValue = String.format("%d",singleInstance.getWitnesId());
		if(singleInstance.getWitnesId() == Integer.MIN_VALUE)
			strValue = "";
		witnesId.setText(strValue);		
		// Added after setText, so filling in the stored value does not trigger the watcher.
		witnesId.addTextChangedListener(new TextValidation(witnesId));
		
		witnesPhone = (EditText)findViewById(R.id.witnesPhone);
		witnesPhone.setText(singleInstance.getWitnesPhone());
			
		witnesAddress = (EditText)findViewById(R.id.witnesAddress);
		witnesAddress.setText(singleInstance.getWitnesAddress());
						
		//setting the buttons
		imgBtnOk = (ImageView)findViewById(R.id.imgBtnOk);
		imgBtnOk.setOnClickListener(this);
		imgBtnCancel = (ImageView)findViewById(R.id.imgBtnCancel);
		imgBtnCancel.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{	
			case R.id.imgBtnCancel:
				finish();
			break;
			
			case R.id.imgBtnOk:
				//save the instance and close the page
					saveInstance();
			break;
			
			default:
			break;
		}
	}
	
	/**
	 * Reads the form back into the record. Only the ID is checked; the other fields are copied as
	 * typed.
	 */
	private void saveInstance() 
	{
		String strValue = witnesId.getText().toString();
		int errorMsgId= R.string.errorIdPopup;
		
		if(lang.getLanguage().equals("en"))
            	errorMsgId = R.string.errorIdPopup_en;
		if(lang.getLanguage().equals("ar"))
            	errorMsgId = R.string.errorIdPopup_ar;
	
		// An empty id leaves the stored id unchanged. A non-empty id must pass IdValidation before
		// parseInt runs. On failure the method returns early and nothing is saved.
		if(!strValue.isEmpty())
		{
        	if(!InputValidation.IdValidation(strValue))
        	{
        		// On failure the field gets the error background and the page stays open, so the
        		// user can correct the ID.
        		errorToast(errorMsgId);
        		witnesId.setBackgroundResource(R.drawable.rect_text_edit_error);
        		witnesId.setFocusable(true);
        		return;
        	}

        	singleInstance.setWitnesId(Integer.parseInt(strValue));
		}
	
		// Unlike the ID, these fields are always overwritten, so clearing one empties the stored
		// value.
		singleInstance.setWitnesName(witnesName.getText().toString());
		singleInstance.setWitnesPhone(witnesPhone.getText().toString());
		
		singleInstance.setWitnesAddress(witnesAddress.getText().toString());
					
		// finish only schedules the close, so the rest of the method still runs and the toast
		// appears over the page underneath.
		finish();
		
		int saveMsgId = R.string.savedInfo;

		if(lang.getLanguage().equals("en"))
        	saveMsgId = R.string.savedInfo_en;
		
		if(lang.getLanguage().equals("ar"))
        	saveMsgId = R.string.savedInfo_ar;
		
		Toast.makeText(ctx, ctx.getText(saveMsgId), Toast.LENGTH_SHORT).show();
	}
	
	private void errorToast(int textId) 
	{
		Toast.makeText(ctx, getResources().getString(textId),Toast.LENGTH_SHORT).show();
	}

	@Override
	protected int getLayoutResourceId() {
		// Called from BaseActivity.onCreate after lang is set, so the language check is valid
		// here. It picks the layout for "en", then for "ar", and otherwise the default layout.
		int id;
		if(lang.getLanguage().equals("en"))
			id = R.layout.form_witness_en;
		else
			if(lang.getLanguage().equals("ar"))
				id = R.layout.form_witness_ar;
			else
				id = R.layout.form_witness;
			
		return id;
	}
}
