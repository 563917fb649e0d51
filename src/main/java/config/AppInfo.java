package config;

import sdk.SdkContext;

/** The game's own settings: the app key it started the SDK with. */
public class AppInfo {

    private static final AppInfo INSTANCE = new AppInfo();

    public static class Settings {
        public String appKey;
    }

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public Settings getSettings() {
        Settings settings = new Settings();
        // Builds a fresh Settings on every call from SdkContext at that moment. Changing it leaves
        // the SDK untouched.
        settings.appKey = SdkContext.getInstance().appKey;
        return settings;
    }
}
