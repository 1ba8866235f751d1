package notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.bigapp.utilities.HTTPUtilities;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registers the device for push messages once: the registration id is sent to the agency's
 * server and, when the server takes it, kept in the preferences handed in.
 */
public class PushNotificationService {
	public static final String PROPERTY_REG_ID = "registration_id";
	/** The agency's push messaging project. */
	private static final String SENDER_ID = "insurance-agency";
	private static final String SERVER_URL = "https://www.insurance.example/api.php";
	private static PushNotificationService instance = null;
	private Context ctx;
	private SharedPreferences prefs;

	protected PushNotificationService(Context ctx, SharedPreferences prefs) {
		this.ctx = ctx.getApplicationContext();
		this.prefs = prefs;
	}

	public static PushNotificationService getInstance(Context ctx, SharedPreferences prefs) {
		if (instance == null)
			instance = new PushNotificationService(ctx, prefs);
		return instance;
	}

	/**
	 * Does nothing when an id is kept already.
	 */
	public void serverRegistration() {
		if (!prefs.getString(PROPERTY_REG_ID, "").isEmpty())
			return;

		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {
					String regId = GoogleCloudMessaging.getInstance(ctx).register(SENDER_ID);
					Map<String, String> form = new LinkedHashMap<String, String>();
					form.put("form", "pushRegistration");
					form.put("regId", regId);
					String responce = HTTPUtilities.HttpPostResponse(SERVER_URL, form);
					return responce.trim().equals("ok") ? regId : "";
				} catch (IOException e) {
					e.printStackTrace();
					return "";
				}
			}

			@Override
			protected void onPostExecute(String regId) {
				if (!regId.isEmpty())
					prefs.edit().putString(PROPERTY_REG_ID, regId).commit();
			}
		}.execute();
	}
}
