package util;

import android.app.Application;
import android.util.Log;

import com.appsflyer.AdjustHelper;
import com.appsflyer.AppState;

import ads.AdManager;
import referrer.InstallReferrerHelper;
import sdk.AnalyticsFacade;
import sdk.CallbackDispatcher;
import sdk.SdkContext;
import tracker.FirebaseTracker;

/**
 * Starts the SDK's parts on the app's side, each once: the app state, the event logger, attribution,
 * the ads and the install referrer. A part that fails to start is logged and the others still start.
 */
public class StartupManager {

    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    private static final StartupManager INSTANCE = new StartupManager();

    private Application application;
    private boolean started;

    public static StartupManager getInstance() {
        return INSTANCE;
    }

    public interface Step {
        void run() throws Exception;
    }

    /**
     * Only Exception is caught, so a failing part does not stop the next one; an Error still
     * propagates.
     */
    public static void step(String name, Step step) {
        try {
            step.run();
        } catch (Exception e) {
            Log.e(TAG, name + StringDecoder.decode(new byte[]{}, ""), e);
        }
    }

    /** The game's application, as its first activity hands it over. */
    public void init(Application application) {
        // Only the first application is kept; later calls are ignored.
        if (this.application == null) {
            this.application = application;
            // Set outside step, so AppState has the application even if its init throws.
            AppState.setApplication(application);
            step("app state", () -> AppState.init(application));
        }
    }

    public void start() {
        // Does nothing until init has given an application, and after that runs only once.
        if (started || application == null) {
            return;
        }
        started = true;
        step("event logger", () -> AnalyticsFacade.getInstance().initSdk(application));
        // appKey is read at this point, so it must be set before start is called.
        step("attribution", () -> AdjustHelper.init(application, SdkContext.getInstance().appKey));
        step("revenue tracker", () -> FirebaseTracker.getInstance().init());
        step("ads", () -> AdManager.getInstance().init(application));
        step("install referrer", () -> {
            // The listener is set before init so a referrer found during init reaches the
            // dispatcher.
            InstallReferrerHelper.getInstance().setListener(CallbackDispatcher.getInstance()::setReferrerUrl);
            InstallReferrerHelper.getInstance().init(application);
        });
    }
}
