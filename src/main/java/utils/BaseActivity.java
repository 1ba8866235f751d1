/*
 * Base for the app's pages. Its onCreate gets the language selector, asks the subclass for its
 * layout, and installs that layout under a custom title bar. Subclasses then use setSubTitle to
 * write the title, requiredField to check that an input is not empty, and postForm to send field
 * values to the server off the UI thread and report the result.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import co.il.ixreto.jia.R;

import com.bigapp.utilities.HTTPUtilities;

import java.util.Map;

public abstract class BaseActivity extends Activity
{		
	Context ctx;
	
	Typeface 	typeFace;
	TextView 	title;
	
	protected LanguageSelector lang;
	int resourceId;
	
	/**
	 * Subclasses may read lang here, since lang is set before this is called.
	 */
	protected abstract int getLayoutResourceId();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Must come before getLayoutResourceId, because subclasses choose their layout by
		// language.
		lang = LanguageSelector.getInstance(this);
		
		
		// Android requires the window feature to be requested before setContentView, and
		// setFeatureInt only works after the content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		resourceId = this.getLayoutResourceId();
		
		setContentView(resourceId);
		ctx = this;
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
	}


	public void setSubTitle(String string)
	{	
		TextView txtTitle = (TextView) findViewById(R.id.title);
		
		// The title view comes from the title bar layout; if it is absent the call does nothing.
		if(txtTitle!=null)
		{			
			txtTitle.setText(string);
			
			typeFace = Typeface.createFromAsset(getAssets(),"fonts/gishabd.ttf");
			txtTitle.setTypeface(typeFace);
			txtTitle.setTextSize(24);	
		}
	}

	/**
	 * An empty required field gets the error background and a toast; true when it has text.
	 */
	protected boolean requiredField(EditText field)
	{
		if(!field.getText().toString().isEmpty())
			return true;

		int strId = R.string.required_field;
		if(lang.getLanguage().equals("en")) strId = R.string.required_field_en;
		if(lang.getLanguage().equals("ar")) strId = R.string.required_field_ar;

		field.setBackgroundResource(R.drawable.rect_text_edit_error);
		Toast.makeText(this, strId, Toast.LENGTH_SHORT).show();
		return false;
	}

	/**
	 * Posts a form to the agency's server, then tells whether it was sent and closes the page
	 * when it was.
	 */
	protected void postForm(final Map<String, String> form)
	{
		int successId = R.string.sendingSuccess;
		int failedId = R.string.sendingFailed;
		if(lang.getLanguage().equals("en")) { successId = R.string.sendingSuccess_en; failedId = R.string.sendingFailed_en; }
		if(lang.getLanguage().equals("ar")) { successId = R.string.sendingSuccess_ar; failedId = R.string.sendingFailed_ar; }
		// Final copies so the anonymous task can read the chosen ids.
		final int sendSuccessId = successId;
		final int sendFailedId = failedId;

		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				// Runs off the UI thread. The reply is trimmed so that whitespace or a trailing
				// newline does not break the comparison below.
				return HTTPUtilities.HttpPostResponse("https://www.insurance.example/api.php", form).trim();
			}

			@Override
			protected void onPostExecute(String responce) {
				// Only the exact reply "ok" counts as sent. Any other text shows the failure toast
				// and keeps the page open.
				boolean sent = responce.equals("ok");
				Toast.makeText(BaseActivity.this, sent ? sendSuccessId : sendFailedId, Toast.LENGTH_SHORT).show();
				if(sent)
					finish();
			}
		}.execute();
	}
}
