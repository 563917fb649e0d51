package com.appsflyer.ad.newbyear.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * One icon slot. Its config is made by hand: through IconAdManager.updateSlots every field of a slot
 * reads the one hidden key "", so its title is never empty and the title's hidden ellipsize name fails.
 */
@RunWith(RobolectricTestRunner.class)
public class IconControllerTest {

    private IconController slot(Activity activity, int dailyMax) {
        IconController slot = new IconController();
        slot.info = new AdInfo();
        slot.info.id = "lucky-box";
        slot.info.type = "";
        slot.info.url = "https://127.0.0.1/box";
        slot.limiter = new FrequencyLimiter(activity, slot.info.id);
        slot.limiter.setConfigDailyMax(dailyMax);
        return slot;
    }

    @Test
    public void theIconGoesIntoTheGameAtItsPlaceAndSizeWithItsPictureAndComesOutOnHide() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer()
                .write(Files.readAllBytes(Paths.get("src/main/res/drawable/mushroombtop1.png")))));
        server.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IconController slot = slot(activity, 1);
        slot.info.imageUrl = server.url("/icon.png").toString();

        assertTrue(slot.limiter.canShowAd());
        slot.show(activity, 120, 80, 10, 20);

        Icon icon = slot.icon;
        ImageView picture = (ImageView) icon.getChildAt(0);
        long end = System.currentTimeMillis() + 10_000;
        while (picture.getDrawable() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNotNull("the slot's picture is loaded into the icon", picture.getDrawable());
        assertEquals("/icon.png", server.takeRequest().getPath());
        server.shutdown();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(content, slot.container.getParent());
        assertSame(slot.container, icon.getParent());
        assertEquals(10f, icon.getX(), 0f);
        assertEquals(20f, icon.getY(), 0f);
        assertEquals(120, icon.getLayoutParams().width);
        assertEquals(80, icon.getLayoutParams().height);
        assertFalse("the daily maximum of one is used up", slot.limiter.canShowAd());

        slot.release();
        assertNull(icon.getParent());
        assertNull(slot.icon);
    }

    @Test
    public void theIconFollowsTheGameToANewScreen() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        IconController slot = slot(first, -1);
        slot.limiter = new FrequencyLimiter(first, "new-screen");
        slot.show(first, 120, 80, 10, 20);

        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        slot.show(second, 120, 80, 10, 20);

        assertSame(second.findViewById(android.R.id.content), slot.container.getParent());
        assertSame(slot.container, slot.icon.getParent());
        assertEquals(0, ((ViewGroup) first.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void aClickOnTheIconOpensItsPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IconController slot = slot(activity, -1);
        slot.show(activity, 120, 80, 10, 20);

        slot.icon.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://127.0.0.1/box", opened.getDataString());
    }
}
