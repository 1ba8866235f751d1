/*
 * Tests the agent mail form. Reached from the home contact menu, it posts its five fields as the
 * agentEmail form. Started directly with a mailTo extra, it first rejects a missing full name,
 * then reports failure while no server runs, and at last posts to the given address and closes.
 */
package co.il.ixreto.jia;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import subpages.AgentEmailPage;

public class AgentEmailTest extends FormTestCase {

    @Test
    public void mailsTheAgentFromTheContactMenu() throws Exception {
        MainActivity home = launch();
        home.findViewById(R.id.imgContact).performClick();
        // The page opened from the contact menu's row at index 1 is the mail form.
        AgentEmailPage page = open(next(home), 1);
        type(page, R.id.fullName, "Dana Levi");
        type(page, R.id.phone, "050-1234567");
        type(page, R.id.mail, "dana@example.com");
        type(page, R.id.subject, "Policy");
        type(page, R.id.freeText, "Please call");
        // The server starts before the tap because the post happens only when the queued
        // background task runs.
        startServer();
        page.findViewById(R.id.imgBtnOk).performClick();
        runBackground();
        assertEquals(page.getString(R.string.sendingSuccess), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        Map<String, String> form = posted("agentEmail");
        assertEquals("Dana Levi", form.get("fullName"));
        assertEquals("050-1234567", form.get("phone"));
        assertEquals("dana@example.com", form.get("mail"));
        assertEquals("Policy", form.get("subject"));
        assertEquals("Please call", form.get("freeText"));
    }

    @Test
    public void checksRequiredFieldsThenTellsWhenTheServerIsDownThenSendsToMailTo() throws Exception {
        AgentEmailPage page = Robolectric.buildActivity(AgentEmailPage.class,
                new Intent(app, AgentEmailPage.class).putExtra("mailTo", "agent@example.com")).setup().get();
        View ok = page.findViewById(R.id.imgBtnOk);
        type(page, R.id.phone, "050");
        ok.performClick();
        assertEquals(R.drawable.rect_text_edit_error, background(page.findViewById(R.id.fullName)));
        assertEquals(R.drawable.rect_text_edit, background(page.findViewById(R.id.phone)));
        assertEquals(page.getString(R.string.required_field), ShadowToast.getTextOfLatestToast());
        // runAll returning 0 shows that failed validation queued no send task at all.
        assertEquals(0, background.runAll());

        type(page, R.id.fullName, "Dana");
        ok.performClick();
        // No server has been started yet in this test, so the post fails and the page stays open
        // for another try.
        runBackground();
        assertEquals(page.getString(R.string.sendingFailed), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        startServer();
        ok.performClick();
        runBackground();
        assertEquals("agent@example.com", posted("agentEmail").get("mailTo"));
        assertTrue(page.isFinishing());
    }
}
