/*
 * Shows the contacts of one service provider section, selected by the "provider_id" extra that
 * ServiceProvidersLoadersPage sends. The subtitle becomes the section name when the manager
 * returns a non-empty one. ServiceProviderAdapter renders each PersonAdapter either as a group
 * header or as a tappable contact row, and a tap opens UserContactDialogBoxListener with that
 * contact's data and title.
 */
package subpages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import co.il.ixreto.jia.R;

import contacts_manager.PersonAdapter;

import java.util.ArrayList;

import utils.BaseActivity;
import utils.ServiceProvidersManager;

//***********************************************************************************************
//      The service providers page in the current language.
//***********************************************************************************************
public class ServiceProvidersPage extends BaseActivity{
    private ServiceProvidersManager dataManager;
    //**********************************************************************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSubTitle(getString(R.string.main_btn_service_providers));
        if(lang.getLanguage().equals("en")) setSubTitle(getString(R.string.main_btn_service_providers_en));
        if(lang.getLanguage().equals("ar")) setSubTitle(getString(R.string.main_btn_service_providers_ar));

        dataManager = ServiceProvidersManager.getInstance(this);

        Intent intent = getIntent();
        // The intent must carry extras, since getExtras() returns null otherwise and this line
        // sits outside the try block; a missing "provider_id" key gives 0.
        int providerId = intent.getExtras().getInt("provider_id");

        // A null section name or contact list raises NullPointerException inside this block; it is
        // printed, and the page stays with the language subtitle and no list.
        try
        {
            String title = dataManager.getSectionNameById(providerId);
            if(!title.isEmpty()) setSubTitle(title);

            ServiceProviderAdapter adapter = new ServiceProviderAdapter(this, dataManager
                    .getContactUsersBySection(providerId));

            // Contact users list
            ListView baseListView = (ListView)findViewById(R.id.claimsItems);

            baseListView.setAdapter(adapter);
        }
        catch (NullPointerException err)
        {
            err.printStackTrace();
        }
    }

    //*********************************************************************************************
    @Override
    protected void onDestroy()
    {
        finish();

        super.onDestroy();
    }

    //*********************************************************************************************
    @Override
    protected int getLayoutResourceId()
    {
        return R.layout.claims_base;
    }

    //*********************************************************************************************
    private class ServiceProviderAdapter extends ArrayAdapter<PersonAdapter> {
        /**
         * The original list is kept here as well as copied into the ArrayAdapter; getView reads
         * the row from getItem and the click data from this list, and the two agree because the
         * copy keeps the order.
         */
        private ArrayList<PersonAdapter> adapter;
        private Context ctx;

        // *****************************************************************************************
        public ServiceProviderAdapter(Context context, ArrayList<PersonAdapter> resource)
        {
            // Built without a list, so the items are added one by one below and the adapter holds
            // its own copy.
            super(context, R.layout.list_item);
            adapter = resource;
            clear();
            for (PersonAdapter singleContactUser : resource) {
                add(singleContactUser);
            }
            notifyDataSetChanged();
            ctx = context;
        }

        // *****************************************************************************************
        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            View row;
            PersonAdapter selectedPerson = getItem(pos);

            // No convertView reuse: every call inflates a fresh row, since headers and contacts
            // use different layouts.
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (selectedPerson.isGroupHeader()) {
                // The header layout's root view is itself a TextView, which is why the whole row
                // is cast.
                row = inflater.inflate(R.layout.service_title_item, null);
                ((TextView) row).setText(selectedPerson.getGroup_header());
            } else {
                row = inflater.inflate(R.layout.list_item, null);
                TextView text = (TextView) row.findViewById(R.id.rowItem);
                text.setText(selectedPerson.getTitle());
                // Only contact rows get a click listener; header rows do not respond to taps.
                row.setOnClickListener(new UserContactDialogBoxListener
                        (ctx, adapter.get(pos).getUserInfoData(), adapter.get(pos).getTitle()));
            }

            row.setId(pos);

            return row;
        }// public View getView(int pos, View convertView, ViewGroup parent)
    }// private class ServiceProviderAdapter extends ArrayAdapter<PersonAdapter>
}// public class ServiceProvidersPage extends BaseActivity
