/*
 * Runs the second page of a car insurance quote form. It checks each field, turns spinner
 * positions and typed text into formula values, computes a price and shows it in a dialog. It
 * reuses the form object that the first page left in a static field. Once the user answers the
 * dialog, it fills that object with this page's values and posts its form data in the background.
 * The shared language selector picks the layout and every string: "en" and "ar" get their own
 * resources, and any other value falls back to the default ones.
 */
package subpages;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import co.il.ixreto.jia.R;

import com.bigapp.utilities.HTTPUtilities;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.Calendar;

import subpages.OfferPriceFormPage1.PriceFormInstance;
import utils.BaseActivity;
import utils.InsuranceFormula;
import utils.InsuranceFormula.DriverLicense;
import utils.InsuranceFormula.EngineCapacity;
import utils.InsuranceFormula.NoClaimsYears;
import utils.InsuranceFormula.OptionalAddCoverage;
import utils.InsuranceFormula.TypeOfCoverage;
import utils.InsuranceFormula.TypeOfPlate;
import utils.InsuranceFormula.TypeOfVehicle;
import utils.LanguageSelector;

public class OfferPriceFormPage2 extends BaseActivity {
	
	
	/**
	 * These defaults hold until checkValidationAndSend overwrites them with validated input.
	 * sendEmailToAgent reads them afterwards, so the send step relies on validation having run
	 * first.
	 */
	InsuranceFormula.TypeOfVehicle   vtype     = InsuranceFormula.TypeOfVehicle.privateCar;
	InsuranceFormula.TypeOfCoverage  coverage     = InsuranceFormula.TypeOfCoverage.thirdParty;
	InsuranceFormula.TypeOfPlate     plate        = InsuranceFormula.TypeOfPlate.yellow_Israel;
	InsuranceFormula.DriverLicense  license      = InsuranceFormula.DriverLicense.aboveOneYear;
   	InsuranceFormula.EngineCapacity engine       = InsuranceFormula.EngineCapacity.upTo1000cc;
   	InsuranceFormula.NoClaimsYears noClaimsYrs   = InsuranceFormula.NoClaimsYears.NA;
    /**
     * Has no default; it is assigned only when the add-ons spinner is at a position from 0 to 5.
     */
    InsuranceFormula.OptionalAddCoverage optAddons;
   	int            numOfAccidents = 0;
   	double         value          = 0.0;
   	int            age            = 0;
   	/**
   	 * Holds the vehicle's age in years, not its manufacture year (see the validation step).
   	 */
   	int            year           = 0;
   	/**
   	 * Amount tied to the chosen add-on, passed to the formula as its optionsAddOn argument.
   	 */
   	int            addOns         = 0;
   	double         priceOffer     = 0.0;
   	/**
   	 * Default-language result toasts; sendEmailToAgent swaps them for the _en or _ar ids.
   	 */
   	int            sendSuccessId  = R.string.sendingSuccess;
   	int            sendFailedId   = R.string.sendingFailed;
	
	
	/**
	 * Form object shared with the first page; this page fills in its fields and posts its form
	 * data.
	 */
	private PriceFormInstance pageInstance;
	
	private Spinner  vehicleType;
    private Spinner  plateType;
    private Spinner  engineCapacity;
    private EditText vehicleValue;
    private EditText driverAge;
    private EditText manufactureYear;
    private Spinner  driverLicense;
    private Spinner  numOfClaims;
    private Spinner  coverageType;
    private LinearLayout ncdLayout;
    private Spinner  noClaimsYears;
    private Spinner optAddOns;
    
    private ImageView imgBtnOk;
    private ImageView imgBtnCancel;
    private Context ctx;
    
    LanguageSelector lang = LanguageSelector.getInstance();
	
