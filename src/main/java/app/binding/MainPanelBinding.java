/*
 * Binds a settings screen made of a LinearLayout root, two nested bindings for included sections,
 * and an options list. A separate inflater object builds it. The getters return the nested
 * bindings and the list under the layout's id names, so callers reach included views through
 * header and footer.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class MainPanelBinding implements ViewBinding {
    public final HourlyItemBinding footer;

    public final TimeSettingsBinding header;

    public final RecyclerView list;

    public final LinearLayout root;

    /**
     * header and footer are whole bindings, not views; each carries its own root and children.
     */
    public MainPanelBinding(
            LinearLayout root, TimeSettingsBinding header, HourlyItemBinding footer, RecyclerView list) {
        this.root = root;
        this.header = header;
        this.footer = footer;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * getLayoutNotify returns header, getLayoutAlert returns footer, and getRvOptions returns
     * list.
     */
    public TimeSettingsBinding getLayoutNotify() {
        return header;
    }

    public HourlyItemBinding getLayoutAlert() {
        return footer;
    }

    public RecyclerView getRvOptions() {
        return list;
    }

    /** Inflates activity_app_settings.xml through its inflater. */
    @NonNull
    public static MainPanelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflation and binding of all nested parts happen in the inflater object.
        return app.settings2.AppSettingsBindingInflater.INSTANCE.invoke(inflater);
    }
}
