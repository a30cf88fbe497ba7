/*
 * Binds a search screen: a LinearLayout root, a banner, and four nested bindings for its panels. A
 * separate inflater object builds it. The getters map nested bindings to the screen's panel names,
 * and two of them return the same search bar binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.lorlerio.dailyalert.ad.scene.ban.BannerView;

public final class ScreenWithBannerBinding implements ViewBinding {
    public final BannerView banner;

    public final ContentSwitchBinding body;

    public final LinearLayout root;

    public final HourlyItemBinding footer;

    public final RainChartBinding bottomPanel;

    public final LoadingBinding toolbarPanel;

    /**
     * Parameter order differs from field order; every argument is stored as given, with no null
     * check.
     */
    public ScreenWithBannerBinding(
            LinearLayout root,
            BannerView banner,
            LoadingBinding toolbarPanel,
            ContentSwitchBinding body,
            HourlyItemBinding footer,
            RainChartBinding bottomPanel) {
        this.root = root;
        this.banner = banner;
        this.toolbarPanel = toolbarPanel;
        this.body = body;
        this.footer = footer;
        this.bottomPanel = bottomPanel;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return root;
    }

    /** The default panel (layout_city_suggest): the located city and the recommended cities. */
    public HourlyItemBinding getLayoutDefault() {
        return footer;
    }

    /** The search results (layout_city_search). */
    public ContentSwitchBinding getLayoutResult() {
        return body;
    }

    /** The suggestions while typing (layout_city_location). */
    public LoadingBinding getLayoutSuggest() {
        return toolbarPanel;
    }

    /**
     * getSearchBar and getLayoutSearch both return bottomPanel, so either name reaches the same
     * binding.
     */
    public RainChartBinding getSearchBar() {
        return bottomPanel;
    }

    public RainChartBinding getLayoutSearch() {
        return bottomPanel;
    }

    /** Inflates activity_city_search.xml through its inflater. */
    @androidx.annotation.NonNull
    public static ScreenWithBannerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // The inflater object builds the root and all nested bindings.
        return app.citysearch.ActivityCitySearchInflater.INSTANCE.invoke(inflater);
    }
}
