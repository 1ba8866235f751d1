/*
 * Drives the two-page car price offer form end to end. secondPage opens the form from the home
 * screen, fills the contact page and the vehicle page, and returns the second page. Each test then
 * picks spinner positions, taps OK and checks the price dialog, the posted form and the field
 * error backgrounds. Sending needs startServer, then a dialog button, then runBackground, in that
 * order, and posted reads back the last form the test server got under a given name.
 */
package co.il.ixreto.jia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import java.util.Calendar;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import subpages.OfferPriceFormPage1;
import subpages.OfferPriceFormPage2;

public class CarPriceOfferTest extends FormTestCase {

    /**
     * Sets a spinner position and idles the main looper, so the page's selection handling has run
     * before the caller checks visibility or the price.
     */
    static void pick(OfferPriceFormPage2 page, int id, int position) {
        ((Spinner) page.findViewById(id)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    OfferPriceFormPage2 secondPage() throws Exception {
        MainActivity home = launch();
        home.findViewById(R.id.imgPriceOffer).performClick();
        OfferPriceFormPage1 first = next(home);
        type(first, R.id.fullName, "Dana Levi");
        type(first, R.id.phone, "050-1234567");
        type(first, R.id.mail, "dana@example.com");
        first.findViewById(R.id.imgBtnOk).performClick();
        OfferPriceFormPage2 page = next(first);
        type(page, R.id.vehicleValue, "80000");
        type(page, R.id.driverAge, "30");
        // The build year is the current year minus 5, so the vehicle age is 5 whatever the date of
        // the run; the posted vehicle_age of 5 below depends on this.
        type(page, R.id.manufactrueYear, "" + (Calendar.getInstance().get(Calendar.YEAR) - 5));
        return page;
    }

    @Test
    public void offersAComprehensivePriceAndSendsTheRequest() throws Exception {
        OfferPriceFormPage2 page = secondPage();
        // No-claims position 3 and add-on position 1 are posted as ThreeYears and glassOnly below.
        pick(page, R.id.noClaimsDiscount, 3);
        pick(page, R.id.optAddOns, 1);
        page.findViewById(R.id.imgBtnOk).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // 2.5% of 80000 + 450, less 5% for three years without claims, + 10 + glass 100
        assertEquals("הצעת המחיר: 2437.50 ₪", shadowOf(dialog).getTitle().toString());
        startServer();
        // The positive button posts with return_to_customer YES; the second test uses the negative
        // button to get NO.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runBackground();
        assertEquals(page.getString(R.string.sendingSuccess), ShadowToast.getTextOfLatestToast());
        Map<String, String> form = posted("carPriceOffer");
        assertEquals("Dana Levi", form.get("fullName"));
        assertEquals("050-1234567", form.get("phone"));
        assertEquals("YES", form.get("return_to_customer"));
        // The title shows the price with two decimals, while the posted value is the plain number,
        // so 2437.50 on screen is 2437.5 here.
        assertEquals("2437.5", form.get("priceOffer"));
        assertEquals("comprehensive", form.get("coverageType"));
        assertEquals("ThreeYears", form.get("no_claims_yrs"));
        assertEquals("glassOnly", form.get("options_add_on"));
        assertEquals("5", form.get("vehicle_age"));

        type(page, R.id.vehicleValue, ""); // the earlier values are not used again
        type(page, R.id.driverAge, "");
        page.findViewById(R.id.imgBtnOk).performClick();
        // With both fields cleared, the first tap must flag the vehicle value; refilling only that
        // field then shows the driver age still flagged.
        assertEquals(R.drawable.rect_text_edit_error, background(page.findViewById(R.id.vehicleValue)));
        type(page, R.id.vehicleValue, "80000");
        page.findViewById(R.id.imgBtnOk).performClick();
        assertEquals(R.drawable.rect_text_edit_error, background(page.findViewById(R.id.driverAge)));
    }

    @Test
    public void showsNoClaimsOnlyForComprehensiveRejectsAYoungDriverAndPostsANo() throws Exception {
        OfferPriceFormPage2 page = secondPage();
        pick(page, R.id.noClaimsDiscount, 3);
        View ncd = page.findViewById(R.id.ncdLayout);
        // Indexed by coverage position: positions 0 and 1 show the no-claims layout, and positions
        // 2 and 3 hide it.
        int[] visibility = {View.VISIBLE, View.VISIBLE, View.GONE, View.GONE};
        // The order 2, 1, 3, 0 makes each pick flip the visibility, so every assertion sees a
        // change rather than a value left from the step before.
        for (int coverage : new int[] {2, 1, 3, 0}) {
            pick(page, R.id.typeOfCoverage, coverage);
            assertEquals(visibility[coverage], ncd.getVisibility());
        }
        pick(page, R.id.typeOfCoverage, 3);
        // A driver of 15 fails validation first; the empty build year is only flagged once the age
        // is fixed, and neither failure opens the price dialog.
        type(page, R.id.driverAge, "15");
        type(page, R.id.manufactrueYear, "");
        page.findViewById(R.id.imgBtnOk).performClick();
        assertEquals(R.drawable.rect_text_edit_error, background(page.findViewById(R.id.driverAge)));
        assertEquals(page.getString(R.string.required_field), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        type(page, R.id.driverAge, "30");
        page.findViewById(R.id.imgBtnOk).performClick();
        assertEquals(R.drawable.rect_text_edit_error, background(page.findViewById(R.id.manufactrueYear)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        type(page, R.id.manufactrueYear, "" + (Calendar.getInstance().get(Calendar.YEAR) - 5));
        page.findViewById(R.id.imgBtnOk).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // third party 700 + 10, excess 600
        assertEquals("הצעת המחיר: 1310.00 ₪", shadowOf(dialog).getTitle().toString());
        startServer();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        runBackground();
        assertEquals(2, ShadowToast.shownToastCount()); // the two errors; a No shows no result
        assertEquals("NO", posted("carPriceOffer").get("return_to_customer"));
        assertEquals("thridPartyWithExcess", posted("carPriceOffer").get("coverageType"));
        // No-claims was set to position 3 earlier, yet it posts as NA because coverage position 3
        // is not comprehensive.
        assertEquals("NA", posted("carPriceOffer").get("no_claims_yrs"));
    }
}