	/**
	 * Cancel closes the activity without sending; OK runs validation and, only if every field
	 * passes, the price dialog.
	 */
	private OnClickListener pageListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.imgBtnCancel : finish(); break;
			case R.id.imgBtnOk: checkValidationAndSend(); break;
			}
			
		}
	};
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The default subtitle is set first and then replaced for "en" or "ar".
		setSubTitle(getString(R.string.insurancePageTitle2));
		if (lang.getLanguage().equals("en"))
			setSubTitle(getString(R.string.insurancePageTitle2_en));
		if (lang.getLanguage().equals("ar"))
			setSubTitle(getString(R.string.insurancePageTitle2_ar));   	
    	// Must be set before any send, since sendEmailToAgent writes into this object. ctx is set
    	// after the views, but the listeners use it only on clicks, which come after onCreate
    	// returns.
    	pageInstance = OfferPriceFormPage1.pageInstance;
    	viewInitialization();
    	ctx = this;
	}
	
	

    @Override
    public void onStart() {
      // Analytics start here and stop in onStop, pairing with the activity's visible lifetime.
      super.onStart();
      EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
      super.onStop();
      EasyTracker.getInstance(this).activityStop(this);
    }
	
	/**
	 * Views come from whichever layout getLayoutResourceId chose, so every id here must exist in
	 * all three layout variants.
	 */
	private void viewInitialization() {
		
		vehicleType      = (Spinner)  findViewById(R.id.typeOfVehicle);
		coverageType     = (Spinner)  findViewById(R.id.typeOfCoverage);
		plateType        = (Spinner)  findViewById(R.id.plateType);
		vehicleValue     = (EditText) findViewById(R.id.vehicleValue);
		engineCapacity   = (Spinner)  findViewById(R.id.engineCapacity);
		driverAge        = (EditText) findViewById(R.id.driverAge);
		manufactureYear  = (EditText) findViewById(R.id.manufactrueYear);
		driverLicense    = (Spinner)  findViewById(R.id.driverLicense);
		numOfClaims      = (Spinner)  findViewById(R.id.numOfClaims);
		noClaimsYears    = (Spinner)  findViewById(R.id.noClaimsDiscount);
		optAddOns        = (Spinner)  findViewById(R.id.optAddOns);
		ncdLayout = (LinearLayout)findViewById(R.id.ncdLayout);
		imgBtnOk = (ImageView)findViewById(R.id.imgBtnOk);
		imgBtnOk.setOnClickListener(pageListener);
		imgBtnCancel = (ImageView)findViewById(R.id.imgBtnCancel);
		imgBtnCancel.setOnClickListener(pageListener);
		
		// No-claims discount only applies to the two comprehensive coverage types
		coverageType.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// Positions 0 and 1 are the two comprehensive types in checkValidationAndSend's
				// mapping, so both lists must keep that order.
				if ((pos == 0) || (pos == 1)) {
					ncdLayout.setVisibility(View.VISIBLE);
				} else {
					// Resetting to NA keeps a value chosen earlier from carrying over once the
					// section is hidden.
					ncdLayout.setVisibility(View.GONE);
					noClaimsYrs = InsuranceFormula.NoClaimsYears.NA;
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
	}
	
	/**
	 * Checks the fields in a fixed order and stops at the first failure, which gets an error
	 * background and a toast. Fields checked before the failure keep their new values. A spinner
	 * position of -1 means nothing is selected.
	 */
	private void checkValidationAndSend() {
		
		int pos;
		
		// Positions must follow the order of the spinner's entries in the layout.
		pos = vehicleType.getSelectedItemPosition();
		if(pos == 0) vtype = TypeOfVehicle.privateCar; 
		if(pos == 1) vtype = TypeOfVehicle.commercialLessThan4Tons;
		if(pos == 2) vtype = TypeOfVehicle.commercialAbove4Tons;
		if(pos == -1){
			vehicleType.setBackgroundResource(R.drawable.rect_text_edit_error);
			errorToast();
			return;
		}
		pos = coverageType.getSelectedItemPosition();
		if(pos == 0) coverage = TypeOfCoverage.comprehensive; 
		if(pos == 1) coverage = TypeOfCoverage.comprehensiveWithExcess;
		if(pos == 2) coverage = TypeOfCoverage.thirdParty;
		if(pos == 3) coverage = TypeOfCoverage.thridPartyWithExcess;
		if(pos == -1){
			coverageType.setBackgroundResource(R.drawable.rect_text_edit_error);
			errorToast();
			return;
		}
		pos = plateType.getSelectedItemPosition();
		if(pos == 0) plate = TypeOfPlate.yellow_Israel;
		if(pos == -1){
			plateType.setBackgroundResource(R.drawable.rect_text_edit_error);
			errorToast();
			return;
		}
		// If parsing fails, value is 0, which the check below rejects.
		String vval = vehicleValue.getText().toString();
		try{
			value = Double.parseDouble(vval);
		}catch(Exception ex){
			ex.printStackTrace();
			value = 0;
		}
		// Example: "12.5" passes; "-5", "0", an empty field or "abc" all end at 0 or below and are
		// rejected.
		if(value <= 0){
			vehicleValue.setBackgroundResource(R.drawable.rect_text_edit_error);
			errorToast();
			return;
		}
		pos = engineCapacity.getSelectedItemPosition();
		if(pos == 0) engine = EngineCapacity.upTo1000cc;
		if(pos == 1) engine = EngineCapacity.frm1001To1500cc;
		if(pos == 2) engine = EngineCapacity.frm1501To2000cc;
		if(pos == 3) engine = EngineCapacity.above2001cc;
		if(pos == -1){
			engineCapacity.setBackgroundResource(R.drawable.rect_text_edit_error);
			errorToast();
			return;
		}
		String driverAgeStr = driverAge.getText().toString();
		try{
			age = Integer.parseInt(driverAgeStr);
		}catch(Exception ex){
			ex.printStackTrace();
			age = 0;
		}
		// Accepts 17 to 99 inclusive. A failed parse gives 0, which is rejected.
		if(age < 17 || age >99){
			driverAge.setBackgroundResource(R.drawable.rect_text_edit_error);
			errorToast();
			return;
		}
		
		String yearStr = manufactureYear.getText().toString();
		try{
			// Stores the vehicle age, not the year: the current year minus the entered year.
			// Entering the current year gives 0, and a future year or text that is not a year
			// gives a negative age, which is rejected below.
			year = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(yearStr);
		}catch(Exception ex){
			ex.printStackTrace();
			year = -1;
		}
		if(year < 0){
			manufactureYear.setBackgroundResource(R.drawable.rect_text_edit_error);
			errorToast();
			return;
		}
		
		pos = driverLicense.getSelectedItemPosition();
		if(pos == 0) license = DriverLicense.aboveOneYear; 
		if(pos == 1) license = DriverLicense.underOneYear;
		if(pos == -1){
			driverLicense.setBackgroundResource(R.drawable.rect_text_edit_error);
			errorToast();
			return;
		}
		pos = numOfClaims.getSelectedItemPosition();
		// The claim count is the spinner position itself, so the entries must be listed as 0, 1, 2
		// and so on. The -1 stored here is followed by a return.
		numOfAccidents = pos;
		if(pos == -1){
			numOfClaims.setBackgroundResource(R.drawable.rect_text_edit_error);
			errorToast();
			return;
		}
		
		// While the no-claims section is hidden, its spinner counts as position 0 (not applicable).
		pos = ncdLayout.getVisibility() == View.VISIBLE ? noClaimsYears.getSelectedItemPosition() : 0;
		
		// Example: with third-party coverage the section is hidden, pos is 0 and noClaimsYrs
		// becomes NA.
		if(pos == 0) noClaimsYrs = NoClaimsYears.NA;
		if(pos == 1) noClaimsYrs = NoClaimsYears.oneYear;
		if(pos == 2) noClaimsYrs = NoClaimsYears.twoYears;
		if(pos == 3) noClaimsYrs = NoClaimsYears.ThreeYears;
		
		if(pos == -1){
			noClaimsYears.setBackgroundResource(R.drawable.rect_text_edit_error);
			errorToast();
			return;
		}
		
		pos = optAddOns.getSelectedItemPosition();
		// Each position sets both the enum and its amount. For example, position 3 gives
		// glassAndTowing and 275.
		if(pos == 0) {addOns = 0;   optAddons = OptionalAddCoverage.NA;}
		if(pos == 1) {addOns = 100; optAddons = OptionalAddCoverage.glassOnly;}
		if(pos == 2) {addOns = 200; optAddons = OptionalAddCoverage.TowingOnly;}
		if(pos == 3) {addOns = 275; optAddons = OptionalAddCoverage.glassAndTowing;}
		if(pos == 4) {addOns = 400; optAddons = OptionalAddCoverage.VIPIsrael;}
		if(pos == 5) {addOns = 450; optAddons = OptionalAddCoverage.VIPIsraelAndPalestine;}
		
		// Uses the values just stored in the fields, so this must follow every validation step.
		priceOffer = calculateInsurance(coverage, vtype, value, numOfAccidents, age, year, license, noClaimsYrs,addOns);
		
		Builder builder = null;
		
		String questionStr  = getString(R.string.agentCallQuestion);
		int    titleId      = R.string.insurancePriceMsg;
		int    positiveBtnId = R.string.Yes;
		int    noBtnId       = R.string.No;
		
		if(lang.getLanguage().equals("en")) {titleId = R.string.insurancePriceMsg_en; questionStr = getString(R.string.agentCallQuestion_en); positiveBtnId = R.string.Yes_en; noBtnId = R.string.No_en;} 
		if(lang.getLanguage().equals("ar")) {titleId = R.string.insurancePriceMsg_ar; questionStr = getString(R.string.agentCallQuestion_ar); positiveBtnId = R.string.Yes_ar; noBtnId = R.string.No_ar;}
		
		// The price has two decimals followed by the shekel sign, e.g. 1234.5 gives "1234.50 ₪".
		// String.format uses the device's default locale, so the decimal separator may differ.
		String titleStr = getString(titleId) + String.format("%.2f ₪",priceOffer);
		
		builder = new AlertDialog.Builder(ctx);
		 builder.setTitle(titleStr);
         builder.setMessage(questionStr);            
         // Dismissing the dialog with back sends nothing. Only the Yes or No button reaches
         // sendEmailToAgent.
         builder.setCancelable(true);         
         builder.setPositiveButton(positiveBtnId,new DialogInterface.OnClickListener() {
 			
 			@Override
 			public void onClick(DialogInterface dialog, int which) {
 				// Yes and No both post the form. The flag sets the return-to-customer field to YES
 				// or NO and decides whether a result toast appears.
 				sendEmailToAgent(true);
 				
 			}
 		});
 		
 		builder.setNegativeButton(noBtnId,new DialogInterface.OnClickListener() {
 			
 			@Override
 			public void onClick(DialogInterface dialog, int which) {
 				sendEmailToAgent(false);
 				
 			}
 		});
		
		builder.show();
		
	    
	}
	
	
	/**
	 * Copies the validated values into the shared form object and then posts it. Enums go in as
	 * their toString text, and the claim count as a decimal string.
	 */
	private void sendEmailToAgent(final boolean send) {
		
		pageInstance.setDriver_age(age);
		pageInstance.setDriver_license(license.toString());
		pageInstance.setNo_claims_yrs(noClaimsYrs.toString());
		pageInstance.setNum_of_accidents(""+numOfAccidents);
		pageInstance.setOptions_add_on(optAddons.toString());
		pageInstance.setReturn_to_customer(send ? "YES" : "NO");
		pageInstance.setVehicle_age(year);
		pageInstance.setVehicle_type(vtype.toString());
		pageInstance.setVehicle_value(value);
		pageInstance.setPriceOffer(priceOffer);
		pageInstance.setCoverageType(coverage.toString());
		if(lang.getLanguage().equals("en")){
			sendSuccessId = R.string.sendingSuccess_en;
			sendFailedId  = R.string.sendingFailed_en;			
		}
		if(lang.getLanguage().equals("ar")){
			sendSuccessId = R.string.sendingSuccess_ar;
			sendFailedId  = R.string.sendingFailed_ar;
		}
		
    	// The HTTP post runs in doInBackground, off the UI thread. onPostExecute runs back on the
    	// UI thread, so showing toasts there is allowed.
    	new AsyncTask<Void, Void, String>() {
    		
    		           
            @Override
    		protected String doInBackground(Void... params) {
                
            	String responce = HTTPUtilities.HttpPostResponse("https://www.insurance.example/api.php", pageInstance.formData());                				
            	
                // Trimming lets a reply such as "ok" followed by a newline still match the equals
                // check below.
                return responce.trim();
                
            }
            
            @Override
            protected void onPostExecute(final String responce) {  
            	
            	// Only a Yes answer gets feedback; after No the reply is ignored.
            	if (send){
            		if(responce.equals("ok")){              	 
                	 Toast.makeText(OfferPriceFormPage2.this, sendSuccessId, Toast.LENGTH_SHORT).show();
            		} else {
            			Toast.makeText(OfferPriceFormPage2.this, sendFailedId, Toast.LENGTH_SHORT).show();
            		} 
            	}            	           	
                  	
            }
        }.execute();
		
	}
	
	
	/**
	 * Picks the formula by coverage type. The two third-party formulas take neither the vehicle
	 * value nor the no-claims years. A coverage that matches no branch returns 0.0.
	 */
	private double calculateInsurance(TypeOfCoverage coverage, TypeOfVehicle type, double vehicleValue, int numOfAccidents, int driverAge, int vehicleAge, 
			DriverLicense license, NoClaimsYears noClaimsYrs, double optionsAddOn) {
		double amount = 0.0;
		
		if(coverage == TypeOfCoverage.comprehensive) {
			 amount = InsuranceFormula.getComprehensiveInsurance(type, vehicleValue, numOfAccidents, driverAge, vehicleAge,
	    			license, noClaimsYrs, optionsAddOn);			 
		}
		if(coverage == TypeOfCoverage.comprehensiveWithExcess){
			amount = InsuranceFormula.getComprehensiveExcessInsurance(type, vehicleValue, numOfAccidents, driverAge, vehicleAge,
	    			license, noClaimsYrs, optionsAddOn);
		}
		if(coverage == TypeOfCoverage.thirdParty) {
			amount = InsuranceFormula.getThirdPartyInsurance(type, numOfAccidents, driverAge, vehicleAge, license, optionsAddOn);
		}
		if(coverage == TypeOfCoverage.thridPartyWithExcess) {
			amount = InsuranceFormula.getThirdPartyWithExcessInsurance(type, numOfAccidents, driverAge, vehicleAge, license, optionsAddOn);
		}
	    	    	
		return amount;
    }
	
	/**
	 * Localized "required field" toast, shown by each failed validation step.
	 */
	private void errorToast() {
		int strId = R.string.required_field;
		if(lang.getLanguage().equals("en")) strId = R.string.required_field_en;
		if(lang.getLanguage().equals("ar")) strId = R.string.required_field_ar;
		Toast.makeText(ctx, strId, Toast.LENGTH_SHORT).show();
	}
	

	@Override
	protected int getLayoutResourceId() {
		
		// "en" and "ar" get their own layouts, and any other language uses the default layout.
		return (lang.getLanguage().equals("en")) ? R.layout.car_offer_price2_en : (
				(lang.getLanguage().equals("ar")) ? R.layout.car_offer_price2_ar : R.layout.car_offer_price2);
	}
	

}
