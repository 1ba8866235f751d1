package quabeza;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Keeps the third parties in memory, keyed by row id, and mirrors them in the default shared
 * preferences under "thirdPartyForms".
 */
public class AccidentThirdPartyManager {
	private static String PREF_DATA_MANAGER = "thirdPartyForms";
	private Context ctx;
	private SparseArray<ThirdPartyInstance> thirdPartyList = new SparseArray<ThirdPartyInstance>();

	public AccidentThirdPartyManager(Context ctx) {
		this.ctx = ctx;
		String data = PreferenceManager.getDefaultSharedPreferences(ctx).getString(PREF_DATA_MANAGER, "");
		if (!data.isEmpty()) {
			try {
				JSONArray jsonArray = new JSONArray(data);
				for (int i = 0; i < jsonArray.length(); i++)
					thirdPartyList.append(i, new ThirdPartyInstance(jsonArray.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public int getSize() {
		return thirdPartyList.size();
	}

	/**
	 * A new, empty entry when none is stored under that id; addItem stores it.
	 */
	public ThirdPartyInstance getItem(int resourceId) {
		return thirdPartyList.get(resourceId, new ThirdPartyInstance());
	}

	public void addItem(int resourceId, ThirdPartyInstance item) {
		thirdPartyList.put(resourceId, item);
	}

	/**
	 * The ids after the removed one move down by one, so ids keep matching list positions.
	 */
	public void removeSingleItem(int rowId) {
		thirdPartyList.remove(rowId);
		SparseArray<ThirdPartyInstance> temp = new SparseArray<ThirdPartyInstance>();
		for (int i = 0; i < thirdPartyList.size(); i++)
			temp.append(i, thirdPartyList.valueAt(i));
		thirdPartyList = temp;
	}

	public void save() {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
		editor.putString(PREF_DATA_MANAGER, toString());
		editor.commit();
	}

	public void clear() {
		thirdPartyList.clear();
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().remove(PREF_DATA_MANAGER).commit();
	}

	@Override
	public String toString() {
		JSONArray array = new JSONArray();
		for (int i = 0; i < thirdPartyList.size(); i++)
			array.put(thirdPartyList.valueAt(i).JsonObject());
		return array.toString();
	}
}
