// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): the media view of a native campaign.
package com.mbridge.msdk.nativex.view;

import android.content.Context;

public class MBMediaView extends BaseMBMediaView {
    public MBMediaView(Context context) {
        super(context);
    }
}
