/*
 * One row of the contact list: wraps a SingleContactUser with an icon, a header flag and the
 * user's index in the source array. Title and section are read from the user on each call, so they
 * follow the current language.
 */
package contacts_manager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PersonAdapter {
	private int icon;
	private SingleContactUser user;
	private String group_header;
	private boolean isGroupHeader = false;
	private int counter;

	public PersonAdapter(int icon, SingleContactUser currUser, int counter) {
		setIcon(icon);
		setCounter(counter);
		this.user = currUser;

	}

	public void setCounter(int counter) {
		this.counter = counter;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setGroupHeader() {
		this.isGroupHeader = true;
	}

	public void setGroup_header(String group_header) {
		this.group_header = group_header;
	}

	public int getCounter() {
		return counter;
	}

	public int getIcon() {
		return icon;
	}

	public boolean isGroupHeader() {
		return isGroupHeader;
	}

	public String getTitle() {
		return this.user.getLocalizedName();
	}

	public String getSection() {
		return user.getLocalizedCatName();
	}

	public String getEmails() {
		return user.getMail();
	}

	public String getGroup_header() {
		return group_header;
	}

	public ArrayList<String> getPhoneList() {
		return user.getPhone();
	}

	/**
	 * getPhone returns a copy, so adding the mail does not change the user's phones. Empty and
	 * null entries are then dropped, e.g. phones "050,,052" with mail "" give ["050", "052"].
	 */
	public String[] getUserInfoData() {
		List<String> data = this.user.getPhone();
		data.add(user.getMail());
		data.removeAll(Arrays.asList("", null));
		String[] returnData = new String[data.size()];
		for (int i = 0; i < returnData.length; i++)
			returnData[i] = data.get(i);
		data.clear();
		return returnData;
	}
}
