/*
 * Wraps an H5PageView as a full-screen layer added on top of an Activity's content and forwards
 * the view's reward, reward-click and close callbacks to one Listener. Closing from the view, or
 * calling recycle, goes through remove: it detaches and disposes the view, then reports onClose.
 * show and hide toggle visibility and restart or stop the view's countdown. They do nothing once
 * remove has run.
 */
package com.appsflyer.ad.newbyear.icon;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class H5Page {
    private H5PageView h5PageView;
    private Listener listener;

    /**
     * The page is created, wired and attached right away, with no separate attach step. Its
     * listener routes onClose to remove, so the back key or the close button tears the page down.
     */
    public H5Page(Activity activity, AdInfo info) {
        if (h5PageView == null) {
            h5PageView = new H5PageView(activity, info);
            h5PageView.setH5Listener(new H5PageView.Listener() {
                @Override
                public void onReward() {
                    H5Page.this.onReward();
                }

                @Override
                public void onRewardClick() {
                    H5Page.this.onRewardClick();
                }

                @Override
                public void onClose() {
                    H5Page.this.remove();
                }
            });
            // The value -1 is MATCH_PARENT for both sides, so addContentView stacks the page over
            // the whole existing content.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
            activity.addContentView(h5PageView, layoutParams);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void recycle() {
        remove();
    }

    /**
     * Showing calls refresh, which resets the reward flag and restarts the countdown from the full
     * duration, so each show begins a new countdown.
     */
    public void show() {
        if (h5PageView != null) {
            h5PageView.setVisibility(View.VISIBLE);
            h5PageView.refresh();
        }
    }

    /**
     * Hiding only pauses by cancelling the timer. Progress is not reset until the next show.
     */
    public void hide() {
        if (h5PageView != null) {
            h5PageView.setVisibility(View.INVISIBLE);
            h5PageView.stopTimer();
        }
    }


    /**
     * Clearing the view's listener and dropping the reference stops further callbacks. Nulling our
     * own listener after onClose means a second remove or recycle does not report close again.
     */
    private void remove() {
        if (h5PageView != null) {
            try {
                if (h5PageView.getParent() != null) {
                    ((ViewGroup) h5PageView.getParent()).removeView(h5PageView);
                }
                h5PageView.stopTimer();
                // The listener field in H5PageView is package-private, which is what allows it to
                // be cleared directly here.
                h5PageView.listener = null;
                h5PageView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (listener != null) {
            listener.onClose();
            listener = null;
        }
    }

    private void onReward() {
        if (listener != null) {
            listener.onReward();
        }
    }

    private void onRewardClick() {
        if (listener != null) {
            listener.onRewardClick();
        }
    }

    public interface Listener {
        //关闭网页事件
        void onClose();

        //奖励事件
        void onReward();

        //领取奖励点击事件
        void onRewardClick();
    }
}
