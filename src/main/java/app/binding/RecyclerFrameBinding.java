/*
 * Pairs a FrameLayout root with one RecyclerView; getRvList returns the list.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerFrameBinding implements ViewBinding {
    public final RecyclerView list;

    public final FrameLayout root;

    /**
     * Alias for list under the layout's id name.
     */
    public RecyclerView getRvList() { return list; }

    /**
     * Both arguments are stored as given.
     */
    public RecyclerFrameBinding(FrameLayout root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
