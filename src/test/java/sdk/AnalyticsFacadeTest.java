/*
 * Tests the analytics facade without the game's callback in place. A resume reaches the event bus
 * only in the legacy mode. The default callback accepts orders and tokens. A notice dialog appears
 * while an activity is marked as resumed. BuildFlags.newMode and the singletons are static, so
 * each test sets the state it depends on before acting.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.appsflyer.AppState;
import com.appsflyer.BuildFlags;
import com.appsflyer.OrderInfo;

import java.util.ArrayList;
import java.util.List;

import draveZa.EventBus;
import draveZa.EventType;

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
        // The subscriber is registered before any resume, so every APP_STATE event published
        // afterwards lands in heard as "event data".
        EventBus.getInstance().subscribe((event, data) -> heard.add(event + " " + data), EventType.APP_STATE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppState.setApplication(activity.getApplication());

        BuildFlags.newMode = true;
        // In the new mode the facade publishes nothing on the bus, so the list stays empty.
        AnalyticsFacade.getInstance().onActivityResumed(activity);
        assertTrue(heard.isEmpty());

        BuildFlags.newMode = false;
        // In the legacy mode the same resume publishes one APP_STATE event with FOREGROUND as its
        // data.
        AnalyticsFacade.getInstance().onActivityResumed(activity);
        assertEquals(List.of("APP_STATE FOREGROUND"), heard);
    }

    @Test
    public void withoutTheGamesCallbackTheDefaultOneTakesWhatIsTold() {
        OrderInfo order = new OrderInfo();
        order.id = "gems";
        order.orderId = "7";
        // With no game callback registered, the dispatcher's default callback takes both the order
        // and the token and reports each as handled with true.
        assertTrue(CallbackDispatcher.getInstance().trackPurchases(List.of(order)));
        assertTrue(CallbackDispatcher.getInstance().setToken("token"));
    }

    @Test
    public void aNoticeIsShownWhileTheGameIsInFront() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The lifecycle is given the activity directly and then told it resumed, so the facade has
        // a foreground activity to attach the notice to.
        SdkLifecycle.getInstance().activity = activity;
        SdkLifecycle.getInstance().onActivityResumed(activity);

        AnalyticsFacade.getInstance().showNotice("Update ready", false, "", "");
        // The dialog is shown through the main looper, so the looper is idled before the shadow is
        // asked for the latest dialog.
        ShadowLooper.idleMainLooper();

        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
