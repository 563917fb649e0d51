/*
 * Tests how HostWeights tries a list of WebSocket hosts and reports through its listener. A
 * listener is called with the host that opened, or once with a failure when none open. Calls are
 * made in sequence, each waiting up to ten seconds for its result, because the expected strategy
 * depends on the previous start. The host that opened ends with a positive weight.
 */
package torlelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppState;

import java.util.ArrayList;
import java.util.List;

import melsano.UrlLoader;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DelayedStrategyTest {

    /**
     * The listener records each result in order, so one list shows the outcome of all three
     * starts.
     */
    private final List<String> results = new ArrayList<>();

    private final HostWeights.Listener listener = new HostWeights.Listener() {
        @Override
        public void onSuccess(UrlLoader http, Response result) {
            results.add("open " + http.getUrl());
        }

        @Override
        public void onFailure() {
            results.add("failed");
        }
    };

    /**
     * Polls until the given number of results has arrived, or ten seconds have passed, idling the
     * main looper so callbacks posted there run.
     */
    private void waitForResult(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (results.size() < count && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void aFailedHostMovesOnToTheNextAndAllFailedIsReported() throws Exception {
        AppState.setApplication(RuntimeEnvironment.getApplication());
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
        }));
        server.start();
        // Port 1 on the loopback address refuses connections, so this host always fails.
        String dead = "ws://127.0.0.1:1/";
        String live = "ws://127.0.0.1:" + server.getPort() + "/";
        HostWeights hosts = HostWeights.getInstance();

        // the first start tries all hosts at once; the next ones, within five minutes, one after another
        hosts.start(new String[]{dead}, listener);
        waitForResult(1);
        hosts.start(new String[]{dead, live}, listener);
        waitForResult(2);
        hosts.start(new String[]{dead, dead}, listener);
        waitForResult(3);

        // The first and third starts have only dead hosts and fail. The second opens the live host
        // even though it is listed after a dead one.
        assertEquals(List.of("failed", "open " + live, "failed"), results);
        // The host that opened has gained weight in HostWeights.
        assertTrue(hosts.getTotalWeight(live) > 0);
        server.shutdown();
    }
}
