/*
 * Drives the accident report from the home screen through claims into its five sections, and
 * checks the results in toasts, field backgrounds, saved preferences and the form posted to the
 * server. The helpers build the report and keep its controller in main, enter data, pick gallery
 * pictures and fake swipes. resetSingletons between steps acts as a process restart, so only saved
 * data survives it. The last two tests call the record and witness manager classes directly.
 */
package co.il.ixreto.jia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import quabeza.AccidentManagerInstance;
import quabeza.ThirdPartyInstance;
import quabeza.WitnessInformationInstance;
import quabeza.WitnessInformationManager;
import utils.BitmapUtilities;

/** The accident report (AccidentMainPage) and its five sections, reached from the home screen. */
public class AccidentReportTest extends FormTestCase {
    /**
     * Controller of the report built by report(), kept so a test can destroy the page and make it
     * save on close.
     */
    private ActivityController<AccidentMainPage> main;

    /** Home, claims, accident report; in English when asked. */
    private AccidentMainPage report(boolean english) throws Exception {
        MainActivity home = launch();
        if (english) {
            // Opens the language choice and picks English, so the later pages use the _en texts.
            home.findViewById(R.id.languageBtn).performClick();
            home.findViewById(R.id.english).performClick();
        }
        home.findViewById(R.id.imgClaims).performClick();
        ClaimsStartPage claims = next(home);
        // Row 0 of the claims page is the accident report, and the page it asks for is built here
        // so that main keeps its controller.
        row(claims, 0).performClick();
        main = Robolectric.buildActivity(AccidentMainPage.class, shadowOf(claims).getNextStartedActivity()).setup();
        return main.get();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void ok(Activity page) {
        page.findViewById(R.id.imgBtnOk).performClick();
    }

    private void toastIs(int stringId) {
        assertEquals(app.getString(stringId), ShadowToast.getTextOfLatestToast().toString());
    }

    /**
     * Fakes a right swipe on the row: a press at x 10, then a release 60 pixels further right 100
     * ms later, at the same y.
     */
    private static void swipeRight(View row) {
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 70, 5, 0));
    }

    private static Drawable photo(Activity pictures, int slot) {
        // Index 2 of getCompoundDrawables is the right-hand drawable, where the row shows its
        // slot's picture.
        return ((TextView) row(pictures, slot)).getCompoundDrawables()[2];
    }

    /** Taps a picture slot and picks a gallery image for it. */
    private Uri pick(Activity pictures, int slot) {
        // Registers a real 8 by 8 PNG under a URI unique to the slot, so the page has an image to
        // decode when it reads the picked picture.
        Uri uri = Uri.parse("content://media/external/images/media/" + slot);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        row(pictures, slot).performClick();
        // Item 1 of the slot's dialog is the gallery; item 0 opens the camera, as the picture test
        // checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        IntentForResult gallery = shadowOf(pictures).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals(BitmapUtilities.SELECT_PICTURE, gallery.requestCode);
        // Hands the result back as the gallery would, with the chosen URI as its data.
        shadowOf(pictures).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return uri;
    }

    private void clear(AccidentMainPage report, int button) {
        report.findViewById(R.id.txtClearData).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.dlgClearApproveMessage), shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        // Idling the main looper runs whatever the dialog button posted before the caller checks
        // the sections.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Enters something in each of the five sections, through their pages. */
    private void fill(AccidentMainPage report) throws Exception {
        // Sections 0 and 2 are lists whose first row opens an entry page, while sections 3 and 4
        // are forms opened directly.
        Activity page = open(open(report, 0), 0);
        type(page, R.id.driverName, "Avi");
        ok(page);
        pick(open(report, 1), 0);
        page = open(open(report, 2), 0);
        type(page, R.id.witnesName, "Dana");
        ok(page);
        page = open(report, 3);
        type(page, R.id.txtAccidentPlace, "Haifa");
        ok(page);
        page = open(report, 4);
        type(page, R.id.PolicyholderName, "Eli");
        // 123456782 passes the id check, while 123456789 is rejected in the tests below.
        type(page, R.id.PolicyholderId, "123456782");
        ok(page);
    }

    /** What the five sections' pages show of what fill() entered. */
    private String shown(AccidentMainPage report) throws Exception {
        // True once slot 0 shows anything other than the default photo icon, that is, a picked
        // picture.
        boolean photo = shadowOf(photo(open(report, 1), 0)).getCreatedFromResId() != R.drawable.menu_pictures_photo;
        // Joined with bars so that one equality checks all five sections; an untouched report
        // gives "|false|||".
        return text(open(open(report, 0), 0), R.id.driverName) + "|" + photo + "|" + text(open(open(report, 2), 0), R.id.witnesName)
                + "|" + text(open(report, 3), R.id.txtAccidentPlace) + "|" + text(open(report, 4), R.id.PolicyholderName);
    }

    @Test
    public void sendPostsTheWholeReportOnlyWithThePersonalDetails() throws Exception {
        startServer();
        AccidentMainPage report = report(false);
        View bar = report.findViewById(R.id.progressBarSandingMail);
        Activity personal = open(report, 4);
        type(personal, R.id.PolicyholderName, "Eli");
        // Because the personal details are not saved without an id, the send below has to refuse.
        ok(personal); // no id: the page stays open
        report.findViewById(R.id.txtSendData).performClick();
        toastIs(R.string.misingPesonalDetailMsg);
        // Running the queue shows that nothing was posted at all, not just that nothing had been
        // posted yet.
        runBackground();
        assertNull(posted("accident"));

        fill(report);
        report.findViewById(R.id.txtSendData).performClick();
        // The bar shows while the send task waits in the paused queue and is hidden once the task
        // has run.
        assertEquals(View.VISIBLE, bar.getVisibility());
        runBackground();
        assertEquals(View.GONE, bar.getVisibility());
        toastIs(R.string.sendingSuccess);
        Map<String, String> form = posted("accident");
        // The part names are compared in order: form, then the four JSON sections, then picture0
        // for the one picture picked in slot 0.
        assertEquals("[form, personalInformation, accidentDetails, thirdParties, witnesses, picture0]", form.keySet().toString());
        // The policyholder id is sent as a JSON number.
        assertEquals(123456782, new JSONObject(form.get("personalInformation")).getInt("policyholderId"));
        assertEquals("Haifa", new JSONObject(form.get("accidentDetails")).getString("acPlace"));
        assertEquals("Avi", new JSONArray(form.get("thirdParties")).getJSONObject(0).getString("driverName"));
        assertEquals("Dana", new JSONArray(form.get("witnesses")).getJSONObject(0).getString("witnesName"));
        assertTrue(form.get("picture0").length() > 100);
    }

    @Test
    public void theReportIsSavedWhenThePageClosesAndClearAsksFirstThenWipesEverySection() throws Exception {
        fill(report(false));
        // Destroying the page saves the report, and the reset makes the new report read it back
        // from preferences.
        main.destroy();
        resetSingletons();
        AccidentMainPage report = report(false);
        // The negative button must leave every section as it was filled.
        clear(report, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Avi|true|Dana|Haifa|Eli", shown(report));
        clear(report, DialogInterface.BUTTON_POSITIVE);
        // Confirming removes the preference key of each section.
        for (String saved : new String[] {"thirdPartyForms", "accidentPictures", "witnessesForms", "accidentDetails", "personalInformation"})
            assertFalse(saved, PreferenceManager.getDefaultSharedPreferences(app).contains(saved));
        // Once cleared, every field is empty and slot 0 shows its default icon again.
        assertEquals("|false|||", shown(report));
    }

    @Test
    public void thirdPartiesAreAddedCheckedAndSwipedAway() throws Exception {
        Activity parties = open(report(false), 0);
        // After the add, the list holds two rows and the new entry is edited at index 1.
        parties.findViewById(R.id.lblAddRaw).performClick();
        assertEquals(2, list(parties).getCount());
        Activity party = open(parties, 1);
        type(party, R.id.driverName, "Avi");
        type(party, R.id.driverId, "123456789");
        ok(party);
        // An id that fails the check gives the error toast, marks the field and keeps the page
        // open.
        toastIs(R.string.errorIdPopup);
        assertEquals(R.drawable.rect_text_edit_error, background(party.findViewById(R.id.driverId)));
        assertFalse(party.isFinishing());
        type(party, R.id.driverId, "123456782");
        ok(party);
        toastIs(R.string.savedInfo);
        assertTrue(party.isFinishing());

        // Swiping row 0 away leaves the saved party as the only row, now at index 0, with its
        // fields intact.
        swipeRight(row(parties, 0));
        assertEquals(1, list(parties).getCount());
        party = open(parties, 0);
        assertEquals("Avi", text(party, R.id.driverName));
        assertEquals("123456782", text(party, R.id.driverId));
    }

    @Test
    public void aPictureIsKeptForTheTappedSlotAndShownInItsRow() throws Exception {
        Activity pictures = open(report(false), 1);
        // The pictures page has four slots.
        assertEquals(4, list(pictures).getCount());
        Uri uri = pick(pictures, 2);
        // The picked URI string is stored under the slot's id in the pictures manager.
        assertEquals(uri.toString(), AccidentManagerInstance.getInstance(app).getPicturesManager().getItemByID(2));
        assertTrue(shadowOf(((BitmapDrawable) photo(pictures, 2)).getBitmap()).getDescription().contains(uri.toString()));
        // Untouched slots keep their own default icons, one for slot 0 and another for slot 3.
        assertEquals(R.drawable.menu_pictures_photo, shadowOf(photo(pictures, 0)).getCreatedFromResId());
        assertEquals(R.drawable.menu_pictures_quad, shadowOf(photo(pictures, 3)).getCreatedFromResId());

        row(pictures, 0).performClick();
        // Item 0 starts the camera with the camera request code instead of the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        IntentForResult camera = shadowOf(pictures).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(BitmapUtilities.CAMERA_REQUEST, camera.requestCode);
    }

    @Test
    public void witnessesAreCheckedInEnglishAndSwipedAway() throws Exception {
        Activity witnesses = open(report(true), 2);
        witnesses.findViewById(R.id.lblAddRaw).performClick();
        Activity witness = open(witnesses, 1);
        type(witness, R.id.witnesName, "Dana");
        // The same flow as the parties test but in English, so the toasts come from the _en
        // strings; 12 fails the id check and 18 passes.
        type(witness, R.id.witnesId, "12");
        ok(witness);
        toastIs(R.string.errorIdPopup_en);
        assertEquals(R.drawable.rect_text_edit_error, background(witness.findViewById(R.id.witnesId)));
        assertFalse(witness.isFinishing());
        type(witness, R.id.witnesId, "18");
        ok(witness);
        toastIs(R.string.savedInfo_en);
        assertTrue(witness.isFinishing());

        swipeRight(row(witnesses, 0));
        assertEquals(1, list(witnesses).getCount());
        // An add right after a swipe must not disturb the kept witness, which is checked at index
        // 0.
        witnesses.findViewById(R.id.lblAddRaw).performClick(); // right after the swipe
        witness = open(witnesses, 0);
        assertEquals("Dana", text(witness, R.id.witnesName));
        assertEquals("18", text(witness, R.id.witnesId));
    }

    @Test
    public void accidentDetailsAreSavedOnOkWithTheMessageInTheChosenLanguage() throws Exception {
        // A place alone is enough for this section to save and close.
        Activity details = open(report(true), 3);
        type(details, R.id.txtAccidentPlace, "Haifa");
        ok(details);
        toastIs(R.string.savedInfo_en);
        assertTrue(details.isFinishing());
    }

    @Test
    public void personalInformationNeedsANameAndAValidPolicyholderId() throws Exception {
        AccidentMainPage report = report(false);
        Activity personal = open(report, 4);
        type(personal, R.id.PolicyholderName, "Dana");
        // Backgrounds update while typing, before OK is tapped.
        assertEquals(R.drawable.rect_text_edit, background(personal.findViewById(R.id.PolicyholderName)));
        type(personal, R.id.PolicyholderId, "123456789");
        assertEquals(R.drawable.rect_text_edit_error, background(personal.findViewById(R.id.PolicyholderId)));
        type(personal, R.id.PolicyholderId, "123456782");
        assertEquals(R.drawable.rect_text_edit, background(personal.findViewById(R.id.PolicyholderId)));
        type(personal, R.id.PolicyholderName, "");
        ok(personal);
        toastIs(R.string.required_field);
        assertEquals(R.drawable.rect_text_edit_error, background(personal.findViewById(R.id.PolicyholderName)));
        assertFalse(personal.isFinishing());
        type(personal, R.id.PolicyholderName, "Dana");
        type(personal, R.id.PolicyholderId, "");
        ok(personal); // policyholder id missing
        assertTrue(ShadowToast.showedToast(app.getString(R.string.required_field)));
        assertFalse(personal.isFinishing());
        type(personal, R.id.PolicyholderId, "123");
        ok(personal);
        toastIs(R.string.errorIdPopup);
        assertFalse(personal.isFinishing());
        type(personal, R.id.PolicyholderId, "123456782");
        // Eleven digits exceed the int range, whose largest value is 2147483647.
        type(personal, R.id.LicensePlate, "12345678901");
        ok(personal); // a plate too long for a number is marked, not a crash
        toastIs(R.string.required_field);
        assertEquals(R.drawable.rect_text_edit_error, background(personal.findViewById(R.id.LicensePlate)));
        assertFalse(personal.isFinishing());
        type(personal, R.id.LicensePlate, "1234567");
        type(personal, R.id.DriverId, "123");
        ok(personal); // a driver id is optional, but checked when given
        toastIs(R.string.errorIdPopup);
        assertEquals(R.drawable.rect_text_edit_error, background(personal.findViewById(R.id.DriverId)));
        assertFalse(personal.isFinishing());
        type(personal, R.id.DriverId, "18");
        ok(personal);
        toastIs(R.string.savedInfo);
        assertTrue(personal.isFinishing());
        // After the reset, the page reopened from the same report shows the saved values, which
        // proves OK stored them.
        resetSingletons();
        personal = open(report, 4);
        assertEquals("Dana", text(personal, R.id.PolicyholderName));
        assertEquals("123456782", text(personal, R.id.PolicyholderId));
        assertEquals("18", text(personal, R.id.DriverId));
    }

    @Test
    public void thirdPartyRecordsWithFieldsNeverSetReadBackWhole() {
        ThirdPartyInstance driver = new ThirdPartyInstance();
        // A record with no field set already passes status().
        assertTrue(driver.status());
        driver.setAgentPhone("050-1234567");
        // Round trip through JsonObject(): the fields never set must not stop the one set field
        // from reading back.
        ThirdPartyInstance read = new ThirdPartyInstance(driver.JsonObject());
        assertEquals("050-1234567", read.getAgentPhone());
        assertTrue(read.status());
    }

    @Test
    public void witnessManagerSavesEvenAnEmptyList() throws Exception {
        WitnessInformationManager witnesses = WitnessInformationManager.getInstance(app);
        // The record is added at index 0 and saved, and the reset makes the next getInstance read
        // it back from storage.
        witnesses.add(0, new WitnessInformationInstance());
        witnesses.save();
        resetSingletons();
        witnesses = WitnessInformationManager.getInstance(app);
        assertEquals(1, witnesses.size());
        witnesses.removeSingleItem(0); // the last one: an empty list is saved too
        witnesses.save();
        resetSingletons();
        // Zero after the reload shows the empty list replaced the saved one instead of being
        // skipped.
        assertEquals(0, WitnessInformationManager.getInstance(app).size());
    }
}
