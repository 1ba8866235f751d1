/*
 * Opens the price offer request from row 0 of the contact menu, picks an insurance type, fills the
 * contact fields and sends. It then expects the success toast, the page to finish, and a
 * priceOffer form on the server with the typed values.
 */
package co.il.ixreto.jia;

import static org.junit.Assert.*;

import android.widget.Spinner;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import subpages.OfferPriceFormPage;

public class OfferPriceRequestTest extends FormTestCase {

    @Test
    public void requestsAnOfferFromTheContactMenu() throws Exception {
        MainActivity home = launch();
        home.findViewById(R.id.imgContact).performClick();
        OfferPriceFormPage page = open(next(home), 0);
        Spinner type = (Spinner) page.findViewById(R.id.insuTypeSpinner);
        // The spinner offers five types; position 2 is chosen.
        assertEquals(5, type.getCount());
        type.setSelection(2);
        type(page, R.id.fullName, "Dana Levi");
        type(page, R.id.phone, "050-1234567");
        type(page, R.id.mail, "dana@example.com");
        type(page, R.id.address, "Haifa");
        startServer();
        page.findViewById(R.id.imgBtnOk).performClick();
        runBackground();
        assertEquals(page.getString(R.string.sendingSuccess), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        Map<String, String> form = posted("priceOffer");
        // The posted type is the text at index 2 of the insuType array, the same position as the
        // spinner pick.
        assertEquals(page.getResources().getStringArray(R.array.insuType)[2], form.get("insuranceType"));
        assertEquals("Dana Levi", form.get("fullName"));
        assertEquals("050-1234567", form.get("phone"));
        assertEquals("dana@example.com", form.get("mail"));
        assertEquals("Haifa", form.get("address"));
    }
}
