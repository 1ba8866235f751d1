/*
 * An activity that edits four accident detail texts (two description lines, place and time) kept
 * in the shared accident details instance. On creation it chooses a subtitle and layout by the
 * current language, fills each field from the instance, and connects the Ok and Cancel images to
 * one listener. Ok writes the fields back and saves them; Cancel closes the page without saving.
 */
package fentetro;

import quabeza.AccidentDetailsInstance;
import quabeza.AccidentManagerInstance;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import co.il.ixreto.jia.R;

import utils.BaseActivity;

public class AccidentDetailsAdapter extends BaseActivity {
	private Context ctx;
	private AccidentDetailsInstance pageInstance;
	private EditText txtAccidentDescription_1;
	private EditText txtAccidentDescription_2;
	private EditText txtAccidentPlace;
	private EditText txtAccidentTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The default title stays for any language other than "en" or "ar".
		this.setSubTitle(this.getString(R.string.title_accident_details));
		if(lang.getLanguage().equals("en"))
			this.setSubTitle(this.getString(R.string.title_accident_details_en));
		if(lang.getLanguage().equals("ar"))
			this.setSubTitle(this.getString(R.string.title_accident_details_ar));
		ctx = this;
		// This runs after super.onCreate because the findViewById calls need the layout to be set
		// already.
		pageInitialization();
	}

	private void pageInitialization() {
		// The instance comes from the AccidentManagerInstance singleton, so edits go to the same
		// object that getInstance returns to every other caller.
		pageInstance = AccidentManagerInstance.getInstance(ctx).getAccidentDetailsManager();
		txtAccidentDescription_1 = (EditText) findViewById(R.id.txtAccidentDescription_1);
		txtAccidentDescription_1.setText(pageInstance.getAcDetails_1());
		txtAccidentDescription_2 = (EditText) findViewById(R.id.txtAccidentDescription_2);
		txtAccidentDescription_2.setText(pageInstance.getAcDetails_2());
		txtAccidentPlace = (EditText) findViewById(R.id.txtAccidentPlace);
		txtAccidentPlace.setText(pageInstance.getAcPlace());
		txtAccidentTime = (EditText) findViewById(R.id.txtAccidentTime);
		txtAccidentTime.setText(pageInstance.getAcTime());
		ImageView imgBtnOk = (ImageView) findViewById(R.id.imgBtnOk); 
	    imgBtnOk.setOnClickListener(PageButtonListener);
	    ImageView imgBtnCancel = (ImageView) findViewById(R.id.imgBtnCancel); 
	    imgBtnCancel.setOnClickListener(PageButtonListener);
	}
	
	@Override
	protected int getLayoutResourceId() {
		// The layout is picked by the same language test as the subtitle; any other language gets
		// the default layout.
		if(lang.getLanguage().equals("en"))
			return R.layout.accident_details_en;
		if(lang.getLanguage().equals("ar"))
			return R.layout.accident_details_ar;
		return R.layout.accident_details;
	}
	
    protected View.OnClickListener PageButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Ok saves first and then reaches the finish call below. Cancel only finishes, so the
			// instance keeps its previous values.
			case R.id.imgBtnOk:
				savePageData();
			case R.id.imgBtnCancel:
				AccidentDetailsAdapter.this.finish();
				break;
			}
		}
		
		private void savePageData(){
			// The text is copied into the instance before save so that save stores the edited
			// values. The toast message is picked by language the same way as the title.
			pageInstance.setAcDetails_1(txtAccidentDescription_1.getText().toString());
			pageInstance.setAcDetails_2(txtAccidentDescription_2.getText().toString());
			pageInstance.setAcPlace(txtAccidentPlace.getText().toString());
			pageInstance.setAcTime(txtAccidentTime.getText().toString());
			pageInstance.save();
			int saveMsgId = R.string.savedInfo;
			if(lang.getLanguage().equals("en")) saveMsgId = R.string.savedInfo_en;
			if(lang.getLanguage().equals("ar")) saveMsgId = R.string.savedInfo_ar;
			Toast.makeText(ctx, getResources().getString(saveMsgId), Toast.LENGTH_SHORT).show();
			AccidentDetailsAdapter.this.finish();
		}
    };


}
