/*
 * A view binding of the rainfall-chart layout: a FrameLayout root holding a RainChartView. inflate
 * builds the view and hands it to bind, which finds the chart child and fails fast when it is
 * absent.
 */
package com.weather.forecast.dailyalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorlerio.dailyalert.widgets.chart.RainChartView;
import com.weather.forecast.dailyalert.R;

/** Binding of view_rainfall_chart.xml, drawn into the rainfall notification. */
public final class ViewRainfallChartBinding implements ViewBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final RainChartView chartView;

    public ViewRainfallChartBinding(FrameLayout root, RainChartView chartView) {
        this.root = root;
        this.chartView = chartView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    public static ViewRainfallChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewRainfallChartBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent only supplies layout params; addView attaches it when
        // asked.
        View view = inflater.inflate(R.layout.view_rainfall_chart, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ViewRainfallChartBinding bind(@NonNull View rootView) {
        int id;
        // break leaves this block for the throw below, with id still set to the lookup that
        // failed.
        missingId:
        {
            id = R.id.chart_view;
            RainChartView chartView = ViewBindings.findChildViewById(rootView, id);
            if (chartView == null) break missingId;
            return new ViewRainfallChartBinding((FrameLayout) rootView, chartView);
        }
        // The message carries the resource name of the missing id, not its number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
