/*
 * Holds one witness record (name, address, id number and phone) and converts it to and from a
 * JSONObject whose keys are the field names.
 */
package quabeza;

import org.json.JSONException;
import org.json.JSONObject;

public class WitnessInformationInstance {
	
	private String witnesName;
	private String witnesAddress;
	private int witnesId;
	private String witnesPhone;
	
	public WitnessInformationInstance(){
		this.witnesName = "";
		this.witnesAddress = "";
		// Integer.MIN_VALUE marks an id that has not been entered yet; the text fields start
		// empty.
		this.witnesId = Integer.MIN_VALUE;
		this.witnesPhone = "";
	}
	
	public WitnessInformationInstance(JSONObject jsonEntry){
		// Every key is required. The first missing or wrongly typed key throws, the catch only
		// logs it, and the fields after it keep Java defaults. For example, a missing
		// witnesAddress leaves address as null, id as 0 and phone as null.
		try {
			setWitnesName(jsonEntry.getString("witnesName"));
			setWitnesAddress(jsonEntry.getString("witnesAddress"));
			setWitnesId(jsonEntry.getInt("witnesId"));
			setWitnesPhone(jsonEntry.getString("witnesPhone"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public String getWitnesName() {
		return witnesName;
	}
	public String getWitnesAddress() {
		return witnesAddress;
	}
	public int getWitnesId() {
		return witnesId;
	}
	public String getWitnesPhone() {
		return witnesPhone;
	}
	
	public void setWitnesName(String witnesName) {
		this.witnesName = witnesName;
	}
	public void setWitnesAddress(String witnesAddress) {
		this.witnesAddress = witnesAddress;
	}
	public void setWitnesId(int witnesId) {
		this.witnesId = witnesId;
	}
	public void setWitnesPhone(String witnesPhone) {
		this.witnesPhone = witnesPhone;
	}
	
	@Override
	public String toString(){
		return JsonObject().toString();
	}
	
	public JSONObject JsonObject(){
		JSONObject data = new JSONObject();
		try {
			// Writes the same four keys that the JSON constructor reads.
			data.put("witnesName", this.witnesName);
			data.put("witnesAddress", this.witnesAddress);
			data.put("witnesId", this.witnesId);
			data.put("witnesPhone", this.witnesPhone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
}
