/*
 * Runs the game's calls on MushroomSdk and SdkLifecycle inside the example host activity. Each
 * test starts the host, idles the main looper and checks what reached the fake SDKs, the game's
 * callback list or the script's answer list. Many of these are static lists and flags, so each
 * test checks for entries it adds or the last entry rather than the whole contents. Ad tests first
 * set fresh MAX unit ids so the managers load ads for them.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.startup.InitializationProvider;

import com.adjust.sdk.Adjust;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.AppState;
import com.appsflyer.ad.ctrl.admob.AdmobAppOpenAdManager;
import com.appsflyer.ad.mediation.misc.MediationMiscSdk;
import com.appsflyer.draveZa_2;
import com.appsflyer.GsonHolder;
import com.appsflyer.OrderInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;

import example.GameActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import layaair.game.browser.ExportJavaFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import SolreRo.BannerAdManager;
import SolreRo.RewardedVideoManager;
import ads.InterstitialManager;
import config.ConfigManager;
import model.ConfigResponse;

/** The game's calls on MushroomSdk and SdkLifecycle, from the example host. */
@RunWith(RobolectricTestRunner.class)
public class MushroomSdkTest {

    /**
     * The controller is kept so tests can pause, stop, restart and resume the same activity.
     */
    private ActivityController<GameActivity> game;

    private GameActivity start() {
        // The referrer is set before the activity is built so the start finds it when it asks the
        // Play client.
        InstallReferrerClient.setReferrer(new ReferrerDetails("utm_source=store", 10, 20));
        // setup() runs create, start and resume, so the activity is in the foreground when start()
        // returns.
        game = Robolectric.buildActivity(GameActivity.class).setup();
        idle();
        return game.get();
    }

