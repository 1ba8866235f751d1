/*
 * Gathers the accident report's five sections behind one object and saves, clears or sends them
 * together. Four sections are built once from stored data in the constructor, and the witness
 * section is fetched from its own singleton on each call. sendData checks the policyholder's
 * details and builds the form on the calling thread. It then loads and encodes the pictures on a
 * background thread, posts everything and reports the outcome in a toast.
 */
package quabeza;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import co.il.ixreto.jia.R;

import com.bigapp.utilities.HTTPUtilities;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import utils.BitmapUtilities;
import utils.LanguageSelector;

/**
 * Process-wide singleton holding the accident report: one manager a section. Every section is
 * kept in the default shared preferences, so a report survives a restart until it is cleared.
 */
public class AccidentManagerInstance {
	private static AccidentManagerInstance instance = null;
	private Context ctx;
	private AccidentDetailsInstance accidentDetails;
	private AccidentThirdPartyManager thirdParties;
	private TakePicturesInstance pictures;
	private PersonalInformation personal;

	protected AccidentManagerInstance(Context ctx) {
		// The application context is kept, so the singleton holds no activity. The first caller's
		// context is the one used from then on.
		this.ctx = ctx.getApplicationContext();
		accidentDetails = new AccidentDetailsInstance(this.ctx);
		thirdParties = new AccidentThirdPartyManager(this.ctx);
		pictures = new TakePicturesInstance(this.ctx);
		personal = new PersonalInformation(this.ctx);
	}

	public static AccidentManagerInstance getInstance(Context ctx) {
		if (instance == null)
			instance = new AccidentManagerInstance(ctx);
		return instance;
	}

	public AccidentDetailsInstance getAccidentDetailsManager() {
		return accidentDetails;
	}

	public AccidentThirdPartyManager getThirdPartyManager() {
		return thirdParties;
	}

	public TakePicturesInstance getPicturesManager() {
		return pictures;
	}

	public WitnessInformationManager getWitnesManager() {
		return WitnessInformationManager.getInstance(ctx);
	}

	public PersonalInformation getPersonalManager() {
		return personal;
	}

	/**
	 * Writes each section to the preferences. Nothing is posted here.
	 */
	public void save() {
		accidentDetails.save();
		thirdParties.save();
		pictures.save();
		personal.save();
		getWitnesManager().save();
	}

	public void clear() {
		accidentDetails.clear();
		thirdParties.clear();
		pictures.clear();
		personal.clear();
		getWitnesManager().clear(ctx);
	}

	/**
	 * Posts the whole report to the agency's server, the bar showing while it goes. Without the
	 * policyholder's name and id nothing is sent.
	 */
	public void sendData(final ProgressBar progressBar) {
		// Messages default to the base strings and switch for "en" or "ar".
		String language = LanguageSelector.getInstance(ctx).getLanguage();
		int missingMsgId = R.string.misingPesonalDetailMsg;
		int successMsgId = R.string.sendingSuccess;
		int failedMsgId = R.string.sendingFailed;
		if (language.equals("en")) {
			missingMsgId = R.string.misingPesonalDetailMsg_en;
			successMsgId = R.string.sendingSuccess_en;
			failedMsgId = R.string.sendingFailed_en;
		}
		if (language.equals("ar")) {
			missingMsgId = R.string.misingPesonalDetailMsg_ar;
			successMsgId = R.string.sendingSuccess_ar;
			failedMsgId = R.string.sendingFailed_ar;
		}

		// Integer.MIN_VALUE is PersonalInformation's mark for an id that was not entered.
		if (personal.getPolicyholderName().isEmpty() || personal.getPolicyholderId() == Integer.MIN_VALUE) {
			Toast.makeText(ctx, missingMsgId, Toast.LENGTH_SHORT).show();
			return;
		}

		final Map<String, String> form = new LinkedHashMap<String, String>();
		form.put("form", "accident");
		form.put("personalInformation", personal.JsonObject().toString());
		form.put("accidentDetails", accidentDetails.JsonObject().toString());
		form.put("thirdParties", thirdParties.toString());
		form.put("witnesses", getWitnesManager().toString());
		// These are final copies so the anonymous task can read the chosen message ids.
		final int sentMsgId = successMsgId;
		final int notSentMsgId = failedMsgId;
		// The bar shows from here until onPostExecute hides it.
		progressBar.setVisibility(View.VISIBLE);

		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				// Each non-empty slot's URI is loaded and posted under "picture" plus its slot
				// index. Empty slots and slots that fail to load are skipped. With slots ["",
				// uriA, uriB], only picture1 and picture2 are sent.
				for (int i = 0; i < pictures.size(); i++) {
					Bitmap photo = null;
					try {
						if (!pictures.getItemByID(i).isEmpty())
							photo = MediaStore.Images.Media.getBitmap(ctx.getContentResolver(), Uri.parse(pictures.getItemByID(i)));
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (photo != null)
						form.put("picture" + i, BitmapUtilities.convertBitmapToString(photo));
				}
				// The reply is trimmed so that a trailing newline still matches "ok".
				return HTTPUtilities.HttpPostResponse("https://www.insurance.example/api.php", form).trim();
			}

			@Override
			protected void onPostExecute(String responce) {
				progressBar.setVisibility(View.GONE);
				// Any reply other than "ok" shows the failure message.
				Toast.makeText(ctx, responce.equals("ok") ? sentMsgId : notSentMsgId, Toast.LENGTH_SHORT).show();
			}
		}.execute();
	}
}
