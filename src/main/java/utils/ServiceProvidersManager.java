package utils;

import android.content.Context;

import com.bigapp.utilities.FaileManager;

import contacts_manager.PersonAdapter;
import contacts_manager.SingleContactUser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Process-wide singleton holding the service providers read from the "serviceProviders" file.
 * Each record's main category is a section; within a section the providers are grouped by
 * category. Names are given in the language chosen at the time of the call.
 */
public class ServiceProvidersManager {
	public static final String FILE_NAME = "serviceProviders";
	private static ServiceProvidersManager instance = null;
	private ArrayList<SingleContactUser> users = new ArrayList<SingleContactUser>();

	protected ServiceProvidersManager(Context ctx) {
		String data = FaileManager.readFromFile(ctx, FILE_NAME);
		if (!data.isEmpty()) {
			try {
				JSONArray dataArray = new JSONArray(data);
				for (int i = 0; i < dataArray.length(); i++)
					users.add(new SingleContactUser(dataArray.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public static ServiceProvidersManager getInstance(Context ctx) {
		if (instance == null)
			instance = new ServiceProvidersManager(ctx);
		return instance;
	}

	/**
	 * The section names in the order they first appear in the file.
	 */
	public ArrayList<String> sectionNames() {
		ArrayList<String> names = new ArrayList<String>();
		for (SingleContactUser user : users)
			if (!names.contains(user.getLocalizedMainCName()))
				names.add(user.getLocalizedMainCName());
		return names;
	}

	/**
	 * -1 when no section has that name.
	 */
	public int getSectionIdByName(String name) {
		for (SingleContactUser user : users)
			if (user.getLocalizedMainCName().equals(name))
				return user.getId();
		return -1;
	}

	/**
	 * "" when no section has that id.
	 */
	public String getSectionNameById(int id) {
		for (SingleContactUser user : users)
			if (user.getId() == id)
				return user.getLocalizedMainCName();
		return "";
	}

	/**
	 * The section's providers, each category led by a header row that carries its name.
	 */
	public ArrayList<PersonAdapter> getContactUsersBySection(int id) {
		ArrayList<PersonAdapter> rows = new ArrayList<PersonAdapter>();
		ArrayList<String> categories = new ArrayList<String>();
		for (SingleContactUser user : users)
			if (user.getId() == id && !categories.contains(user.getLocalizedCatName()))
				categories.add(user.getLocalizedCatName());
		for (String category : categories) {
			PersonAdapter header = new PersonAdapter(-1, null, rows.size());
			header.setGroupHeader();
			header.setGroup_header(category);
			rows.add(header);
			for (int i = 0; i < users.size(); i++)
				if (users.get(i).getId() == id && users.get(i).getLocalizedCatName().equals(category))
					rows.add(new PersonAdapter(-1, users.get(i), i));
		}
		return rows;
	}
}
