// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): impression checks on a view.
package com.tp.common;

import android.graphics.Rect;
import android.view.View;
import com.tp.adx.sdk.bean.InnerImpressionRule;

public final class InnerImpressionUtils {
    private InnerImpressionUtils() {}

    public static boolean needViewVisible(InnerImpressionRule rule) { return rule == null || rule.needVisible; }

    public static int getValidCount(InnerImpressionRule rule) { return rule == null ? 1 : rule.validCount; }

    /** True when less than the rule's share of the w x h ad is on screen. */
    public static boolean isCover(View view, InnerImpressionRule rule, int w, int h) {
        Rect r = new Rect();
        if (view == null || !view.getGlobalVisibleRect(r)) return true;
        float ratio = rule == null ? 0.5f : rule.visibleRatio;
        long area = (long) Math.max(w, 1) * Math.max(h, 1);
        return (long) r.width() * r.height() < area * ratio;
    }
}
