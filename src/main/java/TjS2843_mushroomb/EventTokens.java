package TjS2843_mushroomb;

import java.util.HashMap;
import java.util.Map;

/** The map from the SDK's event names to the attribution network's event tokens, as the config gives it. */
public class EventTokens {

    /**
     * Static and shared by every caller. setTokens swaps the whole map at once.
     */
    private static Map<String, String> tokens = new HashMap<>();

    public static Map<String, String> getTokens() {
        return tokens;
    }

    public static void setTokens(Map<String, String> eventTokens) {
        // Keeps the caller's map itself, and null too. getTokens hands back that same reference.
        tokens = eventTokens;
    }
}
