/*
 * Checks the home screen: the six menu images in each language, the language picker, the screen
 * each menu button and the info button start, the video intent, and the navigation dialog with its
 * fallback chain. menuIds and images share one order. navigate clicks an item of the latest dialog
 * and returns the data of the view intent it started.
 */
package co.il.ixreto.jia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeScreenTest extends AppTestCase {

    static int[] menuIds = {R.id.imgContact, R.id.imgClaims, R.id.imgServices, R.id.imgNavigate, R.id.videoImageView, R.id.imgPriceOffer};

    /**
     * Returns the resource id each menu view was created from, in menuIds order; indexes 0 to 3
     * are ImageViews, while 4 and 5 (video and price) carry their picture as a background.
     */
    static int[] images(MainActivity home) {
        int[] res = new int[6];
        for (int i = 0; i < 6; i++) {
            View v = home.findViewById(menuIds[i]);
            res[i] = shadowOf(i < 4 ? ((ImageView) v).getDrawable() : v.getBackground()).getCreatedFromResId();
        }
        return res;
    }

    @Test
    public void languagePickerRedrawsTheMenuAndIsKept() throws Exception {
        MainActivity home = launch();
        // Only prints the screen text; nothing is asserted on it.
        System.out.println(screenText(home.getWindow().getDecorView()));
        assertArrayEquals(new int[]{R.drawable.main_menu_contact, R.drawable.main_menu_claims, R.drawable.main_menu_services,
            R.drawable.main_menu_navigate, R.drawable.main_menu_video, R.drawable.main_menu_price}, images(home));
        View picker = home.findViewById(R.id.langLayout);
        // The button toggles the picker: the first tap shows it, the second hides it, and the
        // third shows it again so a language can be picked, which also hides it.
        home.findViewById(R.id.languageBtn).performClick();
        assertEquals(View.VISIBLE, picker.getVisibility());
        home.findViewById(R.id.languageBtn).performClick();
        assertEquals(View.GONE, picker.getVisibility());
        home.findViewById(R.id.languageBtn).performClick();
        home.findViewById(R.id.arabic).performClick();
        assertEquals(View.GONE, picker.getVisibility());
        assertArrayEquals(new int[]{R.drawable.main_menu_contact_ar, R.drawable.main_menu_claims_ar, R.drawable.main_menu_services_ar,
            R.drawable.main_menu_navigate_ar, R.drawable.main_menu_video_ar, R.drawable.main_menu_price_ar}, images(home));
        home.findViewById(R.id.english).performClick();
        // After English is picked, the singletons are reset and a fresh home screen is launched;
        // its English images show that the choice outlives the reset.
        resetSingletons();
        assertArrayEquals(new int[]{R.drawable.main_menu_contact_en, R.drawable.main_menu_claims_en, R.drawable.main_menu_services_en,
            R.drawable.main_menu_navigate_en, R.drawable.main_menu_video_en, R.drawable.main_menu_price_en}, images(launch()));
    }

    @Test
    public void menuButtonsOpenTheirScreens() throws Exception {
        MainActivity home = launch();
        // Null entries are skipped: navigation opens a dialog and the video starts a view intent,
        // and both are checked separately below.
        Class<?>[] screens = {ContactActivity.class, ClaimsStartPage.class, subpages.ServiceProvidersLoadersPage.class,
            null, null, subpages.OfferPriceFormPage1.class};
        for (int i = 0; i < 6; i++) if (screens[i] != null) {
            home.findViewById(menuIds[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.findViewById(R.id.imgBtnInfo).performClick();
        assertEquals(AboutPage.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.videoImageView).performClick();
        Intent video = shadowOf(home).getNextStartedActivity();
        // Action and data are joined so that one assertion checks both.
        assertEquals(Intent.ACTION_VIEW + " vnd.youtube:HjOP1C4tuhE", video.getAction() + " " + video.getDataString());
    }

    @Test
    public void navigationSendsTheChosenDestinationToWaze() throws Exception {
        MainActivity home = launch();
        // One coordinate pair for each dialog item, in item order.
        String[] coords = {"31.78479485738371,35.231562070548534", "31.832828925066636,35.22817108780146"};
        for (int pick = 0; pick < 2; pick++) {
            home.findViewById(R.id.imgNavigate).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertArrayEquals(home.getResources().getStringArray(R.array.navigationList), shadowOf(dialog).getItems());
            assertEquals(2, shadowOf(dialog).getItems().length);
            assertEquals(home.getString(R.string.selectDestination), shadowOf(dialog).getTitle());
            assertEquals("waze://?ll=" + coords[pick] + "&navigate=yes", navigate(home, pick));
        }
    }

    static String navigate(MainActivity home, int pick) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(pick);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Returns null when the started intent is not a view intent.
        return intent.getAction().equals(Intent.ACTION_VIEW) ? intent.getDataString() : null;
    }

    @Test
    public void navigationFallsBackToGoogleThenToTheStore() throws Exception {
        // Makes starting an activity fail when no registered handler resolves the intent, so the
        // app has to fall back.
        shadowOf(app).checkActivities(true);
        String store = "https://play.google.com/store/apps/details?id=com.waze", google = "google.navigation:q=31.78479485738371,35.231562070548534";
        // The first pass registers only the store handler, so the app ends at the store. The
        // second pass adds a handler for the Google navigation URI, and with both present the
        // Google one is chosen.
        for (String uri : new String[]{store, google}) {
            ResolveInfo handler = new ResolveInfo();
            handler.activityInfo = new ActivityInfo();
            handler.activityInfo.packageName = handler.activityInfo.name = "app";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), handler);
            MainActivity home = launch();
            home.findViewById(R.id.imgNavigate).performClick();
            assertEquals(uri, navigate(home, 0));
        }
    }
}
