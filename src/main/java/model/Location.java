/*
 * Holds an empty Region type with no fields or methods.
 */
package model;

public class Location {
    public static class Region {
    }
}
