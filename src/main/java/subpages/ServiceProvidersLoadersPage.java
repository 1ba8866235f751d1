/*
 * Lists the service provider sections as buttons and opens ServiceProvidersPage for the one
 * tapped. onCreate takes the section names from ServiceProvidersManager and hands them to
 * ProvidersAdapter, which draws each name as a Button in a custom font and listens to its clicks.
 * A tap maps the button's id back to its list position, the position to a name, and the name to a
 * section id, which is sent as the "provider_id" extra.
 */
package subpages;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import co.il.ixreto.jia.R;

import java.util.ArrayList;

import utils.BaseActivity;
import utils.ServiceProvidersManager;

//***********************************************************************************************
//  This shows the providers loader list in the selected language.
//***********************************************************************************************
public class ServiceProvidersLoadersPage extends BaseActivity {
    private ServiceProvidersManager dataManager; // It has all providers data.

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSubTitle(getString(R.string.main_btn_service_providers));
        if(lang.getLanguage().equals("en")) setSubTitle(getString(R.string.main_btn_service_providers_en));
        if(lang.getLanguage().equals("ar")) setSubTitle(getString(R.string.main_btn_service_providers_ar));

        dataManager = ServiceProvidersManager.getInstance(this);

        // The adapter keeps the names in list order, and that order decides the position later
        // stored as each row's id.
        ProvidersAdapter adapter = new ProvidersAdapter(this, dataManager.sectionNames());

        // Providers sections list
        ListView baseListView = (ListView)findViewById(R.id.claimsItems);
        baseListView.setAdapter(adapter);
    }

    // *********************************************************************************************
    @Override
    protected int getLayoutResourceId()
    {
        // Uses the shared claims_base layout, whose claimsItems ListView holds the rows.
        return R.layout.claims_base;
    }

    //***********************************************************************************************
    //  This shows the providers loader list in the selected language.
    //***********************************************************************************************
    private class ProvidersAdapter extends ArrayAdapter<String>
            implements View.OnClickListener {
        private Context context;
        private Typeface typeface;

        // *****************************************************************************************
        public ProvidersAdapter(Context context, ArrayList<String> data) {
            super(context, R.layout.menu_item, data);
            this.context = context;
            // The font is loaded from assets once per adapter and reused by every row.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/gisha.ttf");
        }

        // *****************************************************************************************
        @Override
        public View getView(int pos, View convertView, ViewGroup parent)
        {
            // A recycled row is reused; only a missing one is inflated. Either way, text, font, id
            // and listener are all reset below.
            Button row = (Button) convertView;
            if (row == null)
            {
                LayoutInflater inflater = (LayoutInflater) parent.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = (Button) inflater.inflate(R.layout.menu_item, null);
            }

            row.setText(getItem(pos));
            row.setTypeface(typeface);
            // The position is stored as the view id so that onClick can find the row's name; for
            // example, the third row gets id 2.
            row.setId(pos);
            row.setOnClickListener(this);

            return row;
        } // public View getView(int pos, View convertView, ViewGroup parent)

        // *****************************************************************************************
        @Override
        public void onClick(View v)
        {
            // The section is looked up by its name, so the extra carries whatever id the manager
            // maps that name to.
            int sectId = dataManager.getSectionIdByName(getItem(v.getId()));
            Intent intent = new Intent(context, ServiceProvidersPage.class);
            intent.putExtra("provider_id", sectId);
            startActivity(intent);
        }
    }// private class ProvidersAdapter extends ArrayAdapter<String>
}// public class ServiceProvidersLoadersPage extends BaseActivity
