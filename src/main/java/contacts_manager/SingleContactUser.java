/*
 * Holds one contact parsed from a JSON object in one of two shapes, with names and category names
 * kept in Hebrew, Arabic and English. The localized getters pick a field from LanguageSelector's
 * current language at each call: en gives English, ar gives Arabic and any other value gives
 * Hebrew. Phones arrive as one comma-separated string, are split into a list, and getPhone hands
 * out copies of it.
 */
package contacts_manager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import utils.LanguageSelector;

public class SingleContactUser {

	/**
	 * One selector shared by all instances, read each time a localized name is requested.
	 */
	static LanguageSelector lang = LanguageSelector.getInstance();
	
	private int id, idusers;
	private String cName_he, cName_ar, cName_en;
	private ArrayList<String> phone;
	private String mail;
	private String mainCName_he, mainCName_ar, mainCName_en;
	private String name_he, name_ar, name_en;
	private int mid;

	public SingleContactUser(JSONObject data) {
		try {

			// The flat shape is recognised only by the user_heb_name key; anything else is read as
			// nested main_category, category and user objects.
			if (data.has("user_heb_name")) {
				this.setHeName(data.getString("user_heb_name"));
				this.setArName(data.getString("user_arb_name"));
				this.setEnName(data.getString("user_eng_name"));
				setId(data.getInt("id"));
				setPhone(data.getString("phone"));
				setMail(data.getString("mail"));
				setcNameHe(data.getString("cat_heb_name"));
				setcNameEn(data.getString("cat_eng_name"));
				setcNameAr(data.getString("cat_arb_name"));
				// mid is set only in this shape; the nested shape leaves it 0 and sets the main
				// category names instead.
				setMid(data.getInt("mid"));
			}else{
				JSONObject obj=data.getJSONObject("main_category");
				this.setMainHeCName(obj.getString("heb_name"));
				this.setMainEnCName(obj.getString("eng_name"));
				this.setMainArCName(obj.getString("arb_name"));
				// Here the id comes from main_category; it is the value ContactPersonsManager
				// turns into a header icon.
				setId(obj.getInt("id"));
				obj=data.getJSONObject("category");
				setcNameHe(obj.getString("heb_name"));
				setcNameEn(obj.getString("eng_name"));
				setcNameAr(obj.getString("arb_name"));
				obj=data.getJSONObject("user");
				setPhone(obj.getString("phone"));
				setMail(obj.getString("mail"));
				this.setHeName(obj.getString("heb_name"));
				this.setArName(obj.getString("arb_name"));
				this.setEnName(obj.getString("eng_name"));
			}
			

		} catch (JSONException e) {
			// A missing key stops parsing there; fields set before it keep their values and the
			// rest keep their defaults.
			e.printStackTrace();
		}
	}

	public int getId() {
		return id;
	}

	public int getIdusers() {
		return idusers;
	}

	public int getMid() {
		return mid;
	}

	

	public String getLocalizedMainCName() {
		// For example, language "ar" returns mainCName_ar and "fr" returns mainCName_he.
		return lang.getLanguage().equals("en") ? this.mainCName_en : lang
				.getLanguage().equals("ar") ? this.mainCName_ar
				: this.mainCName_he;
	}

	public String getLocalizedName() {
		return lang.getLanguage().equals("en") ? this.name_en : lang
				.getLanguage().equals("ar") ? this.name_ar : this.name_he;
	}

	public String getLocalizedCatName() {
		return lang.getLanguage().equals("en") ? this.cName_en : lang
				.getLanguage().equals("ar") ? this.cName_ar : this.cName_he;
	}

	public ArrayList<String> getPhone() {
		ArrayList<String> retList = new ArrayList<String>();
		for (String string : phone)
			retList.add(string);
		retList.trimToSize();
		return retList;
	}

	public String getMail() {
		return mail;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIdusers(int idusers) {
		this.idusers = idusers;
	}

	public void setcNameHe(String cName) {
		this.cName_he = cName;
	}

	public void setcNameEn(String cName) {
		this.cName_en = cName;
	}

	public void setcNameAr(String cName) {
		this.cName_ar = cName;
	}

	public void setHeName(String name) {
		this.name_he = name;
	}

	public void setArName(String name) {
		this.name_ar = name;
	}

	public void setEnName(String name) {
		this.name_en = name;
	}

	public void setPhone(ArrayList<String> phone) {
		this.phone = phone;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public void setMainHeCName(String mainCName) {
		this.mainCName_he = mainCName;
	}

	public void setMainEnCName(String mainCName) {
		this.mainCName_en = mainCName;
	}

	public void setMainArCName(String mainCName) {
		this.mainCName_ar = mainCName;
	}

	public void setMid(int mid) {
		this.mid = mid;
	}
	public void setPhone(String phone){
		// String.split drops trailing empty parts but keeps inner ones and does not trim spaces:
		// "050,,052," gives ["050", "", "052"], and an empty string gives one empty entry.
		String[] data=phone.split(",");
		this.phone=new ArrayList<String>();
		for (String string : data) {
			this.phone.add(string);
		}
		this.phone.trimToSize();
	}
	/**
	 * Same steps as PersonAdapter.getUserInfoData: the copy from getPhone takes the mail, then
	 * empty and null entries are removed.
	 */
	public String[] getUserInfoData() {
		List<String> data = this.getPhone();
		data.add(getMail());
		data.removeAll(Arrays.asList("", null));
		String[] returnData = new String[data.size()];
		for (int i = 0; i < returnData.length; i++)
			returnData[i] = data.get(i);
		data.clear();
		return returnData;
	}
}
