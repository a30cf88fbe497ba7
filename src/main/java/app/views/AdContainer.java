/*
 * A frame layout that wraps a native ad's inflated layout and keeps plain references to the asset
 * views inside it. The code that builds the ad view sets these references, and the code that fills
 * the assets reads them.
 */
package app.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holder view of a native ad: it wraps the inflated layout and names the views each network
 * fills with the ad's assets.
 */
public class AdContainer extends FrameLayout {
    /**
     * Each reference is null until its setter runs; nothing here checks that the view is a child
     * of this container.
     */
    private View titleView;
    private View descView;
    private View callToActionView;
    private ViewGroup mediaView;
    private ViewGroup adIconView;
    private View adFlagView;

    /**
     * With only the code constructor, this view is built in code and cannot be inflated from XML.
     */
    public AdContainer(Context context) {
        super(context);
    }

    public View getTitleView() { return titleView; }

    public void setTitleView(View view) { titleView = view; }

    public View getDescView() { return descView; }

    public void setDescView(View view) { descView = view; }

    public View getCallToActionView() { return callToActionView; }

    public void setCallToActionView(View view) { callToActionView = view; }

    public ViewGroup getMediaView() { return mediaView; }

    public void setMediaView(ViewGroup view) { mediaView = view; }

    public ViewGroup getAdIconView() { return adIconView; }

    public void setAdIconView(ViewGroup view) { adIconView = view; }

    public View getAdFlagView() { return adFlagView; }

    public void setAdFlagView(View view) { adFlagView = view; }
}
