/*
 * Binds one city row laid out in a ConstraintLayout: a group, an indicator, three icons, a
 * container and the city name. bind checks all seven children in a fixed order before building the
 * binding, and throws naming the first one that is absent. The getters expose fields under the
 * layout's id names; for example getIvMenu returns menuIcon. The constructor stores whatever it is
 * given, so it relies on bind for the null checks.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.weather.forecast.dailyalert.R;
import com.lorlerio.dailyalert.widgets.IndicatorView;

public final class CityListItemBinding implements ViewBinding {
    public final IndicatorView indicator;

    public final LinearLayout cityContainer;

    public final AppCompatTextView cityName;

    public final AppCompatImageView menuIcon;

    public final AppCompatImageView addIcon;

    public final AppCompatImageView operateIcon;

    public final Group cityGroup;

    public final ConstraintLayout root;

    /**
     * Arguments arrive in the order bind looks them up, which differs from the field declaration
     * order. None are checked for null here.
     */
    public CityListItemBinding(
            ConstraintLayout root,
            Group cityGroup,
            IndicatorView indicator,
            AppCompatImageView addIcon,
            AppCompatImageView operateIcon,
            AppCompatImageView menuIcon,
            LinearLayout cityContainer,
            AppCompatTextView cityName) {
        this.root = root;
        this.cityGroup = cityGroup;
        this.indicator = indicator;
        this.addIcon = addIcon;
        this.operateIcon = operateIcon;
        this.menuIcon = menuIcon;
        this.cityContainer = cityContainer;
        this.cityName = cityName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    public static CityListItemBinding bind(@NonNull View view) {
        int viewId = R.id.group_city;
        Group groupCity = (Group) ViewBindings.findChildViewById(view, R.id.group_city);
        if (groupCity != null) {
            viewId = R.id.indicator_city;
            IndicatorView indicatorCity = (IndicatorView) ViewBindings.findChildViewById(view, R.id.indicator_city);
            if (indicatorCity != null) {
                viewId = R.id.iv_add_city;
                AppCompatImageView ivAddCity = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_add_city);
                if (ivAddCity != null) {
                    viewId = R.id.iv_city_operate;
                    AppCompatImageView ivCityOperate = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_city_operate);
                    if (ivCityOperate != null) {
                        viewId = R.id.iv_menu;
                        AppCompatImageView ivMenu = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_menu);
                        if (ivMenu != null) {
                            viewId = R.id.ll_city_container;
                            LinearLayout llCityContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_city_container);
                            if (llCityContainer != null) {
                                viewId = R.id.tv_city_name;
                                AppCompatTextView tvCityName = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_city_name);
                                if (tvCityName != null) {
                                    // Built only when all seven lookups succeed. The root is cast,
                                    // so a view that is not a ConstraintLayout throws
                                    // ClassCastException here.
                                    return new CityListItemBinding ((ConstraintLayout) view, groupCity, indicatorCity, ivAddCity, ivCityOperate, ivMenu, llCityContainer, tvCityName);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every null branch ends here; getResourceName gives the readable name of the first
        // missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    /**
     * This and the following getters are aliases; each returns the field bound from the id its
     * name echoes.
     */
    public Group getGroupCity() {
        return cityGroup;
    }

    public AppCompatImageView getIvAddCity() {
        return addIcon;
    }

    public LinearLayout getLlCityContainer() {
        return cityContainer;
    }

    public AppCompatImageView getIvMenu() {
        return menuIcon;
    }

    /**
     * Returns operateIcon, the view bound from iv_city_operate.
     */
    public AppCompatImageView getIvCityOperate() {
        return operateIcon;
    }
}
