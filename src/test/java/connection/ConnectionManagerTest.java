package connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.appsflyer.AppState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import draveZa.EventBus;
import draveZa.EventType;
import sdk.SdkContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest {

    @Test
    public void aLostConnectionIsRetriedWithGrowingBackoffWhileTheAppIsInFront() throws Exception {
        AppState.setApplication(RuntimeEnvironment.getApplication());
        SdkContext.getInstance().configure(0, "", "{\"socketHosts\":\"ws://127.0.0.1:1/\"}");
        List<Long> attempts = new ArrayList<>();
        EventBus.getInstance().subscribe((event, state) -> {
            if (state == Connection.State.CONNECTING) {
                attempts.add(SystemClock.uptimeMillis());
            }
        }, EventType.CONNECTION_STATE);
        AppState.inForeground = true;
        ConnectionManager.getInstance().init();
        Connection.getInstance().setState(Connection.State.CONNECTED);

        // the server's host refuses every attempt, so each one ends the connection again
        Connection.getInstance().setState(Connection.State.DISCONNECTED);
        long end = System.currentTimeMillis() + 15_000;
        while (attempts.size() < 3 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }

        assertEquals(3, attempts.size());
        long first = attempts.get(1) - attempts.get(0);
        long second = attempts.get(2) - attempts.get(1);
        assertTrue("second wait " + second + " grows from the first " + first, second > first + 1000);

        AppState.inForeground = false;
        int before = attempts.size();
        Connection.getInstance().setState(Connection.State.DISCONNECTED);
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("no retry while the app is in the background", before, attempts.size());
    }
}
