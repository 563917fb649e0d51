/*
 * Checks that the install referrer helper, once started against the application, reads the
 * referrer that the Play client was given and hands it to its listener a single time. It also
 * checks that the helper keeps that referrer for later reads.
 */
package referrer;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;
import com.appsflyer.AppState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerHelperTest {

    @Test
    public void theReferrerIsStoredAndHandedOnOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // The helper's start reads the application from AppState, so the application is set first.
        AppState.setApplication(app);
        InstallReferrerClient.setReferrer(new ReferrerDetails("utm_source=ads&utm_campaign=winter", 10, 20));
        List<String> handed = new ArrayList<>();
        InstallReferrerHelper helper = InstallReferrerHelper.getInstance();
        helper.setListener(handed::add);

        helper.init(app);
        // Idling the main looper runs any work the start queued on it, so the listener has been
        // called before the assertions run.
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("utm_source=ads&utm_campaign=winter"), handed);
        assertEquals("utm_source=ads&utm_campaign=winter", helper.getInstallReferrer());
    }
}
