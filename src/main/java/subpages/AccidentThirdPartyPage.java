package subpages;

import quabeza.AccidentManagerInstance;
import quabeza.AccidentThirdPartyManager;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import fentetro.AccidentThirdPartyAdapter;

import co.il.ixreto.jia.R;

import utils.BaseActivity;
import utils.SingleBasicItem;

/**
 * The accident's third parties, a row each. Each tap on lblAddRaw adds a row and an empty entry.
 */
public class AccidentThirdPartyPage extends BaseActivity implements View.OnClickListener {
	private AccidentThirdPartyAdapter pageAdapter;
	private AccidentThirdPartyManager pageData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TextView lblAddRaw = (TextView)findViewById(R.id.lblAddRaw);
		lblAddRaw.setOnClickListener(this);

		pageAdapter = new AccidentThirdPartyAdapter(this);
		pageData = AccidentManagerInstance.getInstance(this).getThirdPartyManager();

		setSubTitle(getString(R.string.thirdPartyPageTitle));
		if(lang.getLanguage().equals("en")) {
			setSubTitle(getString(R.string.thirdPartyPageTitle_en));
			lblAddRaw.setText(R.string.lblAddRaw_en);
		}
		if(lang.getLanguage().equals("ar")) {
			setSubTitle(getString(R.string.thirdPartyPageTitle_ar));
			lblAddRaw.setText(R.string.lblAddRaw_ar);
		}

		ListView pageList = (ListView)findViewById(R.id.claimsItems);
		pageList.setAdapter(pageAdapter);
	}

	@Override
	public void onClick(View v) {
		// The adapter shows a row even with no entry stored, so the count comes from it.
		int size = pageAdapter.getCount();

		String btnTxt = getString(R.string.thirdPartyPageTitle);
		if(lang.getLanguage().equals("en")) btnTxt = getString(R.string.thirdPartyPageTitle_en);
		if(lang.getLanguage().equals("ar")) btnTxt = getString(R.string.thirdPartyPageTitle_ar);

		pageAdapter.add(new SingleBasicItem(String.format("%s (%d)", btnTxt, size), R.drawable.third_party));
		// Every row shown gets an entry, so the row ids stay the entries' ids.
		for(int i = pageData.getSize(); i <= size; i++)
			pageData.addItem(i, pageData.getItem(i));
		pageAdapter.notifyDataSetChanged();
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.accident_information_party_page;
	}
}