    private static void idle() {
        // Runs the main-looper tasks due within the next second, including posted and delayed
        // ones.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The MAX units, changed as a config change changes them: the start-up keys that name them are hidden. */
    private static void adUnits() {
        // The nanosecond suffix gives each call new unit ids, so each manager sees a change of
        // unit.
        long n = System.nanoTime();
        RewardedVideoManager.getInstance().changeAdUnitId("rewarded-" + n);
        InterstitialManager.getInstance().setAdUnitIdAndLoad("interstitial-" + n);
        BannerAdManager.getInstance().changeAdUnitId("banner-" + n);
        idle();
    }

    @Test
    public void theStartStartsTheSdkWithTheGamesKeyAndHandsOnTheReferrer() {
        GameActivity activity = start();

        assertNotNull(AppState.getContext());
        assertEquals("game-key", SdkContext.getInstance().appKey);
        assertTrue(SdkContext.getInstance().initCalled);
        assertEquals(activity, SdkContext.getInstance().getActivity());
        // The referrer given to the Play client in start() reaches the game's callback as
        // "referrer " plus its value.
        assertTrue(GameActivity.heard.contains("referrer utm_source=store"));
        assertTrue(Adjust.isResumed());
    }

    @Test
    public void thePauseAndResumeOfTheGameReachTheSdks() {
        start();
        // Pausing the activity has to clear the foreground flag, pause Adjust and record the pause
        // with the activity's class name.
        game.pause();
        assertFalse(AppState.inForeground);
        assertFalse(Adjust.isResumed());
        assertTrue(draveZa_2.records.contains("pause:example.GameActivity"));
        game.resume();
        assertTrue(AppState.inForeground);
        assertTrue(Adjust.isResumed());
    }

    @Test
    public void whatTheGameRefusesIsHandedOnOnceWhenItIsReady() {
        start();
        OrderInfo order = new OrderInfo();
        order.id = "gems";
        order.orderId = "7";
        OrderInfo next = new OrderInfo();
        next.id = "coins";
        next.orderId = "8";
        // ready is static, so the finally block restores it even if an assertion fails, keeping
        // later tests from running against a game that refuses.
        GameActivity.ready = false;
        try {
            // While the game is not ready, trackPurchases returns false and the orders wait to be
            // dispatched later.
            assertFalse(CallbackDispatcher.getInstance().trackPurchases(List.of(order)));
            assertFalse(CallbackDispatcher.getInstance().trackPurchases(List.of(next)));
        } finally {
            GameActivity.ready = true;
        }
        // dispatchPending is called twice; each order must still be heard exactly once, so the
        // second call delivers nothing again.
        CallbackDispatcher.getInstance().dispatchPending();
        CallbackDispatcher.getInstance().dispatchPending();
        assertEquals(1, GameActivity.heard.stream().filter("order gems 7"::equals).count());
        assertEquals(1, GameActivity.heard.stream().filter("order coins 8"::equals).count());
    }

    @Test
    public void aRewardedVideoIsShownAndItsCloseReachesTheGame() {
        start();
        adUnits();
        // The null callback name still lets the query run; idling lets the rewarded ad load for
        // the new unit.
        MushroomSdk.hasRewardedVideoAdAsync(null, "level-end");
        idle();
        assertTrue(MushroomSdk.showRewardedAdImmediate("level-end"));
        idle();

        // The last script answer is "=true", the value with an empty callback name in front of it.
        assertEquals("=true", ExportJavaFunction.calls.get(ExportJavaFunction.calls.size() - 1));
        assertTrue(GameActivity.heard.stream().anyMatch(h -> h.startsWith("rewarded closed")));
    }

    @Test
    public void anInterstitialShowsOnlyWhenTheConfiguredOddsLetIt() {
        start();
        adUnits();
        assertTrue(MushroomSdk.hasInterstitialAd("menu"));
        MushroomSdk.showInterstitialAd("menu");
        idle();
        // Without a config, the show call leaves the ad in place, so it is still reported as
        // available.
        assertTrue(MushroomSdk.hasInterstitialAd("menu"));

        // After a config with a scale value of 100 is loaded, the same show records an
        // interstitial time above zero.
        ConfigManager.getInstance().init(GsonHolder.gson().fromJson(
                "{\"data\":{\"config\":{\"version\":\"1\",\"scale\":{\"value\":100}}}}", ConfigResponse.class));
        MushroomSdk.showInterstitialAd("menu");
        idle();
        assertTrue(ElvoVan.AdsManager.getInstance().getLastInterstitialTime() > 0);
    }

    /**
     * Walks the view tree depth first and collects every MaxAdView, so a banner is found however
     * deeply it is nested.
     */
    private static List<View> banners(View view) {
        List<View> found = new ArrayList<>();
        if (view instanceof MaxAdView) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(banners(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    @Test
    public void theBannerGoesIntoTheGamesViewAndComesOut() {
        GameActivity activity = start();
        adUnits();
        MushroomSdk.showBannerAd(0);
        idle();
        List<View> shown = banners(activity.getWindow().getDecorView());
        assertEquals(1, shown.size());
        MushroomSdk.dismissBannerAd();
        idle();
        // Dismissing takes the banner out of the view tree, not just out of sight.
        assertEquals(0, banners(activity.getWindow().getDecorView()).size());

        // a new unit loads a new banner in place of the old one
        adUnits();
        MushroomSdk.showBannerAd(0);
        idle();
        List<View> again = banners(activity.getWindow().getDecorView());
        assertEquals(1, again.size());
        // The banner found after the second show is a different view from the first.
        assertFalse("the old banner stays out", again.contains(shown.get(0)));
    }

    @Test
    public void aNewYearIconWithoutASlotShowsNothing() {
        GameActivity activity = start();
        MushroomSdk.newbyearShowIconAd("corner", 80, 80, 10, 10);
        MushroomSdk.newbyearOpenInteractive("corner");
        MushroomSdk.newbyearHideInteractive("corner");
        MushroomSdk.newbyearHideIconAd("corner");
        idle();
        // With no slot configured, none of the four calls adds a child to the game's view.
        assertEquals(0, activity.gameView.getChildCount());
    }

    @Test
    public void theMiscNetworksIconsAreShownAndHidden() {
        start();
        MushroomSdk.okSpinLoadIconAd("spin");
        idle();
        assertTrue(MushroomSdk.okSpinIsIconReady("spin"));
        MushroomSdk.okSpinShowIconAd("spin", 50, 50, 0, 0);
        MushroomSdk.adFlyShowIconAd("fly", 50, 50, 0, 0, false);
        MushroomSdk.flatAdsShowIconAd("flat", 50, 50, 0, 0);
        idle();
        // One icon is shown for each of the three networks.
        assertEquals(3, MediationMiscSdk.icons.size());
        MushroomSdk.okSpinHideIconAd("spin");
        MushroomSdk.adFlyHideIconAd("fly");
        MushroomSdk.flatAdsHideIconAd("flat");
        idle();
        assertTrue(MediationMiscSdk.icons.isEmpty());
    }

    @Test
    public void theAppOpenAdShowsWhenTheGameComesBackToTheFront() {
        // the system starts the manifest's providers with the process
        Robolectric.setupContentProvider(InitializationProvider.class, "com.android.game.androidx-startup");
        GameActivity activity = start();
        // its unit comes under a hidden start-up key; the first ads fetched fail to show
        AppOpenAd.showFails = true;
        // The manager is started by hand with the unit id that the assertion below looks for.
        AdmobAppOpenAdManager.getInstance().init(activity.getApplication(), Map.of("", "app-open-unit"));
        // Each round sends the game to the background and back. The first round's ad fails to
        // show, and from the second round on shows succeed.
        for (int i = 0; i < 3; i++) {
            game.pause().stop();
            idle();
            game.restart().resume();
            idle();
            AppOpenAd.showFails = false;
        }
        assertTrue("an ad that failed to show is replaced", AppOpenAd.shown.contains("app-open-unit"));
    }

    @Test
    public void remoteConfigValuesComeBackAsTheServerSentThemAndAMissingKeyGivesItsDefault() {
        start();
        // The value map mixes strings, a number and a boolean, so each getter's conversion is
        // checked against these values.
        ConfigManager.getInstance().update(GsonHolder.gson().fromJson(
                "{\"data\":{\"config\":{\"valueMap\":{\"shop\":\"true\",\"speed\":\"1.5\",\"theme\":\"winter\",\"vip\":1,\"ads\":false}}}}",
                ConfigResponse.class));

        assertTrue(MushroomSdk.getEnableFunc("shop"));
        assertEquals(1.5f, MushroomSdk.getNumberValue("speed", 0f), 0f);
        assertEquals("winter", MushroomSdk.getStringValue("theme", "summer"));
        assertEquals("summer", MushroomSdk.getStringValue("absent", "summer"));
        // "winter" does not parse as a number, so the default of 7 is returned.
        assertEquals(7f, MushroomSdk.getNumberValue("theme", 7f), 0f);
        assertFalse(MushroomSdk.getBooleanValue("absent", false));
        assertTrue("a flag sent as the number 1 is on", MushroomSdk.getEnableFunc("vip"));
        // A JSON false is read as false, even though the default asked for is true.
        assertFalse(MushroomSdk.getBooleanValue("ads", true));
    }

    @Test
    public void theMediationDebuggerOpens() {
        GameActivity activity = start();
        MushroomSdk.showMediationDebugger();
        // The fake AppLovin SDK counts how many times its debugger was opened, and one call opens
        // it once.
        assertEquals(1, AppLovinSdk.getInstance(activity).debuggerShown);
    }

    @Test
    public void theLoginIsKeptForTheEventsThatFollow() {
        // the upload itself needs the server URL and the uid under distinct hidden keys: under the stand-in
        // decoders the uid overwrites the URL, so nothing is sent
        start();
        MushroomSdk.onLoginSuccess("42", "http://127.0.0.1:1/api/");
        MushroomSdk.logEvent("level_up");
        MushroomSdk.logEventStatus("boss", "won", true);
        MushroomSdk.logEventNormal("shop", Map.of("item", (Object) "sword"));
        MushroomSdk.logEventWithJson("fight", new org.json.JSONObject(), false);
        idle();
        // The uid from the login is kept after the events, under the key that getStoredKey reads.
        assertEquals("42", IxdaRia.EventLogger.getStoredKey());
    }

    @Test
    public void analyticsEventsAndErrorsReachTheAnalyticsSdk() {
        start();
        MushroomSdk.onEvent("level_up");
        MushroomSdk.onEventMap("shop", "{\"item\":\"sword\"}");
        MushroomSdk.onEventValue("fight", "{\"boss\":\"1\"}", 30);
        MushroomSdk.reportError("boom");
        idle();
        // The fake analytics SDK records an event as "event:" plus its name, then ":" plus its
        // parameter map and ":" plus its value where given. Errors are recorded as "error:" plus
        // the message.
        assertTrue(draveZa_2.records.containsAll(List.of("event:level_up", "event:shop:{item=sword}",
                "event:fight:{boss=1}:30", "error:boom")));
    }

    @Test
    public void theDeviceIsDescribedToTheGamesScript() {
        start();
        // Clearing the list first leaves only the answers to the two calls below, in call order.
        ExportJavaFunction.calls.clear();
        MushroomSdk.isNetworkAvailableAsync(null);
        MushroomSdk.countryCodeAsync(null);
        assertEquals(List.of("=true", "=US"), ExportJavaFunction.calls);
    }

    @Test
    public void aWebPageOpensInTheBrowserAndAMissingAppIsNotInstalled() {
        GameActivity activity = start();
        MushroomSdk.openWebPage("https://example.org/help");
        idle();
        // The web page is opened as a started activity whose data is the URL.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.org/help", opened.getDataString());
        // A package that is not installed is reported as absent.
        assertFalse(MushroomSdk.checkAppInstalled("org.example.absent"));
    }

    @Test
    public void vibrationCallsDoNoHarm() {
        // the vibrator's service name is hidden, so no vibrator is found under the stand-in decoders
        start();
        // The only check is that these calls throw nothing and the SDK still has its context.
        MushroomSdk.vibrateOneShot(200, 255);
        MushroomSdk.vibrateWaveform("100,50,100", -1);
        MushroomSdk.vibrateCancel();
        idle();
        assertNotNull(AppState.getContext());
    }

    @Test
    public void aCallbackToTheScriptCarriesItsCodeAndInfo() {
        start();
        MushroomSdk.fireCallback("pay", "done", null);
        // A script callback is sent as the code, "=", then the info.
        assertEquals("pay=done", ExportJavaFunction.calls.get(ExportJavaFunction.calls.size() - 1));
    }

    @Test
    public void theGamesLogIsWritten() {
        start();
        MushroomSdk.gameLog("boss beaten");
        // The game's text is written to the log unchanged at VERBOSE level.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("boss beaten") && l.type == Log.VERBOSE));
    }

    @Test
    public void emptyDataIsRefusedWithoutHarm() {
        start();
        // Only records added after this point are examined, so events from earlier tests or from
        // the start do not count.
        int before = draveZa_2.records.size();
        // An empty data string for logEventNormal and JSON that does not parse for onEventMap must
        // both be refused without throwing.
        MushroomSdk.logEventNormal("shop", "");
        MushroomSdk.pMaxCommonCreate(1, "{}");
        MushroomSdk.onEventMap("shop", "not json");
        idle();
        // the start's background work may still report its own errors; only the refused event must be missing
        synchronized (draveZa_2.class) {
            assertTrue(draveZa_2.records.subList(before, draveZa_2.records.size()).stream()
                    .noneMatch(r -> r.startsWith("event:shop")));
        }
        assertNotNull(AppState.getContext());
    }
}
