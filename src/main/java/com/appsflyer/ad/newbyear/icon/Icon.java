package com.appsflyer.ad.newbyear.icon;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import decoder.StringDecoder;

/**
 * Shows an ad image loaded from AdInfo.imageUrl through Glide, with an optional single-line black
 * title aligned to the image's bottom edge. The width and height passed in are not applied as view
 * sizes. They only choose how the image is centred and how far the title is lifted.
 */
public class Icon extends RelativeLayout {
    private AdInfo info;

    private int width;
    private int height;

    public Icon(Context context) {
        super(context);
    }

    public Icon(Context context, AdInfo info, int width, int height) {
        super(context);
        this.info = info;
        this.width = width;
        this.height = height;
        initView(context);
    }

    private void initView(final Context context) {
        if (info != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The rule depends on which side is longer. It centres horizontally when wider,
            // vertically when taller, and on both axes when square.
            if (width > height) {
                lp.addRule(CENTER_HORIZONTAL);
            } else if (width < height) {
                lp.addRule(CENTER_VERTICAL);
            } else {
                lp.addRule(CENTER_IN_PARENT);
            }

            ImageView icon = new ImageView(context);
            icon.setId(generateViewId());
            // With an empty or null imageUrl, the image view is still added but nothing is loaded
            // into it, and the title keeps its placement.
            if (!TextUtils.isEmpty(info.imageUrl)) {
                Glide.with(context)
                        .load(info.imageUrl)
                        .into(icon);
            }
            addView(icon, lp);

            if (!TextUtils.isEmpty(info.title)) {
                RelativeLayout.LayoutParams titlePs = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                titlePs.addRule(RelativeLayout.ALIGN_BOTTOM, icon.getId());

                titlePs.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // When the area is taller than wide, the title is lifted by half the extra height.
                // For example, width 100 and height 160 give a bottom margin of (160 − 100) / 2 =
                // 30.
                if (width < height) {
                    titlePs.bottomMargin = (height - width) / 2;
                } 

                TextView title = new TextView(context);
                title.setSingleLine(true);
                // TruncateAt.valueOf needs the decoded text to match an enum constant name
                // exactly. Otherwise it throws IllegalArgumentException and the view cannot be
                // built.
                title.setEllipsize(TextUtils.TruncateAt.valueOf(StringDecoder
                        .decode(new byte[]{}, "")));
                title.setTextColor(Color.BLACK);
                title.setText(info.title);
                addView(title, titlePs);
            }
        }
    }

}
