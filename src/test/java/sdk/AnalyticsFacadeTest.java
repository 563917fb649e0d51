package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.appsflyer.PLhbExn_mushroomb_2;
import com.appsflyer.TjS2843_mushroomb_2;
import com.appsflyer.rhUHz8D_mushroomb_2;

import java.util.ArrayList;
import java.util.List;

import draveZa.EventBus;
import draveZa.ZalteTia_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The facade's two sides, the default callback and the notice, without the game's callback. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsFacadeTest {

    @Test
    public void aResumeGoesToTheNewOrTheLegacySideByTheMode() {
        List<Object> heard = new ArrayList<>();
        EventBus.getInstance().subscribe((event, data) -> heard.add(event + " " + data), ZalteTia_2.APP_STATE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PLhbExn_mushroomb_2.setApplication(activity.getApplication());

        TjS2843_mushroomb_2.newMode = true;
        AnalyticsFacade.getInstance().onActivityResumed(activity);
        assertTrue(heard.isEmpty());

        TjS2843_mushroomb_2.newMode = false;
        AnalyticsFacade.getInstance().onActivityResumed(activity);
        assertEquals(List.of("APP_STATE FOREGROUND"), heard);
    }

    @Test
    public void withoutTheGamesCallbackTheDefaultOneTakesWhatIsTold() {
        rhUHz8D_mushroomb_2 order = new rhUHz8D_mushroomb_2();
        order.id = "gems";
        order.orderId = "7";
        assertTrue(CallbackDispatcher.getInstance().trackPurchases(List.of(order)));
        assertTrue(CallbackDispatcher.getInstance().setToken("token"));
    }

    @Test
    public void aNoticeIsShownWhileTheGameIsInFront() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkLifecycle.getInstance().activity = activity;
        SdkLifecycle.getInstance().onActivityResumed(activity);

        AnalyticsFacade.getInstance().showNotice("Update ready", false, "", "");
        ShadowLooper.idleMainLooper();

        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
