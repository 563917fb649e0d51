/*
 * Drives the SDK against a local WebSocket server created with MockWebServer. The first test to
 * call connected() starts the server, and later calls reuse it. Each call then starts the example
 * game with two hosts, one that refuses connections and then the local one. It waits until the
 * session is logged in and the clock matches the server's time. The server's listener records
 * every text frame it receives in received, and the tests search that list for the route and
 * parameters of each call. On the login message, the listener answers with a login frame and a
 * time frame.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.appsflyer.GsonHolder;

import config.ConfigManager;
import core.RemoteConfigManager;
import example.GameActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import layaair.game.browser.ExportJavaFunction;
import model.ConfigResponse;
import model.UpdateResponse;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import socket.SessionState;
import socket.SocketClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The calls that reach the game's server, against a local one: connection, time, orders, purchases. */
@RunWith(RobolectricTestRunner.class)
public class GameServerTest {

    /**
     * The server's socket thread adds to this list while the test thread reads it, which is why a
     * copy-on-write list is used.
     */
    private static final List<String> received = new CopyOnWriteArrayList<>();
    private static MockWebServer server;
    private static String live;

    /**
     * A frame is one length byte for the route, then the route in UTF-8, then the body. For
     * "login" with an empty body this is the byte 5 followed by the five letters. writeByte keeps
     * only the low eight bits, so routes must be shorter than 256 bytes.
     */
    private static okio.ByteString frame(String route, String body) {
        return new Buffer().writeByte(route.length()).writeUtf8(route).writeUtf8(body).readByteString();
    }

