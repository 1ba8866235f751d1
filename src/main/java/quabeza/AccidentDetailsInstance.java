/*
 * Holds four text fields of an accident report. They are loaded from the preferences as one JSON
 * object on construction and written back by save. JsonObject builds that object from the current
 * fields with the same keys the constructor reads, so it serves both for storage and for the
 * report AccidentManagerInstance sends.
 */
package quabeza;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The accident's description, place and time, kept in the default shared preferences under
 * "accidentDetails".
 */
public class AccidentDetailsInstance {
	private static String PREF_DATA_MANAGER = "accidentDetails";
	private Context ctx;
	private String acDetails_1 = "";
	private String acDetails_2 = "";
	private String acPlace = "";
	private String acTime = "";

	public AccidentDetailsInstance(Context ctx) {
		this.ctx = ctx;
		String data = PreferenceManager.getDefaultSharedPreferences(ctx).getString(PREF_DATA_MANAGER, "");
		// With nothing stored, every field stays "". If parsing stops on a bad or missing key, the
		// fields read before it keep their values and the rest stay "". For example, with no
		// "acPlace", both details load while place and time stay empty.
		if (!data.isEmpty()) {
			try {
				JSONObject json = new JSONObject(data);
				acDetails_1 = json.getString("acDetails_1");
				acDetails_2 = json.getString("acDetails_2");
				acPlace = json.getString("acPlace");
				acTime = json.getString("acTime");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public String getAcDetails_1() {
		return acDetails_1;
	}
	public void setAcDetails_1(String acDetails_1) {
		this.acDetails_1 = acDetails_1;
	}
	public String getAcDetails_2() {
		return acDetails_2;
	}
	public void setAcDetails_2(String acDetails_2) {
		this.acDetails_2 = acDetails_2;
	}
	public String getAcPlace() {
		return acPlace;
	}
	public void setAcPlace(String acPlace) {
		this.acPlace = acPlace;
	}
	public String getAcTime() {
		return acTime;
	}
	public void setAcTime(String acTime) {
		this.acTime = acTime;
	}

	public void save() {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
		editor.putString(PREF_DATA_MANAGER, JsonObject().toString());
		editor.commit();
	}

	public void clear() {
		// Memory and the stored copy are both emptied, so a new instance made afterwards also
		// starts blank.
		acDetails_1 = acDetails_2 = acPlace = acTime = "";
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().remove(PREF_DATA_MANAGER).commit();
	}

	public JSONObject JsonObject() {
		JSONObject data = new JSONObject();
		try {
			data.put("acDetails_1", acDetails_1);
			data.put("acDetails_2", acDetails_2);
			data.put("acPlace", acPlace);
			data.put("acTime", acTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
}
