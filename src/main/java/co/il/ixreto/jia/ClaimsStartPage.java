/*
 * Shows the claims start screen: picks a subtitle and a per-language XML asset path, then fills
 * the list view with an adapter built from that path.
 */
package co.il.ixreto.jia;

import android.os.Bundle;
import android.widget.ListView;

import fentetro.ClaimsAdapter;

import utils.BaseActivity;

public class ClaimsStartPage extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        setSubTitle(getString( R.string.title_activity_claims));

        // Used for any language code other than "en" or "ar", which switch both the asset and the
        // subtitle.
        String page_xml_path = "main_pages/claims_main.xml";

        if (lang.getLanguage().equals("en"))
        {
            page_xml_path = "main_pages/claims_main_en.xml";
            setSubTitle(getString( R.string.title_activity_claims_en));
        }
        if (lang.getLanguage().equals("ar"))
        {
            page_xml_path = "main_pages/claims_main_ar.xml";
            setSubTitle(getString(R.string.title_activity_claims_ar));
        }

        ClaimsAdapter claims_adapter= new ClaimsAdapter(this,page_xml_path);
        ListView claimsItems=(ListView)findViewById(R.id.claimsItems);
        claimsItems.setAdapter(claims_adapter);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.claims_base;
    }
}
