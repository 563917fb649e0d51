package core;

import config.ConfigManager;

/** The network optimiser's config: the data the remote game config carries with it. */
public class NetOptConfigStore {

    private static final NetOptConfigStore INSTANCE = new NetOptConfigStore();

    public static NetOptConfigStore getInstance() {
        return INSTANCE;
    }

    public Object getNetOptConfig() {
        // Hands back ConfigManager's data map typed as Object, so callers must cast it.
        return ConfigManager.getInstance().getDataMap();
    }
}
