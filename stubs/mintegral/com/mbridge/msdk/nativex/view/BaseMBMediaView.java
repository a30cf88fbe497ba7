// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): the media view of a native campaign.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;
import com.mbridge.msdk.out.Campaign;

public class BaseMBMediaView extends FrameLayout {
    private Campaign campaign;

    public BaseMBMediaView(Context context) {
        super(context);
    }

    public void setNativeAd(Campaign c) { campaign = c; }

    private boolean soundOn;

    public void setVideoSoundOnOff(boolean on) { soundOn = on; }
}
