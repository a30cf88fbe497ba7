/*
 * Holds the views of a screen with a banner, a floating button, a content layout, a list and a
 * title bar. A separate inflater object builds it. Both root and rootView hold the same
 * ConstraintLayout, and the getters return fields under the layout's id names.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorlerio.dailyalert.ad.scene.ban.BannerView;
import com.lorlerio.dailyalert.widgets.TitleBar;

public final class HomeScreenBinding implements ViewBinding {
    public final BannerView banner;

    public final LinearLayout content;

    public final FloatingActionButton fab;

    public final ConstraintLayout root;
    /** The root again, under the name the drag listener reads. */
    public final ConstraintLayout rootView;

    public final RecyclerView list;

    public final TitleBar titleBar;

    /**
     * Stores root twice, once as root and once as rootView, so both always refer to one object.
     * Arguments are not checked for null.
     */
    public HomeScreenBinding(
            ConstraintLayout root,
            BannerView banner,
            FloatingActionButton fab,
            LinearLayout content,
            RecyclerView list,
            TitleBar titleBar) {
        this.root = root;
        this.rootView = root;
        this.banner = banner;
        this.fab = fab;
        this.content = content;
        this.list = list;
        this.titleBar = titleBar;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Alias getters: getLlLocate returns content, getBannerView returns banner, and getRvList
     * returns list.
     */
    public LinearLayout getLlLocate() {
        return content;
    }

    public BannerView getBannerView() { return banner; }

    public RecyclerView getRvList() {
        return list;
    }

    /** Inflates activity_city_manager.xml through its inflater. */
    @androidx.annotation.NonNull
    public static HomeScreenBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // The inflater is fetched from a companion accessor on each call and does both inflation
        // and binding.
        return app.city.ui.CityManagerBindingInflater.Companion.getINFLATER().invoke(inflater);
    }
}
