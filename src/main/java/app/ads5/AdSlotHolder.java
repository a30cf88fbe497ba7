/*
 * Creates six AdManager instances, each with argument 3, once when this class loads.
 */
package app.ads5;

import ads.mediator.AdManager;

import ads.mediator.AdManager;

public abstract class AdSlotHolder {

    public static final AdManager splashSlot = new AdManager(3);
    public static final AdManager interstitialSlot = new AdManager(3);
    public static final AdManager rewardSlot = new AdManager(3);
    public static final AdManager nativeSlot = new AdManager(3);
    public static final AdManager bannerSlot = new AdManager(3);
    public static final AdManager feedSlot = new AdManager(3);

    /** The same six, in the order the ad config fills them. */
    public static final AdManager first = splashSlot;
    /**
     * These are aliases, not copies: second and interstitialSlot name the same object, so state
     * set through one is seen through the other.
     */
    public static final AdManager second = interstitialSlot;
    public static final AdManager third = rewardSlot;
    public static final AdManager fourth = nativeSlot;
    public static final AdManager fifth = bannerSlot;
    public static final AdManager sixth = feedSlot;
}
