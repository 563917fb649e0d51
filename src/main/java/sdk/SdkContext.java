package sdk;

import android.app.Activity;

import java.util.Map;

import common.PrefsUtil;

/** What the game handed the SDK when it started it: its app key, country, channel and extra start-up parameters. */
public class SdkContext {

    /**
     * Built eagerly, so every caller shares this one context from class load on.
     */
    private static final SdkContext INSTANCE = new SdkContext();

    public boolean initCalled = false;
    public String appKey = "";
    private int country;
    private String channel = "";
    private String extras = "";

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces all three values together; appKey and initCalled are left as they are.
     */
    public void configure(int country, String channel, String extras) {
        this.country = country;
        this.channel = channel;
        this.extras = extras;
    }

    /** The game's Activity, as the host's lifecycle calls hand it to SdkLifecycle. */
    public Activity getActivity() {
        return SdkLifecycle.getInstance().getActivity();
    }

    /** The extras as a map (a JSON object of strings), or null when the game gave none. */
    public Map<String, String> getStartupParams() {
        // Parsed again from the stored text on each call; nothing is cached here.
        return PrefsUtil.parseJsonStrToMap(extras);
    }
}
