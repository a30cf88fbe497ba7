package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
/**
 * Binding for two text views in a LinearLayout root. It has no bind method, so instances come only
 * from the constructor, with the caller choosing variant.
 */
public final class DualTextBinding implements ViewBinding {
    // Which of the layouts sharing this class the binding was made for; every variant has the same root.
    public final int variant;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvBottom;

    @NonNull
    public final AppCompatTextView tvNumCol;

    public DualTextBinding(LinearLayout rootView, AppCompatTextView tvBottom, AppCompatTextView tvNumCol,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.tvBottom = tvBottom;
        this.tvNumCol = tvNumCol;
    }

    /**
     * Every variant returns the same root, so any int variant is accepted.
     */
    // The text pair as the rows read it: first is the subtitle slot (tvBottom), second the title (tvNumCol).
    public final AppCompatTextView getFirstText() { return tvBottom; }
    public final AppCompatTextView getSecondText() { return tvNumCol; }

    @Override
    @NonNull
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            default:
                return rootView;
        }
    }

}
