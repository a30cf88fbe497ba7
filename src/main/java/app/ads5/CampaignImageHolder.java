package app.ads5;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mbridge.msdk.out.Campaign;

import ads.mediator.ContentViewWrapper;

/**
 * Holds a campaign, its image view and a listener. All three are final and set only here.
 * It is the Glide listener of the campaign image and lets Glide handle both outcomes.
 */
public final class CampaignImageHolder implements RequestListener<Drawable> {
    public final Campaign campaign;
    public final ImageView imageView;
    public final ContentViewWrapper listener;

    public CampaignImageHolder(ContentViewWrapper contentViewWrapper, ImageView imageView, Campaign campaign) {
        this.listener = contentViewWrapper;
        this.imageView = imageView;
        this.campaign = campaign;
    }

    /** Glide itself puts the result into the view; a failed image leaves the slot empty. */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
