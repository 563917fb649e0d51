/*
 * Plain holder for two public string identifiers, with no behavior.
 */
package model;

public class Identifiers {
    public String firstId;
    public String secondId;
}
