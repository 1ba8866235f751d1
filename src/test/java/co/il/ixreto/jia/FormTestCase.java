package co.il.ixreto.jia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Map;

/** Helpers for the form pages: typing, menu rows, what was posted, field backgrounds. */
public abstract class FormTestCase extends AppTestCase {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a row of a menu page (ContactActivity, ClaimsStartPage) and starts what it opens. */
    <T extends Activity> T row(Activity menu, int position) throws Exception {
        ((ListView) menu.findViewById(R.id.claimsItems)).getChildAt(position).performClick();
        return next(menu);
    }

    /** The last form of that name the server got, or null. */
    Map<String, String> posted(String form) {
        Map<String, String> last = null;
        for (Map<String, String> fields : server.received)
            if (form.equals(fields.get("form")))
                last = fields;
        return last;
    }

    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
