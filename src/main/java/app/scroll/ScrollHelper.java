/*
 * Touch-scroll helpers plus an easing Interpolator. The two canChildScroll methods walk from a
 * view down through whichever child lies under a touch point, using isTouchInChild to shift the
 * shared PointF into each child's coordinates and restoring it afterwards. srl_tag tags stop the
 * search, and isScrollContainer and isScrollOrPager classify views by type. getInterpolation
 * rescales easeCurve with the precomputed normalizer and offset.
 */
package app.scroll;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.F_2;
import androidx.core.view.u_2;
import androidx.core.view.y_2;
import androidx.viewpager.widget.k_2;
import androidx.viewpager2.widget.ViewPager2;

import com.weather.forecast.dailyalert.R;

import refresh.ExcludedView;

public final class ScrollHelper implements Interpolator {

    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    public static final float normalizer = 1.0F / easeCurve(1.0F);
    /**
     * Close to zero; it absorbs float rounding so that getInterpolation(1) lands at about 1.
     */
    public static final float offset = 1.0F - easeCurve(1.0F) * normalizer;

    public static boolean canChildScrollDown(View view, PointF pointF, boolean strictly) {
        // A visible view that can still move down ends the search at once with false.
        if (view.canScrollVertically(1) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (view instanceof ViewGroup && pointF != null && !isScrollContainer(view)) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            PointF pointF2 = new PointF();
            // Children are tried from the last index first, so where siblings overlap the one
            // drawn on top wins, and only the first hit is followed.
            for (int i = childCount; i > 0; i--) {
                View childAt = viewGroup.getChildAt(i - 1);
                if (isTouchInChild(viewGroup, childAt, pointF.x, pointF.y, pointF2)) {
                    Object tag = childAt.getTag(R.id.srl_tag);
                    if ("fixed".equals(tag) || "fixed-top".equals(tag)) {
                        return false;
                    }
                    // The point is moved into child coordinates for the recursive call and moved
                    // back afterwards, so the caller's PointF comes out unchanged.
                    pointF.offset(pointF2.x, pointF2.y);
                    boolean canChildScrollDown = canChildScrollDown(childAt, pointF, strictly);
                    pointF.offset(-pointF2.x, -pointF2.y);
                    return canChildScrollDown;
                }
            }
        }
        // When there is no child to descend into, strictly forces true; otherwise the result is
        // whether the view can scroll up.
        return strictly || view.canScrollVertically(-1);
    }

    public static boolean canChildScrollUp(View view, PointF pointF) {
        if (view.canScrollVertically(-1) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        // Unlike canChildScrollDown, this also descends into scroll containers.
        if (view instanceof ViewGroup && pointF != null) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            PointF pointF2 = new PointF();
            for (int i = childCount; i > 0; i--) {
                View childAt = viewGroup.getChildAt(i - 1);
                if (isTouchInChild(viewGroup, childAt, pointF.x, pointF.y, pointF2)) {
                    Object tag = childAt.getTag(R.id.srl_tag);
                    if ("fixed".equals(tag) || "fixed-bottom".equals(tag)) {
                        return false;
                    }
                    pointF.offset(pointF2.x, pointF2.y);
                    boolean canChildScrollUp = canChildScrollUp(childAt, pointF);
                    pointF.offset(-pointF2.x, -pointF2.y);
                    return canChildScrollUp;
                }
            }
        }
        // Falls back to true whenever no visible child under the point decided otherwise.
        return true;
    }

    public static boolean isScrollOrPager(View view) {
        if (view instanceof ExcludedView) {
            return false;
        }
        // Adds the pager types to the scroll containers; an ExcludedView is never counted.
        return isScrollContainer(view) || (view instanceof k_2) || (view instanceof ViewPager2) || (view instanceof y_2);
    }

    public static boolean isScrollContainer(View view) {
        if (view instanceof ExcludedView) {
            return false;
        }
        return view instanceof AbsListView ||
                view instanceof ScrollView ||
                view instanceof F_2 ||
                view instanceof WebView ||
                view instanceof u_2;
    }

    /**
     * Maps the touch point into the child's coordinates; on a hit, stores the
     * difference to the original point in {@code offset}.
     */
    public static boolean isTouchInChild(View parent, View child, float touchX, float touchY, PointF offset) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        float[] fArr = {touchX, touchY};
        // Example: parent scrollX 0, child left 100 and touch x 150 give local x 50, and offset.x
        // becomes -100.
        fArr[0] = parent.getScrollX() - child.getLeft() + touchX;
        fArr[1] += (float) (parent.getScrollY() - child.getTop());
        // Bounds are half-open, so a point exactly on the right or bottom edge misses.
        boolean z = fArr[0] >= 0.0f && fArr[1] >= 0.0f && fArr[0] < ((float) child.getWidth()) && fArr[1] < ((float) child.getHeight());
        if (z) {
            offset.set(fArr[0] - touchX, fArr[1] - touchY);
        }
        return z;
    }

    public static int measureHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            // Missing params are treated as match-parent width and wrap-content height.
            layoutParams = new ViewGroup.LayoutParams(-1, -2);
        }
        int childMeasureSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
        int i = layoutParams.height;
        // A positive height is measured exactly (1073741824 is MeasureSpec.EXACTLY); a zero or
        // negative height is measured unconstrained.
        view.measure(childMeasureSpec, i > 0 ? View.MeasureSpec.makeMeasureSpec(i, 1073741824) : View.MeasureSpec.makeMeasureSpec(0, 0));
        return view.getMeasuredHeight();
    }

    public static float easeCurve(float value) {
        float value2 = value * 8.0F;
        // Input is scaled by 8, so this branch covers inputs below 0.125. For example, input 0.1
        // gives 0.8 - (1 - e^-0.8), about 0.249, and input 0 gives 0.
        if (value2 < 1.0F) {
            return value2 - (1.0F - (float) Math.exp(-value2));
        }
        return com.google.common.base.a_2.c(1.0F, (float) Math.exp(1.0F - value2), 0.63212055F, 0.36787945F);
    }

    @Override
    public final float getInterpolation(float input) {
        float value = (normalizer * easeCurve(input));
        // Zero and negative values are returned without the offset, so an input of 0 still maps to
        // 0.
        return value > 0.0f ? value + offset : value;
    }
}
