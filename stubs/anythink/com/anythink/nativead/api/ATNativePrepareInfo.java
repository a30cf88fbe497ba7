// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): which views of a native ad show which asset, and which are clickable.
package com.anythink.nativead.api;

import android.view.View;
import java.util.List;

public class ATNativePrepareInfo {
    private View titleView, descView, ctaView, iconView, mainImageView, adFromView, warningView, domainView;
    private List<View> clickViewList;

    public void setTitleView(View v) { titleView = v; }

    public void setDescView(View v) { descView = v; }

    public void setCtaView(View v) { ctaView = v; }

    public void setIconView(View v) { iconView = v; }

    public void setMainImageView(View v) { mainImageView = v; }

    public void setAdFromView(View v) { adFromView = v; }

    public void setWarningView(View v) { warningView = v; }

    public void setDomainView(View v) { domainView = v; }

    public void setClickViewList(List<View> views) { clickViewList = views; }
}
