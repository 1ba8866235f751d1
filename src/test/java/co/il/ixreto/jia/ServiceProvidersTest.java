/*
 * Walks the service provider screens in Arabic: the section list, the people of the towing
 * section, and the dialog of one provider, whose phone item starts a dial intent. A second test
 * calls the manager directly with a name and an id that it does not find.
 */
package co.il.ixreto.jia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import utils.ServiceProvidersManager;

public class ServiceProvidersTest extends AppTestCase {

    @Test
    public void sectionsThenTheirPeople() throws Exception {
        MainActivity home = launch();
        home.findViewById(R.id.arabic).performClick();
        home.findViewById(R.id.imgServices).performClick();
        Activity loaders = next(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("مزودو الخدمة\nكراجات\nخدمات السحب\nالمخمنون\n", screenText(loaders.getWindow().getDecorView()));
        ((ListView) loaders.findViewById(R.id.claimsItems)).getChildAt(1).performClick();
        Activity page = next(loaders);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("خدمات السحب", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("خدمات السحب\nسحب قطري\nسحب ألون\nسحب نسيم\n", screenText(page.getWindow().getDecorView()));
        ((ListView) page.findViewById(R.id.claimsItems)).getChildAt(2).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("سحب نسيم", shadowOf(dialog).getTitle().toString());
        // The items are the phone and then the mail address, so item 0 dials.
        assertArrayEquals(new String[] {"058-5556677", "nissim.tow@insurance.example"}, shadowOf(dialog).getItems());
        shadowOf(dialog).clickOnItem(0);
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:058-5556677", dial.getDataString());
    }

    @Test
    public void unknownSectionsAreNotFound() {
        ServiceProvidersManager manager = ServiceProvidersManager.getInstance(app);
        // Expects -1 for a section name that is not found and an empty string for id 0.
        assertEquals(-1, manager.getSectionIdByName("Garages"));
        assertEquals("", manager.getSectionNameById(0));
    }
}
