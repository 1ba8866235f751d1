/*
 * Collects the customer's name, phone and mail, then opens the second page of the car offer.
 * Nothing is posted from this page. OK checks the two required fields, builds a PriceFormInstance
 * and starts OfferPriceFormPage2, which reads it through the same static field. PriceFormInstance
 * is an ordered map of form fields, and each setter adds or overwrites one key.
 */
package subpages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import co.il.ixreto.jia.R;

import java.util.LinkedHashMap;
import java.util.Map;

import utils.BaseActivity;

/**
 * First page of the car insurance price offer: the customer's details. They go into pageInstance,
 * which OfferPriceFormPage2 completes and posts. Full name and phone are required.
 */
public class OfferPriceFormPage1 extends BaseActivity implements View.OnClickListener {
    /**
     * The field is static and package-private, so the next page reaches it without an intent
     * extra. Each OK replaces it with a fresh form, dropping anything set before.
     */
    static PriceFormInstance pageInstance;

    private EditText fullName;
    private EditText phone;
    private EditText mail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSubTitle(getString(R.string.insurancePageTitle1));
        if(lang.getLanguage().equals("en")) setSubTitle(getString(R.string.insurancePageTitle1_en));
        if(lang.getLanguage().equals("ar")) setSubTitle(getString(R.string.insurancePageTitle1_ar));

        fullName = (EditText) findViewById(R.id.fullName);
        phone = (EditText) findViewById(R.id.phone);
        mail = (EditText) findViewById(R.id.mail);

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
                if(!requiredField(fullName) || !requiredField(phone))
                    return;

                // The form is made only once both required fields pass their checks.
                pageInstance = new PriceFormInstance(fullName.getText().toString(), phone.getText().toString(),
                        mail.getText().toString());
                startActivity(new Intent(this, OfferPriceFormPage2.class));
                break;
        }
    }

    @Override
    protected int getLayoutResourceId() {
        // "en" and "ar" pick their own layouts, and any other language gets car_offer_price1.
        return lang.getLanguage().equals("en") ? R.layout.car_offer_price1_en : lang.getLanguage().equals
                ("ar") ? R.layout.car_offer_price1_ar : R.layout.car_offer_price1;
    }

    /**
     * The car price offer form, field by field as it is posted.
     */
    public static class PriceFormInstance {
        /**
         * A LinkedHashMap: the four keys from the constructor come first, then each setter's key
         * in the order it is first set. Setting a key again changes its value but not its place.
         */
        private Map<String, String> form = new LinkedHashMap<String, String>();

        public PriceFormInstance(String fullName, String phone, String mail) {
            form.put("form", "carPriceOffer");
            form.put("fullName", fullName);
            form.put("phone", phone);
            form.put("mail", mail);
        }

        public void setDriver_age(int driver_age) {
            // Numbers are posted as text, so 30 becomes "30".
            form.put("driver_age", String.valueOf(driver_age));
        }
        public void setDriver_license(String driver_license) {
            form.put("driver_license", driver_license);
        }
        public void setNo_claims_yrs(String no_claims_yrs) {
            form.put("no_claims_yrs", no_claims_yrs);
        }
        public void setNum_of_accidents(String num_of_accidents) {
            form.put("num_of_accidents", num_of_accidents);
        }
        public void setOptions_add_on(String options_add_on) {
            form.put("options_add_on", options_add_on);
        }
        public void setReturn_to_customer(String return_to_customer) {
            form.put("return_to_customer", return_to_customer);
        }
        public void setVehicle_age(int vehicle_age) {
            form.put("vehicle_age", String.valueOf(vehicle_age));
        }
        public void setVehicle_type(String vehicle_type) {
            form.put("vehicle_type", vehicle_type);
        }
        public void setVehicle_value(double vehicle_value) {
            // A double's text always has a decimal part: 85000 becomes "85000.0", and values from
            // 10^7 up use exponent form such as "1.0E7".
            form.put("vehicle_value", String.valueOf(vehicle_value));
        }
        public void setPriceOffer(double priceOffer) {
            form.put("priceOffer", String.valueOf(priceOffer));
        }
        public void setCoverageType(String coverageType) {
            form.put("coverageType", coverageType);
        }

        public Map<String, String> formData() {
            // Returns the live map, not a copy, so changes made through it change this form.
            return form;
        }
    }
}
