/*
 * A centred vertical pair, an icon over a line of text, built in code so that it works from code
 * or from XML; the setters only change the two children.
 */
package com.lorlerio.dailyalert.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What a list shows when it has nothing: an icon over a line of text, centred.
 */
public class EmptyView extends LinearLayout {
    private final ImageView icon;
    private final TextView text;

    /**
     * Delegates to the two-argument constructor with no XML attributes.
     */
    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        text = new TextView(context);
        // The parent's gravity centres the two views; this also centres each line when the text
        // wraps.
        text.setGravity(Gravity.CENTER);
        addView(icon);
        addView(text);
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public CharSequence getDescription() {
        return text.getText();
    }

    public void setDescription(CharSequence description) {
        text.setText(description);
    }
}
