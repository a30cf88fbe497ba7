/*
 * Wraps a root whose expected type depends on an integer variant. getRoot casts the stored
 * ViewGroup to the type that goes with the variant. No child views are kept.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SwitchableRootBinding implements ViewBinding {
    // Which layout this binding was built from; decides the root view type.
    public final int variant;

    public final ViewGroup root;

    /**
     * extra is accepted but not stored or read.
     */
    public SwitchableRootBinding(ViewGroup root, int variant, Object extra) {
        this.variant = variant;
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Variants 0 and 1 expect a ConstraintLayout; any other value expects a RecyclerView. The
        // cast throws ClassCastException when the root doesn't match; for example, variant 2 with
        // a ConstraintLayout root fails here.
        switch (variant) {
            case 0:
                return (ConstraintLayout) root;
            case 1:
                return (ConstraintLayout) root;
            default:
                return (RecyclerView) root;
        }
    }
}
