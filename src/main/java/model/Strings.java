/*
 * Empty class with no fields, methods or behavior.
 */
package model;

public class Strings {
}
