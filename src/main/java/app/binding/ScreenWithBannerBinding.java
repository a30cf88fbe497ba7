package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.lorlerio.dailyalert.ad.scene.ban.BannerView;

/**
 * Outer screen binding. The four nested bindings each have their own root, while getRoot returns
 * only this LinearLayout.
 */
public final class ScreenWithBannerBinding implements ViewBinding {
    public final BannerView banner;

    public final ContentSwitchBinding body;

    public final LinearLayout root;

    public final HourlyItemBinding footer;

    public final RainChartBinding bottomPanel;

    public final LoadingBinding toolbarPanel;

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
}
