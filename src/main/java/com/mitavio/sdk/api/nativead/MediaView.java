package com.mitavio.sdk.api.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Slot of a native ad layout that receives the ad's main media (image or video) view from the network renderer.
 */
public class MediaView extends RelativeLayout { // the renderers lay their views out with RelativeLayout rules
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
