/*
 * Checks the contact menu: its rows, the page each row starts, and for the two web rows the type
 * extra, the title and the URL the web view loads. A second test swaps in an info manager whose
 * assets have no info file and expects the web rows to show a toast and start nothing.
 */
package co.il.ixreto.jia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import utils.GeneralInformationManager;

public class ContactMenuTest extends AppTestCase {

    ContactActivity openMenu(int language) throws Exception {
        MainActivity home = launch();
        home.findViewById(language).performClick();
        home.findViewById(R.id.imgContact).performClick();
        return next(home);
    }

    @Test
    public void rowsOpenTheirPagesAndTheWebPagesLoad() throws Exception {
        assertEquals("https://www.insurance.example/", GeneralInformationManager.getInstance(app).getUserWebURL()); // at once
        ContactActivity menu = openMenu(R.id.english);
        assertEquals("Contact us\nRequest a price offer\nMail to the agent\nContact persons\nOur web site\nOur Facebook page\n",
            screenText(menu.getWindow().getDecorView()));
        ListView rows = menu.findViewById(R.id.claimsItems);
        Class<?>[] pages = {subpages.OfferPriceFormPage.class, subpages.AgentEmailPage.class,
            contacts_manager.ContactPersonsManagerPage.class, subpages.WebSupportPage.class, subpages.WebSupportPage.class};
        // One entry for each web row (rows 3 and 4): the type extra, the page title and the loaded
        // URL.
        String[][] web = {{"web", "Web site", "https://www.insurance.example/"}, {"face", "Facebook page", "https://www.facebook.com/insurance.example"}};
        for (int i = 0; i < 5; i++) {
            rows.getChildAt(i).performClick();
            // The intent is only peeked, so that next can still launch it for the web rows; for
            // rows 0 to 2 it is taken off below, so that the next row's peek sees its own intent.
            Intent intent = shadowOf(menu).peekNextStartedActivity();
            assertEquals(pages[i].getName(), intent.getComponent().getClassName());
            if (i < 3) {
                shadowOf(menu).getNextStartedActivity();
                continue;
            }
            assertEquals(web[i - 3][0], intent.getStringExtra("type"));
            subpages.WebSupportPage page = next(menu);
            assertEquals(web[i - 3][1], AboutPageTest.title(page));
            assertEquals(web[i - 3][2], shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    @Test
    public void unreadableInfoFileShowsTheEmptyAddressToastInstead() throws Exception {
        // Done before the menu opens, so the web rows find no address to load.
        GeneralInformationManager.getInstance(new ContextWrapper(app) { // assets without a generalInfo file
            @Override public AssetManager getAssets() { return Resources.getSystem().getAssets(); }
        });
        ContactActivity menu = openMenu(R.id.hebrew);
        assertEquals(menu.getString(R.string.main_btn_contact), AboutPageTest.title(menu));
        int[] toasts = {R.string.webTitle, R.string.faceTitle};
        for (int i = 0; i < 2; i++) {
            ((ListView) menu.findViewById(R.id.claimsItems)).getChildAt(3 + i).performClick();
            assertEquals(menu.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(menu).getNextStartedActivity());
        }
    }
}
