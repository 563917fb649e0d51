/*
 * Holds an empty Item type with no fields or methods.
 */
package content;

public class BadgeInfo {
    public static class Item {
    }
}
