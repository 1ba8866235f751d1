/*
 * Shows the witnesses of the current accident as a list and adds one new witness each time the add
 * label is tapped. Each tap builds a display row for the list adapter and adds an empty witness
 * record to the shared witness manager, using the manager's size before the add as the index.
 * Title and label text are chosen by the current language, and the default strings remain for any
 * language other than "en" or "ar".
 */
package subpages;

import quabeza.AccidentManagerInstance;
import quabeza.WitnessInformationInstance;
import quabeza.WitnessInformationManager;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import fentetro.WitnessInformationPageAdapter;

import co.il.ixreto.jia.R;

import utils.BaseActivity;
import utils.SingleBasicItem;

public class WitnessInformationPage extends BaseActivity implements View.OnClickListener{
			
	/**
	 * Shows the rows that the add label creates; it is bound to the adapter at the end of
	 * onCreate.
	 */
	private ListView				pageList;
	private WitnessInformationPageAdapter 	pageAdapter;
	/**
	 * The shared witness manager from the accident singleton, so records added here are the same
	 * records other pages read.
	 */
	private WitnessInformationManager 	pageData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_information_party_page);
		
		TextView lblAddRaw = (TextView)findViewById(R.id.lblAddRaw);
		lblAddRaw.setOnClickListener(this);
		
		pageAdapter=new WitnessInformationPageAdapter(this); 
		pageData = AccidentManagerInstance.getInstance(this).getWitnesManager();
		
		// The default title is set first and the "en" and "ar" branches overwrite it, so any other
		// language keeps it.
		setSubTitle(getString(R.string.witnessPageTitle));
				
		if(lang.getLanguage().equals("en"))
    	{
			setSubTitle(getString(R.string.witnessPageTitle_en));
    		lblAddRaw.setText(R.string.lblAddRaw_en);
    	}
		
		if(lang.getLanguage().equals("ar"))
    	{
			setSubTitle(getString(R.string.witnessPageTitle_ar));
    		lblAddRaw.setText(R.string.lblAddRaw_ar);
    	}
			
		pageList = (ListView)findViewById(R.id.claimsItems);
		pageList.setAdapter(pageAdapter);
	}

	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
			case R.id.lblAddRaw:
		
				// The count before the add serves as the number shown on the row and as the index
				// passed to the manager. For example, with two witnesses stored, the row reads
				// "title (2)" and the record is added at index 2.
				int size = pageData.size();
		
				String btnTxt = getResources().getString(R.string.witnessPageTitle);
				
				if(lang.getLanguage().equals("en"))
		    	{
		    		btnTxt = getResources().getString(R.string.witnessPageTitle_en);
		    	}
				
				if(lang.getLanguage().equals("ar"))
		    	{
		    		btnTxt = getResources().getString(R.string.witnessPageTitle_ar);
		    	}
			
				// The first witness, added when the size is 0, gets the bare title with no number.
				if(size>0)
					btnTxt = String.format("%s (%d)",btnTxt,size);
			
				pageAdapter.add(new SingleBasicItem(btnTxt,R.drawable.whitness));
				pageData.add(size,new WitnessInformationInstance());
				// Called after both the adapter and the manager are updated, so the list redraws
				// with the new row.
				pageAdapter.notifyDataSetChanged();
			break;
			
			default:
			break;
					
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected int getLayoutResourceId() {
		
		return R.layout.accident_information_party_page;
	}
}
