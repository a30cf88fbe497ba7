/*
 * Records in a shared OffsetState whether an AppBarLayout is fully expanded or fully collapsed
 * each time its offset changes.
 */
package app.scroll;

import com.google.android.material.appbar.AppBarLayout;

import appbar.OffsetState;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final OffsetState target;

    public AppBarOffsetListener(OffsetState state) {
        this.target = state;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
        boolean expanded = verticalOffset >= 0;
        // With a scroll range of 200, offset -200 sets collapsed, 0 sets expanded, and -50 sets
        // neither.
        boolean collapsed = (layout.getTotalScrollRange() + verticalOffset) <= 0;
        this.target.expanded = expanded;
        this.target.collapsed = collapsed;
    }
}