    /**
     * Polls for up to ten seconds, idling the main looper for 100 ms and then sleeping 20 ms on
     * each round so the socket threads can make progress. On timeout it returns without failing,
     * and the assertions that follow report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The game started with its server's hosts, the first unreachable; logged in once the server answers. */
    private static void connected() throws Exception {
        // The server and its one WebSocket upgrade are set up only on the first call, and live
        // keeps the URL that later calls reuse.
        if (server == null) {
            server = new MockWebServer();
            server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override
                public void onMessage(WebSocket socket, String text) {
                    received.add(text);
                    // Only the login message gets an answer: the login reply, then a time of
                    // 1700000000 seconds.
                    if (text.contains("\"route\":\"login\"")) {
                        socket.send(frame("login", ""));
                        // the time message's route is the hidden time type, "" in this build
                        socket.send(frame("", "{\"data\":{\"time\":1700000000}}"));
                    }
                }
            }));
            server.start();
            live = "ws://127.0.0.1:" + server.getPort() + "/";
        }
        // Port 1 on the loopback address refuses connections, so the start has to move on to the
        // second, live host.
        GameActivity.extras = "{\"socketHosts\":\"ws://127.0.0.1:1/," + live + "\"}";
        Robolectric.buildActivity(GameActivity.class).setup();
        // The server sent 1700000000 seconds, which is 1_700_000_000_000 ms. The wait ends once
        // logged in and the SDK's clock is within five seconds of that value.
        waitFor(() -> SessionState.getInstance().isLoggedIn()
                && Math.abs(MushroomSdk.serverTimeMillisLong() - 1_700_000_000_000L) < 5_000);
    }

    @Test
    public void theStartConnectsToTheFirstHostThatOpensAndLogsIn() throws Exception {
        connected();
        // The socket client keeps the URL of the host that opened, not the refused one listed
        // before it.
        assertEquals(live, SocketClient.getInstance().getUrl());
        // The first frame the server saw is the handshake, sent before the login.
        assertTrue(received.get(0).contains("\"route\":\"handshake\""));
        assertTrue(SessionState.getInstance().isLoggedIn());
    }

    @Test
    public void theServersTimeIsTheGamesTime() throws Exception {
        connected();
        long now = MushroomSdk.serverTimeMillisLong();
        assertTrue("server time " + now, Math.abs(now - 1_700_000_000_000L) < 5_000);
        // serverTimeMillis returns a double. Matching the long value within 5000 shows that a
        // 13-digit millisecond count survives the conversion.
        assertEquals("the time in milliseconds keeps its digits", (double) now, MushroomSdk.serverTimeMillis(), 5_000d);
        MushroomSdk.serverTimeMillisAsync(null);
        // With a null callback name, the script answer has the form "=" plus the value, as in
        // "=true" elsewhere. substring(1) drops the "=" before parsing the milliseconds.
        long answered = Long.parseLong(ExportJavaFunction.calls.get(ExportJavaFunction.calls.size() - 1).substring(1));
        assertTrue(Math.abs(answered - 1_700_000_000_000L) < 5_000);
    }

    @Test
    public void pMaxAndOrderRequestsGoToTheServerWithTheirParameters() throws Exception {
        connected();
        // The type 2 and the fields of the JSON string both end up inside the sent message's data
        // object, as the assertions below read back.
        MushroomSdk.pMaxCommonCreate(2, "{\"sku\":\"gems\"}");
        waitFor(() -> received.stream().anyMatch(m -> m.contains("pmax_create")));
        String sent = received.stream().filter(m -> m.contains("pmax_create")).findFirst().get();
        JSONObject data = new JSONObject(sent).getJSONObject("data");
        assertEquals("gems", data.getString("sku"));
        assertEquals(2, data.getInt("type"));

        MushroomSdk.orderHistory("db-1");
        MushroomSdk.updateOrderState("9");
        // The order-state request is sent after the history request, so waiting for it is taken to
        // mean the history request has been recorded as well.
        waitFor(() -> received.stream().anyMatch(m -> m.contains("order_state")));
        assertTrue(received.stream().anyMatch(m -> m.contains("order_history") && m.contains("db-1")));
        assertTrue(received.stream().anyMatch(m -> m.contains("order_state") && m.contains("\"9\"")));
    }

    @Test
    public void aPurchaseFromPlayGoesToTheServer() throws Exception {
        connected();
        // The billing client is set up during the start, before any purchase is given.
        assertTrue(MushroomSdk.isBillingInitSuccess());
        // the products the game sells come with the server's config
        ConfigManager.getInstance().update(GsonHolder.gson().fromJson(
                "{\"data\":{\"config\":{\"dataMap\":{\"products\":{\"config\":{\"inAppProducts\":[{\"id\":\"gems\"}]}}}}}}",
                ConfigResponse.class));
        // Idling lets the config update take effect before the purchase arrives.
        ShadowLooper.idleMainLooper();
        // The fake Play client delivers this purchase to the SDK's purchase handling. The SDK
        // forwards it to the server with its token and signature.
        BillingClient.givePurchase(new Purchase("{\"productId\":\"gems\",\"purchaseToken\":\"tok-1\",\"orderId\":\"GPA.1\"}", "sig"));
        waitFor(() -> received.stream().anyMatch(m -> m.contains("tok-1")));
        assertTrue(received.stream().anyMatch(m -> m.contains("tok-1") && m.contains("sig")));
    }

    @Test
    public void theServersRightsReachTheGameAsRightsForWhatIsOwnedAndOrdersForTheRest() throws Exception {
        connected();
        // The vip purchase is given first so that vip counts as owned when the entitlements
        // arrive.
        BillingClient.givePurchase(new Purchase("{\"productId\":\"vip\",\"purchaseToken\":\"tok-2\",\"orderId\":\"GPA.2\"}", "sig"));
        ShadowLooper.idleMainLooper();
        // The expiry is one hour from now, in seconds, so both entitlements are still valid.
        long later = System.currentTimeMillis() / 1000 + 3600;
        UpdateResponse.Update update = GsonHolder.gson().fromJson(
                "{\"entitlements\":[{\"id\":\"vip\",\"expireSeconds\":" + later + ",\"orderId\":\"8\"},"
                        + "{\"id\":\"gems\",\"expireSeconds\":" + later + ",\"orderId\":\"9\"}]}", UpdateResponse.Update.class);

        RemoteConfigManager.getInstance().applyRemoteConfig(update, new JSONObject());

        // vip is owned, so it reaches the game as a right. gems is not owned, so it reaches the
        // game as an order carrying the entitlement's orderId 9.
        assertTrue(GameActivity.heard.contains("right vip"));
        assertTrue(GameActivity.heard.contains("order gems 9"));
    }
}
