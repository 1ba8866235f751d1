package co.il.ixreto.jia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;

public class HomeScreenTest extends AppTestCase {

    @Test
    public void startsFromTheLauncher() throws Exception {
        MainActivity home = launch();
        System.out.println(screenText(home.getWindow().getDecorView()));
        assertEquals(View.GONE, home.findViewById(R.id.langLayout).getVisibility());
        assertEquals(R.drawable.main_menu_contact, shadowOf(((android.widget.ImageView) home.findViewById(R.id.imgContact)).getDrawable()).getCreatedFromResId());
    }
}
