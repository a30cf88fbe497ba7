// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): the assets of a native ad; a blank ad has none.
package com.anythink.nativead.api;

import android.view.View;

public class ATNativeMaterial {
    public String getTitle() { return null; }

    public String getDescriptionText() { return null; }

    public String getCallToActionText() { return null; }

    public String getIconImageUrl() { return null; }

    public String getMainImageUrl() { return null; }

    public String getAdFrom() { return null; }

    public String getDomain() { return null; }

    public String getWarning() { return null; }

    public View getAdIconView() { return null; }

    public View getAdMediaView(Object... args) { return null; }
}
