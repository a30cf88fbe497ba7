/*
 * A single binding type shared by several small layouts. It keeps the root, one child slot and a
 * kind that chooses getRoot's cast. bind (and bindLoading through it) looks up lottie_loading
 * under a FrameLayout and records kind 1. bindPosition looks up iv_position under a LinearLayout
 * and records kind 2. Two constructors record kinds 7 and 8 and keep only one of their views. Each
 * accessor casts the same child slot to the type its caller expects, so a slot filled for another
 * layout throws ClassCastException.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.weather.forecast.dailyalert.R;
import com.lorlerio.dailyalert.widgets.IndicatorView;

import androidx.viewbinding.ViewBinding;
public final class LoadingBinding implements ViewBinding {

    public final int kind;
    public final ViewGroup rootView;
    public final Object child;

    /**
     * The caller must pass a root whose type matches the cast getRoot makes for the given kind.
     */
    public LoadingBinding(ViewGroup rootView, int kind, Object child) {
        this.kind = kind;
        this.rootView = rootView;
        this.child = child;
    }

    // The city-search suggestions (kind 0, layout_city_location): their list.
    public final RecyclerView getRvSuggest() { return (RecyclerView) child; }
    // The map "back to position" button (kind 2), the panel itself, the loading animation (kind 1).
    public final android.widget.ImageView getIvPosition() { return (android.widget.ImageView) child; }
    /**
     * Returns the root, not the child slot.
     */
    public final View getContainer() { return rootView; }
    public final LottieAnimationView getLottieView() { return (LottieAnimationView) child; }
    // The no-network panel's retry button (kind 3, layout_no_network) and the widget pager dots (kind 8).
    public final View getTvRetry() { return (View) child; }
    public final IndicatorView getIndicator() { return (IndicatorView) child; }
    /**
     * Same as bind; the second name only forwards to it.
     */
    public static LoadingBinding bindLoading(View rootView) { return bind(rootView); }

    public static LoadingBinding bind(View rootView) {
        LottieAnimationView lottieLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lottie_loading);
        if (lottieLoading == null) {
            String missingId = rootView.getResources().getResourceName(R.id.lottie_loading);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a FrameLayout, which matches kind 1 in getRoot.
        return new LoadingBinding((FrameLayout) rootView, 1, lottieLoading);
    }

    public static LoadingBinding bindPosition(View rootView) {
        AppCompatImageView ivPosition = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_position);
        if (ivPosition == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_position);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a LinearLayout, which matches kind 2 in getRoot.
        return new LoadingBinding((LinearLayout) rootView, 2, ivPosition);
    }

    @Override
    public final View getRoot() {
        // Kinds 0, 1, 4, 5 and 6 are cast to FrameLayout; kinds 2, 3 and 7 to LinearLayout; kind 8
        // and any other value to ConstraintLayout. A mismatched root throws ClassCastException.
        switch (kind) {
            case 0:
                return (FrameLayout) rootView;
            case 1:
                return (FrameLayout) rootView;
            case 2:
                return (LinearLayout) rootView;
            case 3:
                return (LinearLayout) rootView;
            case 4:
                return (FrameLayout) rootView;
            case 5:
                return (FrameLayout) rootView;
            case 6:
                return (FrameLayout) rootView;
            case 7:
                return (LinearLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    /**
     * Only the rain chart binding is kept, in the child slot; the header binding is dropped.
     */
    public LoadingBinding(LinearLayout rootView, SectionHeaderBinding binding, RainChartBinding rainChart) {
        this.kind = 7;
        this.rootView = rootView;
        this.child = rainChart;
    }

    public LoadingBinding(ConstraintLayout rootView, IndicatorView indicator,
                          AppCompatImageView ivAirPollution, RecyclerView rvItems,
                          AppCompatTextView tvAqi, AppCompatTextView tvAqiIndex,
                          TextView tvDescription) {
        // Keeps only the indicator for getIndicator; the image, list and text views passed in are
        // not stored.
        this.kind = 8;
        this.rootView = rootView;
        this.child = indicator;
    }
}
