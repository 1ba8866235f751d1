/*
 * Keeps the app's list of witness records in one shared instance, keyed by row index, and stores
 * it in the default shared preferences. The first getInstance call loads any saved list. Callers
 * then add, read or remove entries, and must call save to store the changes. The saved value is a
 * JSON object whose single key holds the array's JSON text as a string, so loadWitnesses parses it
 * back in two steps.
 */
package quabeza;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WitnessInformationManager {
	// single shared instance
	private static WitnessInformationManager instance = null;
	/**
	 * This is the context passed to the first getInstance call; contexts passed to later calls are
	 * ignored.
	 */
	private Context ctx;
	private static String PREF_DATA_MANAGER = "witnessesForms";
	private SparseArray<WitnessInformationInstance> witnessList;
	
	
	protected WitnessInformationManager(Context ctx){
		this.ctx = ctx;
		this.witnessList = new SparseArray<WitnessInformationInstance>();
		// get data manager JSON from the shared preferences
		loadWitnesses();
	}
	
	private void loadWitnesses(){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		String data = prefs.getString(WitnessInformationManager.PREF_DATA_MANAGER, ""); 
		// Empty text means nothing was saved, and the list stays empty.
		if(!data.isEmpty()){
			try {
				JSONObject jsonData = new JSONObject(data);
				// This is the second parse: the key's value is the array text written by save.
				JSONArray witnessJsonArray = new JSONArray(jsonData.getString(PREF_DATA_MANAGER));
				for(int i = 0; i < witnessJsonArray.length(); i++){
					// Entries get keys 0 to n-1 in the order they were stored.
					JSONObject witnessJson = new JSONObject(witnessJsonArray.getString(i));
					// add witness
					this.witnessList.append(i, new WitnessInformationInstance(witnessJson));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static WitnessInformationManager getInstance(Context ctx){
		if(WitnessInformationManager.instance == null){
			WitnessInformationManager.instance = new WitnessInformationManager(ctx);
		} 
		return WitnessInformationManager.instance;
	}
	
	public int size(){
		return this.witnessList.size();
	}
	
	public void add(int id, WitnessInformationInstance value){
		// append with an id that is not above the largest key falls back to a normal put, so an
		// existing entry with that id is replaced.
		this.witnessList.append(id, value);
	}
	
	private void resort(){
		SparseArray<WitnessInformationInstance> temp = new SparseArray<WitnessInformationInstance>();
		int nsize = this.witnessList.size();
		// Copies the values in key order under new keys 0 to n-1. For example, values under keys
		// 0, 2 and 3 move to keys 0, 1 and 2.
		for(int i = 0; i < nsize; i++){
			temp.append(i, this.witnessList.valueAt(i));
		}
		this.witnessList.clear();
		this.witnessList = temp;
	}
	
	public void removeSingleItem(int rowId){
		this.witnessList.remove(rowId);
		// Renumbered before returning, so an add or save right after sees ids 0..n-1.
		resort();
	}
	
	public WitnessInformationInstance getItem(int resourceId){
		return this.witnessList.get(resourceId);
	}
	
	public void clear(Context ctx){
		// Removes the saved list as well as the list in memory.
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(ctx).edit(); 
		edit.remove(PREF_DATA_MANAGER);
		edit.commit();
		this.witnessList.clear();
	}

	public void save(){
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
			JSONObject saveObject = new JSONObject();
			try {
				// The array is stored as a string, not as a nested array, which is the form
				// loadWitnesses expects.
				saveObject.put(PREF_DATA_MANAGER, this.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			editor.putString(PREF_DATA_MANAGER, saveObject.toString());
			editor.commit();
		
	}
	
	@Override
	public String toString(){
		return JsonObject().toString();
	}
	
	public JSONArray JsonObject(){
		JSONArray witnessArray = new JSONArray(); 
		for(int i = 0; i < this.witnessList.size(); i++){
			// Entries are written in key order, so each entry's position in the saved array
			// matches its id after loading.
			witnessArray.put(this.witnessList.valueAt(i).JsonObject());
		}
		return witnessArray;
	}
	
}
