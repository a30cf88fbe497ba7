package com.mitavio.sdk.api.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Slot of a native ad layout that receives the ad's icon view from the network renderer.
 */
public class AdIconView extends RelativeLayout { // the renderers lay their views out with RelativeLayout rules
    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
