package model;

import java.util.Map;

/** The session the game's server opens for a player: its device, user id, token, account and extra data. */
public class SessionModels {

    public static class Session {
        public Device config;
        /**
         * A number here, while SessionData.Config.uid is text; convert when moving between them.
         */
        public long uid;
        public String token;
        public Account account;
        public Map<String, Object> extra;
    }

    public static class Device {
        public String id;
    }

    public static class Account {
    }
}
