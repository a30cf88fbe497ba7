/*
 * Holds a view binding for a ConstraintLayout root and its LinearLayout content. getRoot returns
 * the root and getLlAddCity returns the content view passed at construction.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
public final class ContainerBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final LinearLayout content;

    public ContainerBinding(ConstraintLayout root, LinearLayout content) {
        this.root = root;
        this.content = content;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public LinearLayout getLlAddCity() {
        return content;
    }
}
