/*
 * Fetches the Play install referrer once per connection, then logs its query parameters, tracks it
 * through EventLogger, saves it through PrefsUtil and passes it to an optional ReferrerListener.
 * init opens an InstallReferrerClient whose setup callback reads the referrer and always ends the
 * connection; on disconnection it reconnects by calling init again. The static flags
 * referrerReceived and retryCount are shared by every connection attempt and stop the retries once
 * a referrer is handled or the limit is reached. getInstallReferrer and trackStoredReferrer work
 * from the saved value, so they return or send something only after a referrer has been handled.
 */
package referrer;

import common.PrefsUtil;
import SelteTra.LogHelper;

import IxdaRia.EventLogger;

import codec.StringCodec;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.appsflyer.AppState;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InstallReferrerHelper {

    /**
     * Public and not final; the static block below assigns it when the class loads.
     */
    public static String TAG = "";

    static {
        TAG = StringCodec.decode(new byte[]{}, "");
    }

    private static boolean referrerReceived = false;
    private static int retryCount = 0;
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that first
     * loads this class, and that thread must have one.
     */
    private static final Handler handler = new Handler();
    private Runnable runnable = null;
    private InstallReferrerClient referrerClient;
    private ReferrerListener listener;

    public static InstallReferrerHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private InstallReferrerHelper() {
    }

    public void init(final Context context) {
        // A restricted context returns without connecting and schedules no retry.
        if (context.isRestricted()) {
            return;
        }
        // Uses the application context so the client does not hold on to an Activity.
        referrerClient = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerResponse.OK:
                        Log.v(StringCodec.decode(new byte[]{}, ""), StringCodec.decode(new byte[]{}, ""));
                        try {
                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            // With both timestamps zero or negative, this break leaves the switch,
                            // and the connection is still ended below.
                            if (response.getInstallBeginTimestampSeconds() <= 0 && response.getReferrerClickTimestampSeconds() <= 0) {
                                break;
                            }
                            String referrer = response.getInstallReferrer();
                            Log.v(StringCodec.decode(new byte[]{}, ""), StringCodec.decode(new byte[]{}, "") + referrer);
                            if (!TextUtils.isEmpty(referrer)) {
                                handleReferrer(context.getApplicationContext(), referrer);
                                // Set only after handleReferrer returns for a non-empty referrer;
                                // an exception in it is caught below and leaves the flag false, so
                                // retries continue.
                                referrerReceived = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        Log.v(StringCodec.decode(new byte[]{}, ""), StringCodec.decode(new byte[]{}, ""));
                        break;
                    case InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        Log.v(StringCodec.decode(new byte[]{}, ""), StringCodec.decode(new byte[]{}, ""));
                        break;
                }
                // Runs for every response code, including codes that no case handles.
                if (referrerClient != null) {
                    referrerClient.endConnection();
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                Log.v(StringCodec.decode(new byte[]{}, ""), StringCodec.decode(new byte[]{}, ""));
                if (referrerClient != null) {
                    referrerClient.endConnection();
                }

                // Reconnect right away for the first attempts, then retry on a delay until the limit is reached
                // or the referrer was received.
                if (!referrerReceived && retryCount < 100) {
                    // Example: disconnections 1 to 100 reconnect immediately, taking retryCount
                    // from 0 to 100.
                    retryCount++;
                    init(context.getApplicationContext());
                    return;
                }

                // From here on, counts 101 to 119 each schedule a delayed retry, which makes 19 in
                // all, and count 120 stops the retries.
                retryCount++;
                if (referrerReceived || retryCount >= 120) {
                    if (runnable != null) {
                        handler.removeCallbacks(runnable);
                        runnable = null;
                    }
                    return;
                }

                // One Runnable is reused so removeCallbacks above can cancel whatever is pending.
                if (runnable == null) {
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            init(context.getApplicationContext());
                        }
                    };
                }
                // A delay of 180000 ms, which is three minutes.
                handler.postDelayed(runnable, 3 * 60 * 1000);
            }
        });
    }

    /**
     * Only a listener set before a referrer is handled gets called; there is no replay for it.
     */
    public void setListener(ReferrerListener listener) {
        this.listener = listener;
    }

    public String getInstallReferrer() {
        // Reads through AppState's context rather than the one passed to init, and falls back to
        // an empty string.
        return PrefsUtil.getByKey(AppState.getContext(), StringCodec.decode(new byte[]{}, ""), "");
    }

    /**
     * Sends nothing when no referrer has been saved or the saved value is empty.
     */
    public void trackStoredReferrer() {
        String referrer = getInstallReferrer();
        if (!TextUtils.isEmpty(referrer)) {
            trackReferrer(referrer);
        }
    }

    private void trackReferrer(String referrer) {
        try {
            EventLogger.sendEvent(StringCodec.decode(new byte[]{}, ""), referrer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order: logParams failures are caught so tracking, saving and the listener call still happen.
     */
    private void handleReferrer(Context context, String referrer) {
        try {
            logParams(context, referrer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        trackReferrer(referrer);
        PrefsUtil.putAndCommitKey(context, StringCodec.decode(new byte[]{}, ""), referrer);
        if (listener != null) {
            listener.onReferrer(referrer);
        }
    }

    private void logParams(Context context, String referrer) {
        // Parses a string built from the package name and the raw referrer, so the names listed
        // below can be read as its query parameters.
        Uri uri = Uri.parse(StringCodec.decode(new byte[]{}, "") + context.getPackageName() + StringCodec.decode(new byte[]{}, "") + referrer);
        List<String> params = Arrays.asList(
                StringCodec.decode(new byte[]{}, ""),
                StringCodec.decode(new byte[]{}, ""),
                StringCodec.decode(new byte[]{}, ""),
                StringCodec.decode(new byte[]{}, ""),
                StringCodec.decode(new byte[]{}, "")
        );

        // A LinkedHashMap keeps the entries in the order of the list above for the log lines.
        Map<String, String> eventParams = new LinkedHashMap<>();

        for (String param : params) {
            putParam(uri, param, eventParams);
        }

        for (Map.Entry<String, String> entry : eventParams.entrySet()) {
            Log.v(TAG, StringCodec.decode(new byte[]{}, "") + entry.getKey() + StringCodec.decode(new byte[]{}, "") + entry.getValue());
        }

        LogHelper.log(context, StringCodec.decode(new byte[]{}, ""), eventParams);

    }

    private void putParam(Uri uri, String key, Map<String, String> map) {
        // Parameters that are missing or empty are skipped, so the map holds only those that are
        // present.
        String value = uri.getQueryParameter(key);
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    private static class InstanceHolder {
        /**
         * Created on the first getInstance call; class initialisation makes that thread-safe
         * without locking.
         */
        private static final InstallReferrerHelper INSTANCE = new InstallReferrerHelper();
    }
}
