// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): the AdChoices mark of a campaign.
package com.mbridge.msdk.widget;

import android.content.Context;
import android.widget.ImageView;
import com.mbridge.msdk.out.Campaign;

public class MBAdChoice extends ImageView {
    private Campaign campaign;

    public MBAdChoice(Context context) {
        super(context);
    }

    public void setCampaign(Campaign c) { campaign = c; }
}
