/*
 * Wraps a LinearLayout root for several layouts, keeping only that root and a variant number. bind
 * checks that the zoom-in and zoom-out images exist and throws with the first missing name. It
 * then drops both images and records variant 0. The other constructors likewise take child views
 * they do not store, recording variant 1, variant 3 or a given one.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.weather.forecast.dailyalert.R;

import androidx.viewbinding.ViewBinding;
public final class ZoomControlBinding implements ViewBinding {
    // Which of the layouts sharing this class the binding was made for; every variant has the same root.
    public final int variant;

    @NonNull
    public final LinearLayout rootView;

    public ZoomControlBinding(LinearLayout rootView, View view, int variant) {
        this.variant = variant;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Every case returns the same LinearLayout, so variant never changes the result.
        switch (variant) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            case 2:
                return rootView;
            case 3:
                return rootView;
            default:
                return rootView;
        }
    }

    @NonNull
    public static ZoomControlBinding bind(@NonNull View rootView) {
        // id follows the lookup in progress, so the throw below names the absent view.
        int id;
        missingId:
        {
            id = R.id.iv_zoom_in;
            AppCompatImageView ivPlus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPlus == null) break missingId;

            id = R.id.iv_zoom_out;
            AppCompatImageView ivMinus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMinus == null) break missingId;

            // Both images are only checked. The root is cast after them, so a root of another type
            // throws ClassCastException only once both were found.
            return new ZoomControlBinding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    public ZoomControlBinding(LinearLayout rootView) {
        variant = 0;
        this.rootView = rootView;
    }

    /**
     * Only the root and variant 3 are kept; the header binding and list passed in are not stored.
     */
    public ZoomControlBinding(LinearLayout rootView, SectionHeaderBinding sectionHeader, RecyclerView recyclerView) {
        variant = 3;
        this.rootView = rootView;
    }

    public ZoomControlBinding(LinearLayout rootView, AppCompatImageView imageView, AppCompatTextView textView,
            AppCompatTextView textView1) {
        variant = 1;
        this.rootView = rootView;
    }
}
