package sdk;

import java.util.Map;

import common.PrefsUtil;

/** What the game handed the SDK when it started it: its country, channel and extra start-up parameters. */
public class SdkContext {

    private static final SdkContext INSTANCE = new SdkContext();

    public boolean initCalled = false;
    private int country;
    private String channel = "";
    private String extras = "";

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public void configure(int country, String channel, String extras) {
        this.country = country;
        this.channel = channel;
        this.extras = extras;
    }

    /** The extras as a map (a JSON object of strings), or null when the game gave none. */
    public Map<String, String> getStartupParams() {
        return PrefsUtil.parseJsonStrToMap(extras);
    }
}
