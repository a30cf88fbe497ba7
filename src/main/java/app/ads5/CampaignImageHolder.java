package app.ads5;

import android.widget.ImageView;

import com.mbridge.msdk.out.Campaign;

import ads.mediator.ContentViewWrapper;

/**
 * Holds a campaign, its image view and a listener. All three are final and set only here.
 */
public final class CampaignImageHolder {
    public final Campaign campaign;
    public final ImageView imageView;
    public final ContentViewWrapper listener;

    public CampaignImageHolder(ContentViewWrapper contentViewWrapper, ImageView imageView, Campaign campaign) {
        this.listener = contentViewWrapper;
        this.imageView = imageView;
        this.campaign = campaign;
    }
}
