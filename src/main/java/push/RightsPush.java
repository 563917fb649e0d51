package push;

import java.util.List;

/** The rights the server says the player holds. */
public class RightsPush {
    /**
     * Null when the push carries no rights.
     */
    public List<Right> rights;

    public static class Right {
        public String id;
        public long expireTime;
    }
}
