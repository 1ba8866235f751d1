/*
 * Loads the saved contact list once and keeps it in a process-wide singleton. The first
 * getInstance call builds the object with the given Context and reads the file; later calls return
 * the same object whatever Context they pass. Each JSON entry becomes a SingleContactUser, grouped
 * by its category name in the language active at load time. itemsList is the flat sequence of
 * header and person rows the list screen displays.
 */
package contacts_manager;

import android.content.Context;

import co.il.ixreto.jia.R;

import com.bigapp.utilities.FaileManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ContactPersonsManager {
	// ============================= singleton =====================================

	public static final String FILE_NAME = "contactsManager";
	private static ContactPersonsManager instance = null;
	ArrayList<PersonAdapter> itemsList;
	private Map<String, ArrayList<SingleContactUser>> usersList;
	private Context ctx;

	protected ContactPersonsManager(Context ctx) {

		this.ctx = ctx;
		itemsList = new ArrayList<PersonAdapter>();
		usersList = new HashMap<String, ArrayList<SingleContactUser>>();
		loadData();
	}

	public static ContactPersonsManager getInstance(Context ctx) {

		if (instance == null)
			instance = new ContactPersonsManager(ctx);
		return instance;
	}

	// Builds the list: a header row plus an item row for the first user of
	// each category, then item rows for the following users.
	private void loadData() {
		String data = FaileManager.readFromFile(ctx, FILE_NAME);
		String key = "";
		// An empty file leaves both lists empty.
		if (!(data.isEmpty())) {
			try {

				JSONArray dataArray = new JSONArray(data);
				for (int i = 0; i < dataArray.length(); i++) {
					boolean flag = true;
					SingleContactUser user = new SingleContactUser(
							dataArray.getJSONObject(i));
					key = user.getLocalizedCatName();
					// Rows follow input order, so a user whose category appeared earlier is
					// appended at the current end, not next to that category's header.
					if (!usersList.containsKey(key)) {
						flag = false;
						// Only the header gets an icon, taken from the user's id; person rows use
						// -1.
						PersonAdapter temp = new PersonAdapter(IconConvert(user
								.getId()), user, i);
						temp.setGroupHeader();
						itemsList.add(temp);
						itemsList.add(new PersonAdapter(-1, user, i));
						usersList.put(key, new ArrayList<SingleContactUser>());
					}
					if (flag)
						itemsList.add(new PersonAdapter(-1, user, i));
					ArrayList<SingleContactUser> usersArray = usersList
							.get(key);
					usersArray.add(user);

				}
			} catch (JSONException e) {
				// A parse error ends the loop; rows added before it are kept.
				e.printStackTrace();
			}
		}

	}

	public ArrayList<PersonAdapter> getAdapter() {

		// Returns the singleton's own list, so callers share and can change its rows.
		itemsList.trimToSize();
		return itemsList;
	}

	public static int IconConvert(int sectionId) {
		// For example, id 4 gives R.drawable.claims.
		HashMap<Integer, Integer> imageMap = new HashMap<Integer, Integer>();
		imageMap.put(1, R.drawable.management);
		imageMap.put(2, R.drawable.customer_service);
		imageMap.put(3, R.drawable.long_term_saving);
		imageMap.put(4, R.drawable.claims);
		imageMap.put(5, R.drawable.authorities);
		imageMap.put(6, R.drawable.business);
		imageMap.put(7, R.drawable.marketing);
		imageMap.put(8, R.drawable.accounting);
		imageMap.put(9, R.drawable.collect);
		imageMap.put(10, R.drawable.phoenix);
		imageMap.put(11, R.drawable.house);
		imageMap.put(12, R.drawable.life);
		// An id with no icon of its own gets none (0).
		return imageMap.containsKey(sectionId) ? imageMap.get(sectionId) : 0;
	}

}
