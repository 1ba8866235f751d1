/*
 * Checks push registration at launch. With the test server running, the first launch posts one
 * pushRegistration form and stores its id in the MainActivity preferences, and a second launch
 * after a singleton reset posts nothing more. Without the server, nothing is stored.
 */
package co.il.ixreto.jia;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;

public class PushRegistrationTest extends AppTestCase {

    SharedPreferences prefs() {
        return app.getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
    }

    @Test
    public void registersOnceWithTheServer() throws Exception {
        startServer();
        launch();
        runBackground();
        String id = prefs().getString("registration_id", "");
        assertFalse(id.isEmpty());
        assertEquals(1, server.received.size());
        assertEquals("pushRegistration", server.received.get(0).get("form"));
        assertEquals(id, server.received.get(0).get("regId"));
        // Resets and relaunches; the stored id should stop a second post, so the count stays at 1
        // and the id is unchanged.
        resetSingletons();
        launch();
        runBackground();
        assertEquals(1, server.received.size());
        assertEquals(id, prefs().getString("registration_id", ""));
    }

    @Test
    public void keepsNothingWithoutTheServer() throws Exception {
        launch();
        runBackground();
        assertFalse(prefs().contains("registration_id"));
    }
}
