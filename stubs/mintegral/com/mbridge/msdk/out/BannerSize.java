// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): a banner size by type (4 = standard 320x50; 5 = the given size).
package com.mbridge.msdk.out;

public class BannerSize {
    private final int width, height;

    public BannerSize(int type, int width, int height) {
        switch (type) {
            case 1: this.width = 320; this.height = 90; break;
            case 2: this.width = 300; this.height = 250; break;
            case 5: this.width = width; this.height = height; break;
            default: this.width = 320; this.height = 50;
        }
    }

    public int getHeight() { return height; }
}
