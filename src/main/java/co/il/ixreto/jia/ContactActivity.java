/*
 * Shows the contact screen: chooses a subtitle and a per-language XML asset, fills the list
 * through a contact adapter, and reports the screen to analytics between onStart and onStop.
 */
package co.il.ixreto.jia;

import android.os.Bundle;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;

import contacts_manager.ContactAdapter;

import utils.BaseActivity;

public class ContactActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        setSubTitle(getString( R.string.main_btn_contact));

        // Default asset when the language code is neither "en" nor "ar".
        String page_xml_path = "main_pages/contact_us_main.xml";

        if (lang.getLanguage().equals("en"))
        {
            page_xml_path = "main_pages/contact_us_main_en.xml";
            setSubTitle(getString( R.string.main_btn_contact_en));
        }

        if (lang.getLanguage().equals("ar"))
        {
            page_xml_path = "main_pages/contact_us_main_ar.xml";
            setSubTitle(getString( R.string.main_btn_contact_ar));
        }

        ContactAdapter pageAdapter= new ContactAdapter(this,page_xml_path);
        // The list uses the claimsItems id because this screen inflates the same claims_base
        // layout as the claims start page.
        ListView claimsItems=(ListView)findViewById(R.id.claimsItems);
        claimsItems.setAdapter(pageAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.claims_base;
    }
}
