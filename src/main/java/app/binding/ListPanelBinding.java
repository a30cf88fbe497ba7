/*
 * Pairs a LinearLayout root with one RecyclerView for a menu screen. Building is handed to a
 * separate inflater object; getRvContent returns the list field under the layout's id name.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListPanelBinding implements ViewBinding {
    public final RecyclerView list;

    public final LinearLayout root;

    /**
     * Stores both arguments as given, with no lookup or null check.
     */
    public ListPanelBinding(LinearLayout root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Alias for list.
     */
    public RecyclerView getRvContent() {
        return list;
    }

    /** Inflates activity_menu.xml through its inflater. */
    @NonNull
    public static ListPanelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // The inflater object inflates and binds; this method only forwards to it.
        return app.mainmenu.ActivityMenuBindingInflater.INSTANCE.invoke(inflater);
    }
}
