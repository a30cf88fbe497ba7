/*
 * Wraps a ConstraintLayout root with no child views bound; getRoot returns it unchanged.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LoadingStateBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * The constructor and getRoot are the only members that touch root.
     */
    public LoadingStateBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
