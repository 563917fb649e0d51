package socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appsflyer.PLhbExn_mushroomb_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import sdk.SdkContext;
import servertime.ServerTimeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The connection to a local game server: hosts raced, login, and the server's time. */
@RunWith(RobolectricTestRunner.class)
public class SocketClientTest {

    private static okio.ByteString frame(String route, String body) {
        return new Buffer().writeByte(route.length()).writeUtf8(route).writeUtf8(body).readByteString();
    }

    @Test
    public void theFirstHostToOpenIsKeptAndAfterLoginTheServerTimeSetsTheClock() throws Exception {
        List<String> received = new CopyOnWriteArrayList<>();
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                received.add(text);
                if (text.contains("\"route\":\"login\"")) {
                    socket.send(frame("login", ""));
                    // the time message's route is the hidden time type, "" in this build
                    socket.send(frame("", "{\"data\":{\"time\":1700000000}}"));
                }
            }
        }));
        server.start();
        String live = "ws://127.0.0.1:" + server.getPort() + "/";
        PLhbExn_mushroomb_2.setApplication(RuntimeEnvironment.getApplication());
        SdkContext.getInstance().configure(0, "", "{\"socketHosts\":\"ws://127.0.0.1:1/," + live + "\"}");
        ServerTimeManager.getInstance().init();

        SocketClient.getInstance().connect();
        long end = System.currentTimeMillis() + 10_000;
        while (Math.abs(ServerTimeManager.getInstance().getServerTime() - 1_700_000_000_000L) > 5_000
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertEquals(live, SocketClient.getInstance().getUrl());
        assertTrue(received.get(0).contains("\"route\":\"handshake\""));
        assertTrue(SessionState.getInstance().isLoggedIn());
        long serverNow = ServerTimeManager.getInstance().getServerTime();
        assertTrue("server time " + serverNow, Math.abs(serverNow - 1_700_000_000_000L) < 5_000);
        server.shutdown();
    }
}
