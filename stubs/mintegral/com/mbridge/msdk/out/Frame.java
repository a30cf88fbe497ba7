// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): a frame of campaigns (the stand-in loads none).
package com.mbridge.msdk.out;

import java.util.List;

public class Frame {
    private List<Campaign> campaigns;

    public List<Campaign> getCampaigns() { return campaigns; }
}
