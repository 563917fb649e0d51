package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsUtilTest {

    @Test
    public void aStringComesBackAsWrittenAndIsNotStoredPlain() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsUtil.putAndCommitKey(context, "k", "https://game.example/api");

        assertEquals("https://game.example/api", PrefsUtil.getByKey(context, "k", "none"));
        String stored = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("k", null);
        assertNotEquals("https://game.example/api", stored);
    }

    @Test
    public void aMissingKeyGivesItsDefault() {
        Context context = RuntimeEnvironment.getApplication();

        assertEquals("fallback", PrefsUtil.getByKey(context, "absent", "fallback"));
        assertEquals(7L, PrefsUtil.getByKey(context, "absent", 7L));
    }
}
