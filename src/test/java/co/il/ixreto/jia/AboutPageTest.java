/*
 * Checks that the about page, opened from the home screen's info button, shows the title and the
 * HTML body text for whichever of the three languages was picked on the home screen.
 */
package co.il.ixreto.jia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

public class AboutPageTest extends AppTestCase {

    static String title(Activity page) {
        return ((TextView) page.getWindow().getDecorView().findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void showsTheAboutTextInTheChosenLanguage() throws Exception {
        String[][] shown = {{"he", "אודות", "סוכנות ביטוח משפחתית"}, {"en", "About us", "family insurance agency"}, {"ar", "من نحن", "وكالة تأمين عائلية"}};
        int[] picks = {R.id.hebrew, R.id.english, R.id.arabic};
        // Goes from Arabic to Hebrew, so the Hebrew round passes only if picking Hebrew overrides
        // the English saved by the round before, since resetSingletons keeps saved preferences.
        for (int i = 2; i >= 0; i--) {
            MainActivity home = launch();
            home.findViewById(picks[i]).performClick();
            home.findViewById(R.id.imgBtnInfo).performClick();
            AboutPage about = next(home);
            assertEquals(shown[i][1], title(about));
            String html = shadowOf((WebView) about.findViewById(R.id.aboutWebView)).getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.contains(shown[i][2]));
            resetSingletons();
        }
    }
}
