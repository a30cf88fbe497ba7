// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): a native campaign; the stand-in's are blank.
package com.mbridge.msdk.out;

public class Campaign {
    public String adCall;
    private String appName, appDesc, imageUrl, iconUrl;

    public String getAppName() { return appName; }

    public String getAppDesc() { return appDesc; }

    public String getImageUrl() { return imageUrl; }

    public String getIconUrl() { return iconUrl; }

    public int getAdchoiceSizeWidth() { return 0; }

    public int getAdchoiceSizeHeight() { return 0; }
}
