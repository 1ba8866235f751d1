/*
 * Collects a price offer request: an insurance type picked in a spinner plus the customer's
 * contact details. These are handed to postForm as an ordered map once full name and phone pass
 * their checks. The subtitle and layout follow the current language.
 */
package subpages;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import co.il.ixreto.jia.R;

import java.util.LinkedHashMap;
import java.util.Map;

import utils.BaseActivity;

/**
 * A request for a price offer on any kind of insurance, posted to the agency's server. Full name
 * and phone are required.
 */
public class OfferPriceFormPage extends BaseActivity implements View.OnClickListener {
    private Spinner insuType;
    private EditText fullName;
    private EditText phone;
    private EditText mail;
    private EditText address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default subtitle is set first, then replaced for "en" or "ar".
        setSubTitle(getString(R.string.insurancePageTitle));
        if(lang.getLanguage().equals("en")) setSubTitle(getString(R.string.insurancePageTitle_en));
        if(lang.getLanguage().equals("ar")) setSubTitle(getString(R.string.insurancePageTitle_ar));

        insuType = (Spinner) findViewById(R.id.insuTypeSpinner);
        fullName = (EditText) findViewById(R.id.fullName);
        phone = (EditText) findViewById(R.id.phone);
        mail = (EditText) findViewById(R.id.mail);
        address = (EditText) findViewById(R.id.address);

        // Both buttons go to onClick, which switches on the view id.
        findViewById(R.id.imgBtnOk).setOnClickListener(this);
        findViewById(R.id.imgBtnCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtnCancel:
                finish();
                break;

            case R.id.imgBtnOk:
                // Phone is checked only after full name passes.
                if(!requiredField(fullName) || !requiredField(phone))
                    return;

                // Keys keep insertion order: "form" first, then the type, then the contact fields.
                Map<String, String> form = new LinkedHashMap<String, String>();
                form.put("form", "priceOffer");
                // The spinner's selected item is posted as text, through the toString of whatever
                // the adapter holds.
                form.put("insuranceType", insuType.getSelectedItem().toString());
                form.put("fullName", fullName.getText().toString());
                form.put("phone", phone.getText().toString());
                form.put("mail", mail.getText().toString());
                form.put("address", address.getText().toString());
                postForm(form);
                break;
        }
    }

    @Override
    protected int getLayoutResourceId() {
        // "en" and "ar" get their own layouts, and every other language gets form_offer_price.
        return lang.getLanguage().equals("en") ? R.layout.form_offer_price_en : lang.getLanguage().equals
                ("ar") ? R.layout.form_offer_price_ar : R.layout.form_offer_price;
    }
}
