package model;

import java.util.Map;

/** The remote game config the SDK keeps: its settings and the extra data that came with them. */
public class ConfigModel {

    public static class ConfigData {
        public ConfigResponse.Settings config;
        /**
         * Values keep whatever JSON type they had; readers must cast.
         */
        public Map<String, Object> extra;
    }
}
