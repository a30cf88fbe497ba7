/*
 * Gives the air widget card typed access to its views: score texts, emoji and arrow images, the
 * level flow, a group, a loading stub and seven included sections. The sections are one header,
 * bound with SectionHeaderBinding, and six rows, bound with HourlyItemBinding. inflate builds the
 * tree and passes it to bind, or bind is used on an existing tree. bind looks up fifteen children
 * in alphabetical id order and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weather.forecast.dailyalert.R;

/** Binding of widget_weather_air.xml; indicator is the level arrow and container the level bar. */
public final class AirBinding implements ViewBinding {
    /**
     * Cast from the view given to bind, so the widget layout's top element must be a
     * ConstraintLayout.
     */
    @NonNull public final ConstraintLayout root;
    /**
     * Flow and Group are ConstraintLayout helpers. bind finds them by id like any other view and
     * fails if either is absent.
     */
    @NonNull public final Flow flowLevel;
    @NonNull public final Group groupAll;
    @NonNull public final AppCompatImageView ivArrow;
    @NonNull public final AppCompatImageView ivEmoji;
    @NonNull public final SectionHeaderBinding layoutCardTop;
    @NonNull public final HourlyItemBinding layoutCo;
    /**
     * The binding keeps the ViewStub, not whatever layout it may inflate later. bind looks it up
     * by layout_loading like any other child, so the stub must be in the tree at that point.
     */
    @NonNull public final ViewStub layoutLoading;
    @NonNull public final HourlyItemBinding layoutNo2;
    @NonNull public final HourlyItemBinding layoutO3;
    @NonNull public final HourlyItemBinding layoutPm10;
    @NonNull public final HourlyItemBinding layoutPm25;
    @NonNull public final HourlyItemBinding layoutSo2;
    @NonNull public final AppCompatTextView tvScore;
    @NonNull public final AppCompatTextView tvScoreEvaluation;
    @NonNull public final AppCompatTextView tvSubtitle;

    public AirBinding(ConstraintLayout root, Flow flowLevel, Group groupAll, AppCompatImageView ivArrow, AppCompatImageView ivEmoji, SectionHeaderBinding layoutCardTop, HourlyItemBinding layoutCo, ViewStub layoutLoading, HourlyItemBinding layoutNo2, HourlyItemBinding layoutO3, HourlyItemBinding layoutPm10, HourlyItemBinding layoutPm25, HourlyItemBinding layoutSo2, AppCompatTextView tvScore, AppCompatTextView tvScoreEvaluation, AppCompatTextView tvSubtitle) {
        this.root = root;
        this.flowLevel = flowLevel;
        this.groupAll = groupAll;
        this.ivArrow = ivArrow;
        this.ivEmoji = ivEmoji;
        this.layoutCardTop = layoutCardTop;
        this.layoutCo = layoutCo;
        this.layoutLoading = layoutLoading;
        this.layoutNo2 = layoutNo2;
        this.layoutO3 = layoutO3;
        this.layoutPm10 = layoutPm10;
        this.layoutPm25 = layoutPm25;
        this.layoutSo2 = layoutSo2;
        this.tvScore = tvScore;
        this.tvScoreEvaluation = tvScoreEvaluation;
        this.tvSubtitle = tvSubtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Returns ivArrow under another name; no extra lookup happens.
     */
    public AppCompatImageView getIndicator() {
        return ivArrow;
    }

    /**
     * Returns flowLevel, so the container here is the Flow helper, not a ViewGroup holding the
     * level views.
     */
    public Flow getContainer() {
        return flowLevel;
    }

    public static AirBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AirBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.widget_weather_air, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static AirBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the missing view. A tree with
        // everything up to iv_emoji but no layout_card_top ends with id equal to
        // R.id.layout_card_top, and the later lookups never run.
        missingId:
        {
            id = R.id.flow_level;
            Flow flowLevel = ViewBindings.findChildViewById(rootView, id);
            if (flowLevel == null) break missingId;
            id = R.id.group_all;
            Group groupAll = ViewBindings.findChildViewById(rootView, id);
            if (groupAll == null) break missingId;
            id = R.id.iv_arrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) break missingId;
            id = R.id.iv_emoji;
            AppCompatImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
            if (ivEmoji == null) break missingId;
            id = R.id.layout_card_top;
            // Each included section's top view is found and null-checked first, so a missing
            // section is reported by its own id. Only then is it wrapped: layout_card_top with
            // SectionHeaderBinding.bind and the six rows with HourlyItemBinding.bind.
            View layoutCardTopView = ViewBindings.findChildViewById(rootView, id);
            if (layoutCardTopView == null) break missingId;
            SectionHeaderBinding layoutCardTop = SectionHeaderBinding.bind(layoutCardTopView);
            id = R.id.layout_co;
            View layoutCoView = ViewBindings.findChildViewById(rootView, id);
            if (layoutCoView == null) break missingId;
            HourlyItemBinding layoutCo = HourlyItemBinding.bind(layoutCoView);
            id = R.id.layout_loading;
            // Looked up directly as a ViewStub, with no nested binding. If the view with this id
            // has another type, the assignment throws ClassCastException rather than the
            // missing-view error.
            ViewStub layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) break missingId;
            id = R.id.layout_no2;
            View layoutNo2View = ViewBindings.findChildViewById(rootView, id);
            if (layoutNo2View == null) break missingId;
            HourlyItemBinding layoutNo2 = HourlyItemBinding.bind(layoutNo2View);
            id = R.id.layout_o3;
            View layoutO3View = ViewBindings.findChildViewById(rootView, id);
            if (layoutO3View == null) break missingId;
            HourlyItemBinding layoutO3 = HourlyItemBinding.bind(layoutO3View);
            id = R.id.layout_pm10;
            View layoutPm10View = ViewBindings.findChildViewById(rootView, id);
            if (layoutPm10View == null) break missingId;
            HourlyItemBinding layoutPm10 = HourlyItemBinding.bind(layoutPm10View);
            id = R.id.layout_pm25;
            View layoutPm25View = ViewBindings.findChildViewById(rootView, id);
            if (layoutPm25View == null) break missingId;
            HourlyItemBinding layoutPm25 = HourlyItemBinding.bind(layoutPm25View);
            id = R.id.layout_so2;
            View layoutSo2View = ViewBindings.findChildViewById(rootView, id);
            if (layoutSo2View == null) break missingId;
            HourlyItemBinding layoutSo2 = HourlyItemBinding.bind(layoutSo2View);
            id = R.id.tv_score;
            AppCompatTextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) break missingId;
            id = R.id.tv_score_evaluation;
            AppCompatTextView tvScoreEvaluation = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreEvaluation == null) break missingId;
            id = R.id.tv_subtitle;
            AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) break missingId;
            // The constructor takes the fifteen children after the root, in the same order as the
            // lookups. Six HourlyItemBinding arguments sit side by side, so swapping two would
            // compile but wire the wrong rows.
            return new AirBinding((ConstraintLayout) rootView, flowLevel, groupAll, ivArrow, ivEmoji, layoutCardTop, layoutCo, layoutLoading, layoutNo2, layoutO3, layoutPm10, layoutPm25, layoutSo2, tvScore, tvScoreEvaluation, tvSubtitle);
        }
        // getResourceName turns the id left by the break into its package-qualified name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
