package co.il.ixreto.jia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import contacts_manager.SingleContactUser;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import utils.LanguageSelector;

@Config(qualifiers = "h2000dp")
public class ContactPersonsTest extends AppTestCase {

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
        assertEquals("Contact persons\nManagement\nDavid Kahanovitz\nRachel Ben Shoshan\nCustomer service\nMichal Azulai\n"
                + "Samer Khouri\nClaims\nYossi Almog\nNoa Perelman\nAccounting\nAvi Stern\n", screenText(page.getWindow().getDecorView()));
        assertEquals(R.drawable.management, headerIcon(list, 0));
        assertEquals(R.drawable.accounting, headerIcon(list, 9));

        assertArrayEquals(new String[] {"058-5678901"}, tapPerson(list, 8));
        assertArrayEquals(new String[] {"02-6234568", "052-7654321", "samer@insurance.example"}, tapPerson(list, 5));
        assertEquals("Samer Khouri", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:052-7654321", dial.getDataString());
        tapPerson(list, 5);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals("subpages.AgentEmailPage", mail.getComponent().getClassName());
        assertEquals("samer@insurance.example", mail.getStringExtra("mailTo"));
    }

    @Test
    public void readsBothRecordShapesInEachLanguage() throws Exception {
        SingleContactUser flat = new SingleContactUser(new JSONObject("{id:4,mid:9,cat_heb_name:cH,cat_eng_name:cE,cat_arb_name:cA,"
                + "user_heb_name:nH,user_eng_name:nE,user_arb_name:nA,phone:'1,,2,',mail:''}"));
        SingleContactUser nested = new SingleContactUser(new JSONObject("{main_category:{id:3,heb_name:mH,eng_name:mE,arb_name:mA},"
                + "category:{heb_name:cH,eng_name:cE,arb_name:cA},user:{heb_name:nH,eng_name:nE,arb_name:nA,phone:',5',mail:'x@y.com'}}"));
        assertEquals("4 9 3 0", flat.getId() + " " + flat.getMid() + " " + nested.getId() + " " + nested.getMid());
        assertArrayEquals(new String[] {"1", "2"}, flat.getUserInfoData());
        assertArrayEquals(new String[] {"5", "x@y.com"}, nested.getUserInfoData());
        assertNull(flat.getLocalizedMainCName());
        for (String lang : new String[] {"he", "en", "ar"}) {
            LanguageSelector.getInstance(app).setLanguage(lang);
            String l = lang.substring(0, 1).toUpperCase();
            assertEquals("n" + l + " c" + l, flat.getLocalizedName() + " " + flat.getLocalizedCatName());
            assertEquals("n" + l + " c" + l + " m" + l, nested.getLocalizedName() + " " + nested.getLocalizedCatName() + " " + nested.getLocalizedMainCName());
        }
    }
}
