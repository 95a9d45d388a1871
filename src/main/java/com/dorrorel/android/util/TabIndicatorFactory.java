/*
 * Inflates a fresh tab_indicator view on each call and fills its icon and label, for use as a
 * tab's indicator.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;

/**
 * Builds a tab's indicator: its icon above its label.
 */
public class TabIndicatorFactory {

    private final Context context;

    public TabIndicatorFactory(Context context) {
        this.context = context;
    }

    public View createIndicator(String label, Drawable icon) {
        // With a null root, the layout's own layout_ attributes are dropped; whichever parent adds
        // the view sets its layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_indicator, null);
        ((ImageView) view.findViewById(R.id.TabIcon)).setImageDrawable(icon);
        ((TextView) view.findViewById(R.id.TabLabel)).setText(label);
        return view;
    }
}
