/*
 * Counts video ad impressions per 24-hour window in shared preferences and sends milestone
 * analytics events. Each call to onVideoAdShown runs the whole path: init stores the first-launch
 * time once and lazily creates the Firebase client and the milestone set.
 * resetDailyCounterIfNeeded then says whether the window rolled over, which zeroes the stored
 * count. The count is incremented and saved, a tracking event goes out from the fifth ad on, and
 * logCounterEvent reports counts of 3, 5, 8 or 12 only during the first day after launch.
 */
package ads;

import android.text.format.DateUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashSet;
import java.util.Set;

import com.appsflyer.AppState;

import common.PrefsUtil;
import strings.StringDecoder;

/**
 * 视频广告展示次数
 */
public class GameAdsCounter {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Created eagerly when the class loads; the private constructor makes this the only instance.
     */
    private static final GameAdsCounter INSTANCE= new GameAdsCounter();

    public static GameAdsCounter getInstance() {
        return INSTANCE;
    }

    private GameAdsCounter() {
    }

    private FirebaseAnalytics analytics = null;
    /**
     * Counts that earn a Firebase event; stays null until init runs.
     */
    private Set<Integer> trackedCounts;

    private static String keyVideo = "KEY_GAME_ADS_COUNTER_VIDEO";
    private static String keyTime24h = "KEY_GAME_ADS_COUNTER_TIME_24H";
    private static String keyLaunchTime = "KEY_GAME_ADS_COUNTER_LAUNCH_TIME";

    // The decoded keys replace the plain defaults above.
    static {
        keyTime24h = StringDecoder.decode(new byte[]{}, "");
        keyLaunchTime = StringDecoder.decode(new byte[]{}, "");
        keyVideo = StringDecoder.decode(new byte[]{}, "");
    }

    private void init() {
        // The launch time is written only when unset, so later calls keep the first value and
        // daysSinceLaunch measures from the first init.
        long launchTime = PrefsUtil.getByKey(AppState.getContext(), keyLaunchTime, 0L);
        if (launchTime == 0L) {
            PrefsUtil.putAndCommitKey(AppState.getContext(), keyLaunchTime, System.currentTimeMillis());
        }

        // The client and the set are created together, so the null checks in logCounterEvent treat
        // them as one state.
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(AppState.getContext());
            trackedCounts = new HashSet<>();
            trackedCounts.add(3);
            trackedCounts.add(5);
            trackedCounts.add(8);
            trackedCounts.add(12);
        }
    }

    public void onVideoAdShown() {
        try {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            init();
            // The reset runs before the read, so the first ad of a new window is counted as 1.
            if (resetDailyCounterIfNeeded()) {
                PrefsUtil.putAndCommitKey(AppState.getContext(), keyVideo, 0);
            }
            int videoCnt = PrefsUtil.getByKey(AppState.getContext(), keyVideo, 0);
            videoCnt++;
            PrefsUtil.putAndCommitKey(AppState.getContext(), keyVideo, videoCnt);
            // This fires on every ad from the fifth onward within a window, not once.
            if (videoCnt >= 5) {
                com.appsflyer.AdjustHelper.trackEvent(StringDecoder.decode(new byte[]{}, ""));
            }
            logCounterEvent(videoCnt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logCounterEvent(int counter) {
        if (analytics == null || trackedCounts == null || !trackedCounts.contains(counter)) {
            return;
        }
        // Only day 0 counts: from the stored launch time up to 24 hours later.
        if (daysSinceLaunch() != 0L) {
            return;
        }
        if (counter == 3) {
            analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), null);
        } else if (counter == 5) {
            analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), null);
        } else if (counter == 8) {
            analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), null);
        } else if (counter == 12) {
            analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), null);
        }
    }


    /**
     * 24小时刷新次数
     **/
    private boolean resetDailyCounterIfNeeded() {
        long time24 = PrefsUtil.getByKey(AppState.getContext(), keyTime24h, 0L);
        long current = System.currentTimeMillis();
        //小时向下取整 , pastTimeHour与currentTimeHour > 24 , round this diff to 24小时整数倍
        int hourCount = (int) (current / DateUtils.HOUR_IN_MILLIS) -
                (int) (time24 / DateUtils.HOUR_IN_MILLIS);

        int count = hourCount / 24;
        if (hourCount >= 24) {
            // The start moves forward by whole days to stay aligned with the first one: a gap of
            // 50 hours gives count 2 and moves it 48 hours.
            long pastTimeRounded = time24 + count * DateUtils.DAY_IN_MILLIS;//round到最近的24整数倍结果
            // With no stored start the gap is huge, so the first call returns true and the window
            // begins now.
            pastTimeRounded = time24 == 0L ? current : pastTimeRounded;
            PrefsUtil.putAndCommitKey(AppState.getContext(), keyTime24h, pastTimeRounded);
            return true;
        }

        return false;
    }

    /**
     * Whole days, rounded down; returns 0 while no launch time is stored.
     */
    private long daysSinceLaunch() {
        long launchTime = PrefsUtil.getByKey(AppState.getContext(), keyLaunchTime, 0L);
        if (launchTime == 0L) {
            return 0L;
        } else {
            long timeInterval = System.currentTimeMillis() - launchTime;
            return timeInterval / DateUtils.DAY_IN_MILLIS;
        }
    }
}
