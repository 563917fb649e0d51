/*
 * Callback that handleReferrer uses to hand over each handled, non-empty referrer string.
 */
package referrer;

public interface ReferrerListener {
    void onReferrer(String referrer);
}
