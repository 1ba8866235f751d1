package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The language picked on the home screen ("he", "en" or "ar"), kept in the default shared
 * preferences. Hebrew until another is picked.
 */
public class LanguageSelector {
	private static final String PREF_LANGUAGE = "language";
	private static LanguageSelector instance = null;
	private SharedPreferences prefs;

	protected LanguageSelector(Context ctx) {
		prefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
	}

	public static LanguageSelector getInstance(Context ctx) {
		if (instance == null)
			instance = new LanguageSelector(ctx);
		return instance;
	}

	/**
	 * The instance made by getInstance(Context), or null before that.
	 */
	public static LanguageSelector getInstance() {
		return instance;
	}

	public String getLanguage() {
		return prefs.getString(PREF_LANGUAGE, "he");
	}

	public void setLanguage(String language) {
		prefs.edit().putString(PREF_LANGUAGE, language).commit();
	}
}
