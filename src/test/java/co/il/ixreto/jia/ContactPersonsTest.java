/*
 * Opens the contact persons page through the English contact menu and checks the list, where group
 * headers and people are rows of one list. It checks the icon of each header and the dialog that a
 * person row opens. Dialog items list the person's phones and then the mail address. A phone item
 * starts a dial intent, and the mail item starts the agent mail page with the address as the
 * mailTo extra.
 */
package co.il.ixreto.jia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A very tall screen, so the list lays out all its rows and getChildAt can reach the last header
 * at row 9.
 */
@Config(qualifiers = "h2000dp")
public class ContactPersonsTest extends AppTestCase {

    /**
     * Taps the row and returns the items of the dialog the tap opens.
     */
    private CharSequence[] tapPerson(ListView list, int row) {
        list.getChildAt(row).performClick();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
    }

    private int headerIcon(ListView list, int row) {
        return shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.titleImg)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void contactPersonsGroupedWithPhonesAndMail() throws Exception {
        MainActivity home = launch();
        home.findViewById(R.id.english).performClick();
        home.findViewById(R.id.imgContact).performClick();
        Activity contact = next(home);
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) contact.findViewById(R.id.claimsItems)).getChildAt(2).performClick();
        Activity page = next(contact);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = page.findViewById(R.id.claimsItems);
        // Headers take list positions too, so row 5 is the second person under the second header
        // and row 9 is the fourth header.
        assertEquals("Contact persons\nManagement\nDavid Kahanovitz\nRachel Ben Shoshan\nCustomer service\nMichal Azulai\n"
                + "Samer Khouri\nClaims\nYossi Almog\nNoa Perelman\nAccounting\nAvi Stern\n", screenText(page.getWindow().getDecorView()));
        assertEquals(R.drawable.management, headerIcon(list, 0));
        assertEquals(R.drawable.accounting, headerIcon(list, 9));
        assertEquals(0, contacts_manager.ContactPersonsManager.IconConvert(13)); // a category with no icon of its own

        // Row 8 has a single phone and no mail address, so its dialog has one item.
        assertArrayEquals(new String[] {"058-5678901"}, tapPerson(list, 8));
        assertArrayEquals(new String[] {"02-6234568", "052-7654321", "samer@insurance.example"}, tapPerson(list, 5));
        assertEquals("Samer Khouri", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:052-7654321", dial.getDataString());
        // Tapped again so that a dialog is showing before item 2, the mail address, is picked.
        tapPerson(list, 5);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals("subpages.AgentEmailPage", mail.getComponent().getClassName());
        assertEquals("samer@insurance.example", mail.getStringExtra("mailTo"));
    }
}
