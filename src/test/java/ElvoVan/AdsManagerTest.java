package ElvoVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.FullscreenAd;
import com.appsflyer.AppState;

import java.util.ArrayList;
import java.util.List;

import SolreRo.AdEventListener;
import SolreRo.BannerAdManager;
import SolreRo.RewardedVideoManager;
import ads.InterstitialManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The ad chain from AdsManager down to the MAX stand-in; each test class runs in its own JVM. */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    private final List<String> rewarded = new ArrayList<>();
    private final List<String> interstitial = new ArrayList<>();
    private FrameLayout container;

    /**
     * Records each callback as a word so a test can compare the exact order of events.
     */
    private AdEventListener recorder(List<String> events) {
        return new AdEventListener() {
            public void onAdLoaded(String id) {
            }

            public void onAdShow(String id) {
                events.add("show");
            }

            public void onAdClicked(String id) {
                events.add("click");
            }

            public void onAdError(String id) {
                events.add("error");
            }

            public void onAdClosed(String id) {
                events.add("close");
            }

            public void onAdRewarded(String id) {
                events.add("reward");
            }
        };
    }

    /** Starts the ads as the start does, with the given MAX units. */
    private AdsManager start(String rewardedUnit, String interstitialUnit) {
        // The application and current activity are set before any ad manager starts.
        AppState.setApplication(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppState.setCurrentActivity(activity);
        container = new FrameLayout(activity);
        activity.setContentView(container);
        RewardedVideoManager.getInstance().setAdUnitId(rewardedUnit);
        InterstitialManager.getInstance().setAdUnitId(interstitialUnit);
        // The three units are set before AdManager and AdsManager start, since the start uses
        // them.
        BannerAdManager.getInstance().setAdUnitId("banner-unit");
        AdManager.getInstance().init();
        AdsManager ads = AdsManager.getInstance();
        ads.setRewardedListener(recorder(rewarded));
        ads.setInterstitialListener(recorder(interstitial));
        ads.init(activity, container);
        // Runs what the start posted to the main looper before the test goes on.
        ShadowLooper.idleMainLooper();
        return ads;
    }

    /**
     * The failing-display flag is static, so it is reset after each test.
     */
    @After
    public void displaysWork() {
        FullscreenAd.displayFails = false;
    }

    @Test
    public void withoutARewardedAdAnInterstitialStandsInAndPaysTheReward() {
        // An empty rewarded unit leaves only the interstitial to stand in.
        AdsManager ads = start("", "interstitial-unit");

        assertTrue(ads.hasRewardedVideo("level-end"));
        ads.showRewardedVideo("level-end");

        // The reward reaches the rewarded listener, while the interstitial listener sees only its
        // own show and close.
        assertEquals(List.of("reward", "close"), rewarded);
        assertEquals(List.of("show", "close"), interstitial);

        // the next plain interstitial pays nothing
        ShadowLooper.idleMainLooper();
        ads.showInterstitialAd("menu");
        assertEquals(List.of("reward", "close"), rewarded);
    }

    @Test
    public void aFailedInterstitialIsLoadedAgainSecondsLater() {
        AdsManager ads = start("", "interstitial-unit");
        // Every display from here on fails.
        FullscreenAd.displayFails = true;

        ads.showInterstitialAd("menu");

        assertEquals(List.of("close"), interstitial);
        // Time until the next task on the main looper, taken as the reload delay.
        long wait = shadowMainLooper().getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
        assertTrue("the retry waits " + wait + " ms", wait >= 1000);
    }

    @Test
    public void aFailedDisplayEndsTheFlow() {
        // An empty interstitial unit leaves nothing to stand in for the failed rewarded display.
        AdsManager ads = start("rewarded-unit", "");
        FullscreenAd.displayFails = true;

        ads.showRewardedVideo("level-end");

        // The failed display reports only a close, with no show and no reward.
        assertEquals(List.of("close"), rewarded);
    }
}
