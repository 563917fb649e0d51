package IxdaRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.appsflyer.BuildFlags;
import com.appsflyer.draveZa_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The legacy backend: the one that starts while every hidden prefs key is "" and they collide. */
@RunWith(RobolectricTestRunner.class)
public class EventLoggerTest {

    @Test
    public void theLegacyLoggerReportsSessionsAndKeepsTheLogin() {
        // newMode is set to false before init so the legacy logger is the one that starts.
        BuildFlags.newMode = false;
        EventLogger.init(RuntimeEnvironment.getApplication());
        // Cleared after init so only this test's records are checked.
        draveZa_2.records.clear();

        // Pausing and stopping the activity ends the session, which writes an event record.
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        assertTrue(draveZa_2.records.stream().anyMatch(r -> r.startsWith("event::{}:")));

        EventLogger.saveStoredKey("before");
        // With an empty server URL the stored key keeps its earlier value.
        EventLogger.onLoginSuccess("42", "");
        ShadowLooper.idleMainLooper();
        assertEquals("before", EventLogger.getStoredKey());

        // the server URL and then the uid are stored under the one hidden key: the uid stays
        EventLogger.onLoginSuccess("42", "http://127.0.0.1/api/");
        // The login work runs on the main looper, so it is idled before reading the key.
        ShadowLooper.idleMainLooper();
        assertEquals("42", EventLogger.getStoredKey());
    }
}
