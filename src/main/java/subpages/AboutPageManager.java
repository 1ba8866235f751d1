package subpages;

import android.content.Context;

import com.bigapp.utilities.FaileManager;

import org.json.JSONException;
import org.json.JSONObject;

import utils.LanguageSelector;

/**
 * Singleton holding the about page's text from the "aboutPage" file, one HTML text a language.
 */
public class AboutPageManager {
	public static final String FILE_NAME = "aboutPage";
	private static AboutPageManager instance = null;
	private JSONObject data = new JSONObject();
	private Context ctx;

	protected AboutPageManager(Context ctx) {
		this.ctx = ctx.getApplicationContext();
		try {
			data = new JSONObject(FaileManager.readFromFile(ctx, FILE_NAME));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static AboutPageManager getInstance(Context ctx) {
		if (instance == null)
			instance = new AboutPageManager(ctx);
		return instance;
	}

	/**
	 * The text in the chosen language, else the Hebrew one.
	 */
	public String getData() {
		return data.optString(LanguageSelector.getInstance(ctx).getLanguage(), data.optString("he"));
	}
}
