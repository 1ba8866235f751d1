/*
 * Switches the home screen to Arabic, opens the claims menu and checks its text. It then taps row
 * 0 and row 1 and expects the accident report page and the other claims page to be started, in
 * that order.
 */
package co.il.ixreto.jia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;

public class ClaimsMenuTest extends AppTestCase {

    @Test
    public void rowsOpenAccidentReportAndOtherClaims() throws Exception {
        MainActivity home = launch();
        // The language is chosen before the menu opens so that the screen text compared below is
        // the Arabic one.
        home.findViewById(R.id.arabic).performClick();
        home.findViewById(R.id.imgClaims).performClick();
        ClaimsStartPage claims = next(home);
        assertEquals("مطالبات\nالإبلاغ عن حادث\nمطالبات أخرى\n", screenText(claims.getWindow().getDecorView()));
        ListView rows = claims.findViewById(R.id.claimsItems);
        rows.getChildAt(0).performClick();
        assertEquals(AccidentMainPage.class.getName(), shadowOf(claims).getNextStartedActivity().getComponent().getClassName());
        rows.getChildAt(1).performClick();
        assertEquals(OtherClaimsActivity.class.getName(), shadowOf(claims).getNextStartedActivity().getComponent().getClassName());
    }
}
