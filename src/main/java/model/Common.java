/*
 * Holds the empty Badge and Header types, each with no fields.
 */
package model;

public class Common {
    public static class Badge {
    }

    public static class Header {
    }
}
