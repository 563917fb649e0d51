/*
 * A single shared Gate answers permission checks. isAllowed tests membership in a set that no
 * method in this class adds to. isLocked returns false, and every allows variant returns true
 * whatever its arguments.
 */
package gate;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import strings.StringCodec;

public class Gate {
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;

    private static final Gate INSTANCE = new Gate();

    private final Set<String> allowed = new HashSet<>();

    /**
     * Every occurrence of the decoded substring is removed; a null url throws
     * NullPointerException.
     */
    public static String strip(String url) {
        return url.replace(StringCodec.decode(new byte[]{}, ""), "");
    }

    public static Gate getInstance() {
        return INSTANCE;
    }

    private Gate() {
    }

    public boolean isAllowed(String type) {
        return allowed.contains(type);
    }

    public boolean isLocked() {
        return false;
    }

    public boolean allows(String key, Map<String, Object> data) {
        return true;
    }

    public boolean allows(String key, int value) {
        return true;
    }

    public boolean allowsPair(String key1, String key2) {
        return true;
    }

    public boolean allowsFor(String key1, String key2) {
        return true;
    }
}
