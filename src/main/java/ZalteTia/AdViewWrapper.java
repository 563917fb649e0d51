/*
 * Wraps one MaxAdView banner so callers can replace its listeners at any time and so auto refresh
 * follows whether the view is attached to a parent. The constructor installs fixed inner listeners
 * that forward each ad and revenue event to whichever caller listener is set at that moment, and
 * log display, click and revenue events through AdLogger. The usual order is addTo to place the
 * view, then loadAd; every onAdLoaded re-checks attachment to stop or restart auto refresh.
 * recycle stops refresh and detaches the view so it can be added to another layout.
 */
package ZalteTia;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public class AdViewWrapper {
    private MaxAdView adView = null;
    /**
     * Records the last start or stop made through this wrapper, starting as true; onAdLoaded reads
     * it so startAutoRefresh is only called when refresh was previously stopped.
     */
    private boolean autoRefreshEnabled = true;
    /**
     * Caller listeners stay null until set; every forwarding callback checks for null, so events
     * that arrive before a listener is set are simply dropped.
     */
    private MaxAdViewAdListener adListener;
    private MaxAdRevenueListener revenueListener;

    public AdViewWrapper(String adUnitId, Activity activity ) {
        adView = new MaxAdView( adUnitId, activity );
        // Set once on the MaxAdView; because each callback reads adListener when the event fires,
        // setListener can change the target later without touching the view.
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {
                if ( adListener != null ) {
                    adListener.onAdExpanded( ad );
                }
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                if ( adListener != null ) {
                    adListener.onAdCollapsed( ad );
                }
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                // Only keep refreshing while the view is attached to a parent
                if ( !isVisible() ) {
                    stopAutoRefresh();
                } else if ( !autoRefreshEnabled ) {
                    startAutoRefresh();
                }

                if ( adListener != null ) {
                    adListener.onAdLoaded( ad );
                }
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                if ( adListener != null ) {
                    adListener.onAdLoadFailed( s, maxError );
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if ( adListener != null ) {
                    adListener.onAdDisplayed( ad );
                }
                
                // The caller is notified first, and the log call runs after it whether or not a
                // listener is set.
                AdLogger.logAdEvent(LIg74Ea_mushroomb.Decoder.decode(new byte[]{} , ""), LIg74Ea_mushroomb.Decoder.decode(new byte[]{} , ""), ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if ( adListener != null ) {
                    adListener.onAdHidden( ad );
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if ( adListener != null ) {
                    adListener.onAdClicked( ad );
                }
                
                AdLogger.logAdEvent(LIg74Ea_mushroomb.Decoder.decode(new byte[]{} , ""), LIg74Ea_mushroomb.Decoder.decode(new byte[]{} , ""), ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if ( adListener != null ) {
                    adListener.onAdDisplayFailed( ad, error );
                }
            }
        });
        adView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                if ( revenueListener != null ) {
                    revenueListener.onAdRevenuePaid( ad );
                }
                
                AdLogger.logAdEvent(LIg74Ea_mushroomb.Decoder.decode(new byte[]{} , ""), LIg74Ea_mushroomb.Decoder.decode(new byte[]{} , ""), ad);
            }
        });
    }

    public void clean() {
    }

    public void setListener(MaxAdViewAdListener listener) {
        adListener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    /**
     * Width and height go straight into FrameLayout.LayoutParams, so pixel sizes or the
     * MATCH_PARENT and WRAP_CONTENT constants both work; a view that already has a parent must be
     * detached with recycle first, since Android rejects adding a child that has a parent.
     */
    public void addTo(FrameLayout layout, int width, int height) {
        layout.addView(adView, new FrameLayout.LayoutParams(width, height));
    }

    /**
     * Attached here means having any parent, not being on screen; a null view or any exception
     * while asking for the parent counts as not attached.
     */
    private boolean isVisible() {
        boolean visible = false;
        if (adView != null) {
            try {
                if (adView.getParent() != null) {
                    visible = true;
                }
            } catch (Exception e) {
                // Ignore
            }
        }
        return visible;
    }

    public void loadAd() {
        if ( adView != null ) {
            adView.loadAd();
        }
    }

    public void stopAutoRefresh() {
        if ( adView != null ) {
            adView.stopAutoRefresh();
            // The flag only changes when the view exists, so it stays in step with the real
            // refresh state.
            autoRefreshEnabled = false;
        }
    }

    public void startAutoRefresh() {
        if ( adView != null ) {
            adView.startAutoRefresh();
            autoRefreshEnabled = true;
        }
    }

    /**
     * Reflects the current attachment, so it returns null after recycle has detached the view.
     */
    public ViewParent getParent() {
        return adView.getParent();
    }

    public View getView() {
        return adView;
    }

    /**
     * Refresh is stopped before the view leaves its parent, so no refresh is left running for a
     * detached view; a parent that is not a ViewGroup makes the cast throw, which is ignored and
     * leaves the view attached.
     */
    public void recycle() {
        stopAutoRefresh();
        if (adView != null) {
            // Detach the view from its parent
            try {
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
            } catch(Exception e) {
                // Ignore
            }
        }
    }
}
