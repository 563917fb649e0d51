/*
 * Holds the empty Cover and Splash types, each with no fields.
 */
package content;

public class MediaInfo {
    public static class Cover {
    }

    public static class Splash {
    }
}
