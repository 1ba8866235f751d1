package co.il.ixreto.jia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import apistub.ApiServer;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Base of the app's tests: each test starts as a new process would, with no singleton made yet,
 * and background tasks wait until the test runs them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected Application app;
    protected PausedExecutorService background;
    protected ApiServer server;

    @Before
    public void newProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        resetSingletons();
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.overrideExecutor(null);
        background.shutdownNow();
        if (server != null)
            server.stop();
    }

    /** Drops every singleton, as a restart of the app's process does; saved preferences stay. */
    protected void resetSingletons() throws Exception {
        String[][] singletons = {
            {"utils.LanguageSelector", "instance"}, {"utils.GeneralInformationManager", "instance"},
            {"utils.ServiceProvidersManager", "instance"}, {"contacts_manager.ContactPersonsManager", "instance"},
            {"quabeza.WitnessInformationManager", "instance"}, {"quabeza.AccidentManagerInstance", "instance"},
            {"subpages.AboutPageManager", "instance"}, {"notification.PushNotificationService", "instance"},
            {"subpages.OfferPriceFormPage1", "pageInstance"}};
        for (String[] singleton : singletons)
            setStatic(singleton[0], singleton[1], null);
        // A contact's language is the selector made when the class is first used.
        setStatic("contacts_manager.SingleContactUser", "lang", utils.LanguageSelector.getInstance(app));
    }

    private static void setStatic(String className, String fieldName, Object value) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The agency's server stand-in, on www.insurance.example:443 (the hosts file points it here). */
    protected ApiServer startServer() throws Exception {
        server = new ApiServer(443, "target/api-server.p12");
        return server;
    }

    /** Runs the background tasks queued so far, then what they posted back to the main thread. */
    protected void runBackground() {
        while (background.runAll() > 0)
            shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home screen, started as the launcher starts it. */
    protected MainActivity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (MainActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Starts the activity the given one asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> target = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(target, intent).setup().get();
    }

    /** The texts a view tree shows, one per line, for reading a screen. */
    protected static String screenText(View view) {
        StringBuilder text = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView)
            text.append(((TextView) view).getText()).append('\n');
        else if (view.getVisibility() == View.VISIBLE && view.getContentDescription() != null)
            text.append('[').append(view.getContentDescription()).append("]\n");
        if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                text.append(screenText(((ViewGroup) view).getChildAt(i)));
        return text.toString();
    }
}
