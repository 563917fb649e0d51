/*
 * Single-method callback that hands one string result back.
 */
package SolreRo;

public interface StringCallback {
    void onResult(String result);
}
