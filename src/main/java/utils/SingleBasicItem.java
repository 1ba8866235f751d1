package utils;

/**
 * One menu row: its title and its icon's drawable id.
 */
public class SingleBasicItem {
	private String title;
	private int icon;

	public SingleBasicItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}
}
