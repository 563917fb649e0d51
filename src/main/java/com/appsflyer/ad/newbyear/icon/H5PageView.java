/*
 * Builds a vertical page with a coloured header above a WebView that loads AdInfo.url. For one
 * decoded style value, the header is taller and holds a progress bar and text that count down
 * info.duration seconds. When the countdown finishes, the page marks itself rewarded and calls
 * onReward. After that, tapping the box calls onRewardClick. The close button, and the back key
 * when there is no web history, call onClose. All three callbacks go to a single Listener, which
 * is set by setH5Listener.
 */
package com.appsflyer.ad.newbyear.icon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;

import com.android.game.R;

import decoder.StringDecoder;

public class H5PageView extends LinearLayout {
    private WebView webView;
    private TextView countdownText;
    private ProgressBar progressBar;

    private AdInfo info;
    private CountDownTimer timer;

    private boolean rewarded = false;

    /**
     * Package-private so the owner can clear it on teardown. Each notify method checks it for
     * null, so callbacks after clearing are dropped.
     */
    Listener listener;

    public H5PageView(Context context) {
        super(context);
    }

    /**
     * info must be non-null: init and initHeader read url, style and duration from it straight
     * away. The one-argument constructor builds no children.
     */
    public H5PageView(Context context, AdInfo info) {
        super(context);
        this.info = info;
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // The header is added first, so it sits above the WebView in this vertical layout. The
        // WebView's MATCH_PARENT height then fills what is left.
        initHeader(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        webView = new WebView(context);
        addView(webView, layoutParams);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            @RequiresApi(api = 21)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                try {
                    String url = request.getUrl().toString();
                    // A URL that starts with any of the three decoded prefixes is not loaded in
                    // the page. Instead it is sent to an Intent whose action is decoded, with the
                    // URL as its data, and returning true stops the WebView from loading it. If
                    // building or starting the Intent throws, the exception is printed and the
                    // call falls through to the default, which lets the WebView handle the URL.
                    if (!TextUtils.isEmpty(url) && (url.startsWith(StringDecoder
                            .decode(new byte[]{}, "") ) || url.startsWith(StringDecoder
                            .decode(new byte[]{}, "")) || url.startsWith(StringDecoder
                            .decode(new byte[]{}, ""))) ) {
                        Intent intent = new Intent(
                                StringDecoder.decode(new byte[]{}, ""));
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.shouldOverrideUrlLoading(view, request);

            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are switched on for the loaded page. The plain
        // WebChromeClient is set just before this.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.loadUrl(info.url);
        webView.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is handled. Back first walks the WebView history and consumes the
                // event. With no history left, it notifies close but returns false, so the event
                // still reaches the rest of the system.
                if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        notifyClose();
                    }
                }
                return false;
            }
        });


    }

    private void initHeader(Context context) {
        int headerHeight;
        // This style comparison also decides, at the check further down, whether the countdown box
        // is built. The 153dp header leaves room for that box, which starts 60dp from the top,
        // while the other style gets 63dp. Both header and background colour come from decoded
        // strings.
        if (TextUtils.equals(info.style, StringDecoder.decode(new byte[]{}, ""))) {
            headerHeight = dpToPx(context, 153);
        } else {
            headerHeight = dpToPx(context, 63);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, headerHeight);
        RelativeLayout rl = new RelativeLayout(context);
        rl.setBackgroundColor(Color.parseColor(StringDecoder
                .decode(new byte[]{}, "")));

        addView(rl, layoutParams);

        // The close image is pinned to the top-left corner with 10dp margins. A tap on it reports
        // close, just like back with no history.
        RelativeLayout.LayoutParams closePs = new RelativeLayout.LayoutParams(-2, -2);
        closePs.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        closePs.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        closePs.leftMargin = dpToPx(context, 10);
        closePs.topMargin = dpToPx(context, 10);
        ImageView close = new ImageView(context);
        close.setImageResource(R.drawable.mushroombtop1);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClose();
            }
        });
        rl.addView(close, closePs);

        RelativeLayout.LayoutParams titlePs = new RelativeLayout.LayoutParams(-2, -2);
        titlePs.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titlePs.topMargin = dpToPx(context, 15);
        TextView title = new TextView(context);
        title.setText(StringDecoder.decode(new byte[]{}, ""));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        rl.addView(title, titlePs);

        if (TextUtils.equals(info.style, StringDecoder.decode(new byte[]{}, ""))) {
            RelativeLayout.LayoutParams box1 = new RelativeLayout.LayoutParams(-1, -2);
            box1.topMargin = dpToPx(context, 60);
            ConstraintLayout box = new ConstraintLayout(context);
            rl.addView(box, box1);
            // Tapping the box before the countdown has finished does nothing. Only once rewarded
            // is true does it report onRewardClick.
            box.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rewarded) {
                        notifyRewardClick();
                    }
                }
            });

            ConstraintLayout.LayoutParams boxImgPs = new ConstraintLayout.LayoutParams(-2, -2);
            boxImgPs.topToTop = ConstraintSet.PARENT_ID;
            boxImgPs.rightToRight = ConstraintSet.PARENT_ID;
            boxImgPs.rightMargin = dpToPx(context, 10);
            ImageView boxImg = new ImageView(context);
            boxImg.setId(generateViewId());
            boxImg.setImageResource(R.drawable.mushroombtop3);
            box.addView(boxImg, boxImgPs);

            // A width of 0 lets the constraints size the bar. It runs from 40dp off the parent's
            // left edge to 10dp before the box image, and is centred vertically on that image at a
            // height of 15dp.
            ConstraintLayout.LayoutParams procressPs = new ConstraintLayout.LayoutParams(0, dpToPx(context, 15));
            procressPs.leftMargin = dpToPx(context, 40);
            procressPs.rightMargin = dpToPx(context, 10);
            procressPs.topToTop = boxImg.getId();
            procressPs.bottomToBottom = boxImg.getId();
            procressPs.rightToLeft = boxImg.getId();
            procressPs.leftToLeft = ConstraintSet.PARENT_ID;
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setId(generateViewId());
            // The max is set in milliseconds to match the timer's progress. For example, a
            // duration of 30 gives a max of 30000. When the duration is 0 or less, the bar keeps
            // its default max and no timer starts.
            if (info.duration > 0) {
                progressBar.setMax((int) (info.duration * 1000));
            }

            progressBar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.mushroombprogress1, null));
            box.addView(progressBar, procressPs);

            ConstraintLayout.LayoutParams boxTextPs = new ConstraintLayout.LayoutParams(-2, -2);
            boxTextPs.leftToLeft = progressBar.getId();
            boxTextPs.rightToRight = progressBar.getId();
            boxTextPs.topToBottom = progressBar.getId();
            boxTextPs.topMargin = dpToPx(context, 10);
            countdownText = new TextView(context);
            countdownText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            countdownText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            countdownText.setTextColor(Color.WHITE);
            countdownText.setText(StringDecoder.decode(new byte[]{}, "") + info.duration +
                    StringDecoder.decode(new byte[]{}, ""));
            box.addView(countdownText, boxTextPs);

            // Only this style starts the countdown during construction. refresh can later start it
            // for any style, and the null checks in the timer let it run without the bar or text.
            startTimer();
        }

    }

    private int dpToPx(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Clears the reward first, then cancels any running timer before starting a new one, so two
     * countdowns never run at the same time and the box cannot be claimed early.
     */
    public void refresh() {
        rewarded = false;
        stopTimer();
        if (countdownText != null) {
            countdownText.setText(StringDecoder.decode(new byte[]{}, "") + info.duration
                    + StringDecoder.decode(new byte[]{}, ""));
        }
        startTimer();
    }

    private void startTimer() {
        if (info.duration > 0) {
            // The timer ticks every 50 ms over duration × 1000 ms. It is only created when the
            // duration is positive, so with no duration, rewarded stays false and onReward never
            // fires.
            timer = new CountDownTimer(info.duration * 1000, 50) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Progress is the time elapsed in milliseconds. For example, a duration of 15
                    // with 9950 ms left gives 15000 − 9950 = 5050.
                    int progress = (int) (info.duration * 1000 - millisUntilFinished);
                    if (progressBar != null) {
                        progressBar.setProgress(progress);
                    }
                }

                @Override
                public void onFinish() {
                    if (countdownText != null) {
                        countdownText.setText(StringDecoder.decode(new byte[]{}, ""));
                    }
                    if (progressBar != null) {
                        // Ticks arrive at 50 ms steps and may stop short of the end, so the bar is
                        // filled to its max here.
                        progressBar.setProgress(progressBar.getMax());
                    }
                    // The flag is set before the callback runs, so by the time onReward is
                    // delivered, a tap on the box already reports onRewardClick.
                    rewarded = true;
                    onReward();
                }

            }.start();
        }
    }

    public void setH5Listener(Listener listener) {
        this.listener = listener;
    }

    private void onReward() {
        if (listener != null) {
            listener.onReward();
        }
    }

    private void notifyClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    private void notifyRewardClick() {
        if (listener != null) {
            listener.onRewardClick();
        }
    }


    /**
     * Cancels the timer and drops it. A later call with no timer does nothing, and startTimer
     * creates a new one when needed.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface Listener {
        void onRewardClick();

        void onClose();

        void onReward();

    }
}
