/*
 * Fills, once when the class loads, an int array sized to the number of AdPlatform constants.
 * Slots 0, 1, 3 and 2 get the case numbers 1 through 4 in that order, and every other slot stays
 * 0.
 */
package app.ads5;

// Lookup table from AdPlatform ordinals to switch case numbers.
public abstract class PlatformSwitchMap {
    public static final int[] $SwitchMap$app$ads5$AdPlatform;

    static {
        // Any slot left at 0 matches no case number, so a switch over that platform falls to its
        // default.
        int[] map = new int[AdPlatform.values().length];
        try {
            AdPlatform platform = AdPlatform.PLATFORM_ADMOB;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AdPlatform platform = AdPlatform.PLATFORM_ADMOB;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AdPlatform platform = AdPlatform.PLATFORM_ADMOB;
            map[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            AdPlatform platform = AdPlatform.PLATFORM_ADMOB;
            map[2] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ads5$AdPlatform = map;
    }
}
