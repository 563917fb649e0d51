package com.appsflyer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import common.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app state: the first launch and a new day are each told once. */
@RunWith(RobolectricTestRunner.class)
public class AppStateTest {

    @Test
    public void theFirstLaunchAndTheNewDayAreToldOnce() {
        Application app = RuntimeEnvironment.getApplication();

        AppState.init(app);
        assertTrue(AppState.getIsNewDay());
        assertTrue(AppState.isFirstLaunch());

        // a second start on the same day: no new day, and the next run is no first launch
        AppState.init(app);
        assertFalse(AppState.getIsNewDay());
        assertFalse(PrefsUtil.getByKey(app, "", true));
    }
}
