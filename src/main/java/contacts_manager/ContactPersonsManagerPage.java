/*
 * Screen that shows the contact persons list, filling the claimsItems ListView from the shared
 * ContactPersonsManager rows.
 */
package contacts_manager;

import android.os.Bundle;
import android.widget.ListView;

import co.il.ixreto.jia.R;

import java.util.ArrayList;

import utils.BaseActivity;

public class ContactPersonsManagerPage extends BaseActivity {

	ContactPersonsManager dataManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The default title is set first and replaced only when the language is en or ar.
		setSubTitle(getString(R.string.titleContactPesrsons));
		if (lang.getLanguage().equals("en"))
			setSubTitle(getString(R.string.titleContactPesrsons_en));
		if (lang.getLanguage().equals("ar"))
			setSubTitle(getString(R.string.titleContactPesrsons_ar));
		// Reuses the singleton, so the file is read only on the first visit in the process.
		dataManager = ContactPersonsManager.getInstance(this);
		ArrayList<PersonAdapter> pageAdapter = dataManager.getAdapter();
		pageAdapter.trimToSize();
		ContactPersonsManagerAdapter mainAdapter = new ContactPersonsManagerAdapter(
				this, pageAdapter);
		ListView claimsItems = (ListView) findViewById(R.id.claimsItems);
		claimsItems.setAdapter(mainAdapter);

	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.claims_base;
	}

}
