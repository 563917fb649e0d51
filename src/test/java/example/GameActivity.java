package example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.appsflyer.OrderInfo;
import com.appsflyer.ProductInfo;
import com.appsflyer.RightInfo;

import java.util.ArrayList;
import java.util.List;

import sdk.MushroomSdk;
import sdk.SdkLifecycle;
import seldaNix.ErrorLoggingListener;

/**
 * The game's part, played under Robolectric: an Activity that starts the SDK as a game does and forwards
 * its lifecycle. What the SDK tells the game through its callback is kept in {@link #heard}.
 */
public class GameActivity extends Activity {

    /** The start-up parameters the game hands over (initWithExtras), e.g. its server's hosts. */
    public static String extras = "{}";
    /** Whether the game's script takes what it is told; a game that is not ready yet refuses. */
    public static boolean ready = true;
    public static final List<String> heard = new ArrayList<>();
    public FrameLayout gameView;

    /** The game's answer to the SDK's callbacks. */
    static class GameCallback extends ErrorLoggingListener {
        @Override
        public void onRewardedVideoAdClosed(String message) {
            heard.add("rewarded closed " + message);
        }

        @Override
        public boolean trackEvents(List<ProductInfo> products) {
            for (ProductInfo p : products) heard.add("product " + p.id + " " + p.price);
            return ready;
        }

        @Override
        public boolean trackPurchases(List<OrderInfo> orders) {
            if (ready) for (OrderInfo o : orders) heard.add("order " + o.id + " " + o.orderId);
            return ready;
        }

        @Override
        public boolean trackRecords(List<RightInfo> rights) {
            if (ready) for (RightInfo r : rights) heard.add("right " + r.id);
            return ready;
        }

        @Override
        public boolean setReferrerUrl(String url) {
            heard.add("referrer " + url);
            return ready;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameView = new FrameLayout(this);
        setContentView(gameView);
        SdkLifecycle.getInstance().init(this, new GameCallback(), gameView);
        MushroomSdk.initWithExtras("game-key", 1, "play", extras);
        SdkLifecycle.getInstance().onActivityCreated(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkLifecycle.getInstance().onActivityStarted(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkLifecycle.getInstance().onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkLifecycle.getInstance().onActivityPaused(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkLifecycle.getInstance().onActivityStopped(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkLifecycle.getInstance().onActivityDestroyed(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkLifecycle.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
}
