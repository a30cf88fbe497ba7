package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlerio.dailyalert.widgets.EmptyView;

/**
 * Shared binding for several layouts. variant decides which field getRoot returns and which type
 * that field must have.
 */
public final class ContentSwitchBinding implements ViewBinding {
    // Which layout this binding was built from; decides the root view.
    public final int variant;

    public final ViewGroup root;

    public final View container;

    public final View second;

    public ContentSwitchBinding(
            ViewGroup root, View container, TextView second, int variant) {
        this.variant = variant;
        this.root = root;
        this.container = container;
        this.second = second;
    }

    // The first content view (variant 2: the suggestion list), as the rows read it.
    public final View getFirst() { return container; }
    // The unit option row (variant 3, item_set_unit_option): its check mark and its name.
    public final View getIvChoose() { return container; }
    public final View getContentTxt() { return second; }
    // The city-search results (variant 1, layout_city_search): the list and its empty hint.
    public final RecyclerView getRvList() { return (RecyclerView) second; }
    public final LinearLayout getLlEmpty() { return (LinearLayout) root; }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        // Each case casts its field. A root or container of another type for that variant throws
        // ClassCastException.
        switch (variant) {
            case 0:
                return (LinearLayout) root;
            case 1:
                return (FrameLayout) container;
            case 2:
                return (CardView) root;
            case 3:
                return (LinearLayout) root;
            case 4:
                return (EmptyView) root;
            default:
                return (LinearLayout) root;
        }
    }

    /**
     * Variant 1: root holds the LinearLayout, but getRoot returns the FrameLayout container.
     */
    public ContentSwitchBinding(FrameLayout container, LinearLayout root, RecyclerView second) {
        variant = 1;
        this.container = container;
        this.root = root;
        this.second = second;
    }

    /**
     * Variant 0: second holds a FrameLayout here, a TextView in the first constructor and a
     * RecyclerView in variant 1.
     */
    public ContentSwitchBinding(LinearLayout root, FrameLayout container, LinearLayout innerLayout, FrameLayout second,
            ProgressBar progressBar) {
        variant = 0;
        this.root = root;
        this.container = container;
        this.second = second;
    }
}
