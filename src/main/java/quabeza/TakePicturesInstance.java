package quabeza;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The accident pictures, one URI a picture slot ("" for a slot with none), kept in the default
 * shared preferences under "accidentPictures".
 */
public class TakePicturesInstance {
	private static String PREF_DATA_MANAGER = "accidentPictures";
	private Context ctx;
	private ArrayList<String> pictures = new ArrayList<String>();

	public TakePicturesInstance(Context ctx) {
		this.ctx = ctx;
		String data = PreferenceManager.getDefaultSharedPreferences(ctx).getString(PREF_DATA_MANAGER, "");
		if (!data.isEmpty()) {
			try {
				JSONArray jsonArray = new JSONArray(data);
				for (int i = 0; i < jsonArray.length(); i++)
					pictures.add(jsonArray.getString(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public int size() {
		return pictures.size();
	}

	/**
	 * Throws IndexOutOfBoundsException for a slot past the last one stored.
	 */
	public String getItemByID(int id) {
		return pictures.get(id);
	}

	public void replaceItem(String uri, int id) {
		while (pictures.size() <= id)
			pictures.add("");
		pictures.set(id, uri);
	}

	public void save() {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
		editor.putString(PREF_DATA_MANAGER, new JSONArray(pictures).toString());
		editor.commit();
	}

	public void clear() {
		pictures.clear();
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().remove(PREF_DATA_MANAGER).commit();
	}
}
