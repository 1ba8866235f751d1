/*
 * Holds one third-party driver record (driver, insurer, policy owner, car licence and agent
 * details) and converts it to and from JSON, using the field names as keys. It is created either
 * empty or from a stored JSONObject, written out with JsonObject or toString, and status reports
 * whether the record is still blank.
 */
package quabeza;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyInstance {

	
	private String driverName;
	/**
	 * Stored as a number. A value of 0 counts as not entered in status.
	 */
	private int driverId;
	private String driverPhone;
	private String driverAddress;
	private String driverInsCompany;
	private String policyOwner;	
	private String carLicensing;
	private String agentName;
	private String agentPhone;
	
	public String getDriverName() {
		return driverName;
	}
	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
	public int getDriverId() {
		return driverId;
	}
	public void setDriverId(int driverId) {
		this.driverId = driverId;
	}
	public String getDriverPhone() {
		return driverPhone;
	}
	public void setDriverPhone(String driverPhone) {
		this.driverPhone = driverPhone;
	}
	
	public String getDriverAddress() {
		return driverAddress;
	}
	public void setDriverAddress(String driverAddress) {
		this.driverAddress = driverAddress;
	}
	
	public String getDriverInsCompany() {
		return driverInsCompany;
	}
	public void setDriverInsCompany(String driverInsCompany) {
		this.driverInsCompany = driverInsCompany;
	}
	public String getPolicyOwner() {
		return policyOwner;
	}
	public void setPolicyOwner(String policyOwner) {
		this.policyOwner = policyOwner;
	}
	public String getCarLicensing() {
		return carLicensing;
	}
	public void setCarLicensing(String carLicensing) {
		this.carLicensing = carLicensing;
	}
	public String getAgentName() {
		return agentName;
	}
	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}
	public String getAgentPhone() {
		return agentPhone;
	}
	public void setAgentPhone(String agentPhone) {
		this.agentPhone = agentPhone;
	}
	
		
	/**
	 * Leaves every text field null and driverId at 0, so status returns true.
	 */
	public ThirdPartyInstance(){ }; // basic new instance
	
	/**
	 * A missing text key (a field that was never set is not written) reads as empty text, and the
	 * later fields are still read.
	 */
	public ThirdPartyInstance(JSONObject personData){ // retrieve object from JSON
		try {
			this.driverName = personData.optString("driverName");
			// driverId is read strictly. If the key is missing or not a number, getInt throws, the
			// catch only logs the error, and every field read after this one stays null.
			this.driverId = personData.getInt("driverId");
			this.driverPhone =  personData.optString("driverPhone");
			this.driverAddress =  personData.optString("driverAddress");
			this.driverInsCompany = personData.optString("driverInsCompany");
			this.policyOwner = personData.optString("policyOwner");	
			this.carLicensing = personData.optString("carLicensing");
			this.agentName = personData.optString("agentName");
			this.agentPhone = personData.optString("agentPhone");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public String toString(){
		// Returns the JSON text produced by JsonObject.
		return JsonObject().toString();
	}
	
	public JSONObject JsonObject(){
		JSONObject savedItem = new JSONObject();
		try {
			// The keys match the names read by the JSON constructor, so a written record can be
			// read back through that constructor.
			savedItem.put("driverName", this.driverName);
			savedItem.put("driverId", this.driverId);
			savedItem.put("driverPhone", this.driverPhone);
			savedItem.put("driverAddress", this.driverAddress);
			savedItem.put("driverInsCompany", this.driverInsCompany);
			savedItem.put("policyOwner", this.policyOwner);	
			savedItem.put("carLicensing", this.carLicensing);
			savedItem.put("agentName", this.agentName);
			savedItem.put("agentPhone", this.agentPhone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return savedItem;
	}
	
	// true when no driver name and no driver id were entered
	public boolean status(){
		// An instance made with the no-argument constructor has a null name.
		return (this.driverName == null || this.driverName.isEmpty()) && this.driverId == 0;
	}
}
