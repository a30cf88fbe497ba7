/*
 * Binds a section header: a LinearLayout holding a title text and a more text, used alone or
 * nested, as in RainChartBinding.bindRiseSet. bind looks up tv_more and then tv_title, throws with
 * the name of the first one missing, and records variant 0. getRoot returns the same root for
 * every variant.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.weather.forecast.dailyalert.R;

import androidx.viewbinding.ViewBinding;
public final class SectionHeaderBinding implements ViewBinding {
    // Which of the layouts sharing this class the binding was made for; every variant has the same root.
    public final int variant;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitle;

    public SectionHeaderBinding(LinearLayout rootView, TextView tvMore, TextView tvTitle, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    public final TextView getTitleText() { return tvTitle; }
    public final TextView getMoreText() { return tvMore; }

    @Override
    @NonNull
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    @NonNull
    public static SectionHeaderBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break out to the single throw below, with id
        // still naming the view that was not found.
        missingId: {
            id = R.id.tv_more;
            TextView tvMore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only here, after both lookups. A root of another type therefore
            // fails with ClassCastException rather than with the missing-id message.
            return new SectionHeaderBinding((LinearLayout) rootView, tvMore,
                    tvTitle, 0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                + missingId);
    }
}
