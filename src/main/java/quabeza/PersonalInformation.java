/*
 * Holds the reporter's details as three texts and three numbers. They are filled from one stored
 * JSON object on construction and written back by save. reset sets every field to its empty mark
 * before loading and on clear, so anything the stored data lacks reads as not entered. JsonObject
 * is used both for storage and for the report that AccidentManagerInstance sends.
 */
package quabeza;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reporter's personal details, kept in the default shared preferences under
 * "personalInformation". Integer.MIN_VALUE marks a number that was not entered.
 */
public class PersonalInformation {
	private static String PREF_DATA_MANAGER = "personalInformation";
	private Context ctx;
	private String policyholderName;
	private int policyholderId;
	private String phoneNumber;
	private int licensePlate;
	private String driverName;
	private int driverId;

	public PersonalInformation(Context ctx) {
		this.ctx = ctx;
		// Runs before loading so that a parse stopping part way leaves the unread fields at their
		// marks. If "policyholderId" holds text that is not a number, the name is kept and every
		// field after it stays "" or Integer.MIN_VALUE.
		reset();
		String data = PreferenceManager.getDefaultSharedPreferences(ctx).getString(PREF_DATA_MANAGER, "");
		if (!data.isEmpty()) {
			try {
				JSONObject json = new JSONObject(data);
				policyholderName = json.getString("policyholderName");
				policyholderId = json.getInt("policyholderId");
				phoneNumber = json.getString("phoneNumber");
				licensePlate = json.getInt("licensePlate");
				driverName = json.getString("driverName");
				driverId = json.getInt("driverId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void reset() {
		policyholderName = phoneNumber = driverName = "";
		// Integer.MIN_VALUE, which is -2147483648, stands for a number that was not entered.
		policyholderId = licensePlate = driverId = Integer.MIN_VALUE;
	}

	public String getPolicyholderName() {
		return policyholderName;
	}
	public void setPolicyholderName(String policyholderName) {
		this.policyholderName = policyholderName;
	}
	public int getPolicyholderId() {
		return policyholderId;
	}
	public void setPolicyholderId(int policyholderId) {
		this.policyholderId = policyholderId;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public int getLicensePlate() {
		return licensePlate;
	}
	public void setLicensePlate(int licensePlate) {
		this.licensePlate = licensePlate;
	}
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

	public void save() {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
		editor.putString(PREF_DATA_MANAGER, JsonObject().toString());
		editor.commit();
	}

	public void clear() {
		reset();
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().remove(PREF_DATA_MANAGER).commit();
	}

	public JSONObject JsonObject() {
		JSONObject data = new JSONObject();
		try {
			data.put("policyholderName", policyholderName);
			// An id that was not entered is written as Integer.MIN_VALUE, and the constructor
			// reads it back unchanged, so the mark survives a restart.
			data.put("policyholderId", policyholderId);
			data.put("phoneNumber", phoneNumber);
			data.put("licensePlate", licensePlate);
			data.put("driverName", driverName);
			data.put("driverId", driverId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
}
