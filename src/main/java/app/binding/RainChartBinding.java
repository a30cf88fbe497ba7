/*
 * Gives several layouts, variants 0 to 5, one binding type. It keeps their four child slots as
 * plain Views and the layout identity in variant. bind builds variant 1 from a chart RecyclerView
 * and three texts, and bindRiseSet builds variant 5 with a nested section-header binding. The
 * typed constructors fix variants 2, 3 and 4, and the general one stores any variant. The getters
 * only cast the shared slots, and getRoot casts the root the same way, so a caller must use the
 * getters that match the variant it holds.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.weather.forecast.dailyalert.R;
import com.lorlerio.dailyalert.widgets.RiseSetProgressView;

import androidx.viewbinding.ViewBinding;
public final class RainChartBinding implements ViewBinding {
    // Which of the layouts sharing this class the binding was made for; it decides the root's type.
    public final int variant;

    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final View rvChart;

    @NonNull
    public final View tvRainForecast;

    @NonNull
    public final View tvTemp;

    @NonNull
    public final View tvTempMinData;

    /**
     * The variant is stored unchecked. getRoot casts to LinearLayout only for 0 to 2, so with this
     * LinearLayout root a variant of 3 or more makes getRoot throw ClassCastException.
     */
    public RainChartBinding(LinearLayout rootView, View rvChart, View tvRainForecast, View tvTemp,
            TextView tvTempMinData, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.rvChart = rvChart;
        this.tvRainForecast = tvRainForecast;
        this.tvTemp = tvTemp;
        this.tvTempMinData = tvTempMinData;
    }

    // The card header of variant 5; null in the other variants.
    public SectionHeaderBinding layoutCardTop;

    // Names the screens read; rainForecast, temp and tempMinData are text in the layouts that read them.
    public final View getChart() { return rvChart; }
    // The city-search bar (variant 0, layout_search): input, back, clear and search.
    public final android.widget.EditText getEtInput() { return (android.widget.EditText) rvChart; }
    /**
     * Returns the same rvChart view as getEtInput. Both casts throw ClassCastException where
     * rvChart is not an EditText, for example in variant 1, where it is a RecyclerView.
     */
    public final android.widget.EditText getEtSearch() { return (android.widget.EditText) rvChart; }
    public final View getIvBack() { return tvRainForecast; }
    public final View getIvClear() { return tvTemp; }
    public final TextView getTvSearch() { return (TextView) tvTempMinData; }
    /**
     * These three casts hold in variants 1 and 3, whose slots are text views. In variant 4,
     * tvRainForecast is an AppCompatImageView, so getRainForecast throws there.
     */
    public final TextView getRainForecast() { return (TextView) tvRainForecast; }
    public final TextView getTemp() { return (TextView) tvTemp; }
    public final TextView getTempMinData() { return (TextView) tvTempMinData; }
    /** Variant 2 (desktop-widget row): its add button and the four style stubs. */
    private TextView btnAdd;
    /**
     * Null unless the variant 2 constructor set btnAdd. The stub getters below cast the same four
     * slots as the text getters, so they fit variant 2 only.
     */
    public final TextView getBtnAdd() { return btnAdd; }
    public final ViewStub getVsSyraNix1() { return (ViewStub) rvChart; }
    public final ViewStub getVsSyraNix2() { return (ViewStub) tvRainForecast; }
    public final ViewStub getVsSyraNix3() { return (ViewStub) tvTemp; }
    public final ViewStub getVsSyraNix4() { return (ViewStub) tvTempMinData; }

    @Override
    @NonNull
    public final View getRoot() {
        // Example: bindRiseSet records variant 5, which has no case of its own and takes default,
        // matching its ConstraintLayout root. bind records 1 and gets the LinearLayout cast.
        switch (variant) {
            case 0:
                return (LinearLayout) rootView;
            case 1:
                return (LinearLayout) rootView;
            case 2:
                return (LinearLayout) rootView;
            case 3:
                return (ConstraintLayout) rootView;
            case 4:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    @NonNull
    public static RainChartBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in slot order and id tracks the current one. A layout lacking tv_temp
            // therefore reports that name and never looks up tv_temp_min_data.
            id = R.id.rv_chart;
            RecyclerView rvChart = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvChart == null) break missingId;

            id = R.id.tv_rain_forecast;
            TextView tvRainForecast = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRainForecast == null) break missingId;

            id = R.id.tv_temp;
            TextView tvTemp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTemp == null) break missingId;

            id = R.id.tv_temp_min_data;
            TextView tvTempMinData = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTempMinData == null) break missingId;

            // Only a complete set of four views reaches here. The root is cast to LinearLayout,
            // matching variant 1 in getRoot.
            return new RainChartBinding((LinearLayout) rootView, rvChart, tvRainForecast, tvTemp,
                                            tvTempMinData, 1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    /** Variant 5 (widget_weather_rise_set): the card header, the sun arc and the three times. */
    @NonNull
    public static RainChartBinding bindRiseSet(@NonNull View rootView) {
        // The header is bound first, through SectionHeaderBinding.bind, which throws if the header
        // it is given lacks tv_more or tv_title. The rest map chart to rvChart, tv_temp_min_data
        // to tvTempMinData, tv_rain_forecast to tvRainForecast and tv_temp to tvTemp, in the
        // variant 5 constructor's order.
        return new RainChartBinding((ConstraintLayout) rootView,
                SectionHeaderBinding.bind(ViewBindings.findChildViewById(rootView, R.id.layout_card_top)),
                ViewBindings.findChildViewById(rootView, R.id.chart), ViewBindings.findChildViewById(rootView, R.id.tv_temp_min_data),
                ViewBindings.findChildViewById(rootView, R.id.tv_rain_forecast), ViewBindings.findChildViewById(rootView, R.id.tv_temp));
    }

    /**
     * Variant 4 keeps image views in tvRainForecast and tvTemp. For it, only getChart,
     * getTempMinData and the getters returning plain Views fit.
     */
    public RainChartBinding(ConstraintLayout rootView, AppCompatImageView tvRainForecast, ShapeableImageView tvTemp,
            AppCompatTextView tvTempMinData, AppCompatTextView rvChart) {
        variant = 4;
        this.rootView = rootView;
        this.tvRainForecast = tvRainForecast;
        this.tvTemp = tvTemp;
        this.tvTempMinData = tvTempMinData;
        this.rvChart = rvChart;
    }

    public RainChartBinding(LinearLayout rootView, TextView textView, ViewStub rvChart, ViewStub tvRainForecast,
            ViewStub tvTemp, ViewStub tvTempMinData) {
        variant = 2;
        this.btnAdd = textView;
        this.rootView = rootView;
        this.rvChart = rvChart;
        this.tvRainForecast = tvRainForecast;
        this.tvTemp = tvTemp;
        this.tvTempMinData = tvTempMinData;
    }

    public RainChartBinding(ConstraintLayout rootView, AppCompatTextView tvTempMinData, AppCompatTextView rvChart,
            AppCompatTextView tvRainForecast, AppCompatTextView tvTemp) {
        variant = 3;
        this.rootView = rootView;
        this.tvTempMinData = tvTempMinData;
        this.rvChart = rvChart;
        this.tvRainForecast = tvRainForecast;
        this.tvTemp = tvTemp;
    }

    public RainChartBinding(ConstraintLayout rootView, SectionHeaderBinding sectionHeader,
            RiseSetProgressView rvChart, AppCompatTextView tvTempMinData, AppCompatTextView tvRainForecast,
            AppCompatTextView tvTemp) {
        variant = 5;
        this.layoutCardTop = sectionHeader;
        this.rootView = rootView;
        this.rvChart = rvChart;
        this.tvTempMinData = tvTempMinData;
        this.tvRainForecast = tvRainForecast;
        this.tvTemp = tvTemp;
    }
}
