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
public class PLhbExn_mushroomb_2Test {

    @Test
    public void theFirstLaunchAndTheNewDayAreToldOnce() {
        Application app = RuntimeEnvironment.getApplication();

        PLhbExn_mushroomb_2.init(app);
        assertTrue(PLhbExn_mushroomb_2.getIsNewDay());
        assertTrue(PLhbExn_mushroomb_2.isFirstLaunch());

        // a second start on the same day: no new day, and the next run is no first launch
        PLhbExn_mushroomb_2.init(app);
        assertFalse(PLhbExn_mushroomb_2.getIsNewDay());
        assertFalse(PrefsUtil.getByKey(app, "", true));
    }
}
