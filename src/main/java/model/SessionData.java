package model;

import java.util.Map;

/** The player's session as the game's server describes it: the device key, user id and settings. */
public class SessionData {

    public static class Config {
        public String deviceKey;
        public String uid;
        /**
         * Values keep their JSON types; readers cast what they take out.
         */
        public Map<String, Object> settings;
    }

    public static class UserInfo {
        public String name;
    }
}
