package example;

import com.appsflyer.draveZa_2;

import layaair.game.browser.ExportJavaFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import sdk.MushroomSdk;

/**
 * Starts the example host and plays a few of the game's calls; prints what comes back to the game.
 * Run by the README's start command (it is not one of the tests).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() {
        Robolectric.buildActivity(GameActivity.class).setup();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        // the rewarded unit, as a config change gives it: the start-up key that names it is hidden
        SolreRo.RewardedVideoManager.getInstance().changeAdUnitId("rewarded-unit");
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        MushroomSdk.countryCodeAsync(null);
        MushroomSdk.isNetworkAvailableAsync(null);
        MushroomSdk.isBillingInitSuccessAsync(null);
        MushroomSdk.hasRewardedVideoAdAsync(null, "level-end");
        MushroomSdk.showRewardedVideoAd("level-end");
        MushroomSdk.onEvent("level_up", "3");
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        System.out.println("== the game's callback heard: " + GameActivity.heard);
        System.out.println("== the game's script was answered: " + ExportJavaFunction.calls);
        System.out.println("== the analytics SDK was given: " + draveZa_2.records);
    }
}
