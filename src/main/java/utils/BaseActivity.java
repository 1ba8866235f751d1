package utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import co.il.ixreto.jia.R;

/**
 * Base for all pages. It sets the language, the layout chosen by the subclass and the custom title
 * bar, in that order.
 */
public abstract class BaseActivity extends Activity
{		
	Context ctx;
	
	Typeface 	typeFace;
	TextView 	title;
	
	protected LanguageSelector lang;
	int resourceId;
	
	protected abstract int getLayoutResourceId();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		lang = LanguageSelector.getInstance(this);
		
		
		// The custom-title feature must be requested before setContentView. setFeatureInt is valid
		// only after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		resourceId = this.getLayoutResourceId();
		
		setContentView(resourceId);
		ctx = this;
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
	}


	public void setSubTitle(String string)
	{	
		TextView txtTitle = (TextView) findViewById(R.id.title);
		
		// Layouts without R.id.title skip the title styling instead of failing.
		if(txtTitle!=null)
		{			
			txtTitle.setText(string);
			
			typeFace = Typeface.createFromAsset(getAssets(),"fonts/gishabd.ttf");
			txtTitle.setTypeface(typeFace);
			txtTitle.setTextSize(24);	
		}
	}
}
