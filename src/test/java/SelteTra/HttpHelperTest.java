package SelteTra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.appsflyer.draveZa_2;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    /**
     * One local server per test, started before it and shut down after it.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aBatchIsPostedAndTheServersAnswerComesBack() throws Exception {
        // One queued answer for the one request the test makes.
        server.enqueue(new MockResponse().setBody("{\"status\":0}"));

        String answer = HttpHelper.postBody(server.url("/events").toString(), "{\"data\":[1]}");

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("{\"data\":[1]}", request.getBody().readUtf8());
        assertEquals("{\"status\":0}", answer);
    }

    @Test
    public void aRefusedPostGivesNothingAndIsReported() {
        draveZa_2.records.clear();
        // A 500 answer makes postBody return null and record an error.
        server.enqueue(new MockResponse().setResponseCode(500));

        assertNull(HttpHelper.postBody(server.url("/events").toString(), "{}"));
        assertTrue(draveZa_2.records.stream().anyMatch(r -> r.startsWith("error:")));
    }

    @Test
    public void aSessionIsFetched() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"maxId\":7}"));

        assertEquals("{\"maxId\":7}", HttpHelper.fetchBody(server.url("/session?uid=1").toString()));
        // fetchBody sends a GET, unlike postBody's POST.
        assertEquals("GET", server.takeRequest().getMethod());
    }
}
