package co.il.ixreto.jia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Map;

/** Helpers for the form pages: typing, list rows, what was posted, field backgrounds. */
public abstract class FormTestCase extends AppTestCase {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A page's list (claimsItems), laid out so that all its rows are there. */
    static ListView list(Activity page) {
        ListView list = page.findViewById(R.id.claimsItems);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    static View row(Activity page, int position) {
        return list(page).getChildAt(position);
    }

    /** Taps a row of a page's list and starts what it opens. */
    <T extends Activity> T open(Activity page, int position) throws Exception {
        row(page, position).performClick();
        return next(page);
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
