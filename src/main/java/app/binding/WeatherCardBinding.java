package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.appevents.m_2;
import com.weather.forecast.dailyalert.R;

import viewbinding.BindingRoot;

/**
 * Binding for a weather card with a ConstraintLayout root and 24 stored child views. bind returns
 * only after all of them, plus eight more it checks but does not keep, came back non-null.
 */
public final class WeatherCardBinding implements BindingRoot {
    @NonNull public final ConstraintLayout root;
    @NonNull public final View divideLine;
    @NonNull public final FrameLayout flTts;
    @NonNull public final ImageView ivLoc;
    @NonNull public final AppCompatImageView ivTts;
    @NonNull public final ImageView ivWeatherIcon;
    @NonNull public final LinearLayout llAlarm;
    @NonNull public final LinearLayout llTempDiff;
    @NonNull public final LottieAnimationView lottieTts;
    @NonNull public final TextView tvAirName;
    @NonNull public final TextView tvAirValue;
    @NonNull public final TextView tvAlarm;
    @NonNull public final TextView tvCity;
    @NonNull public final TextView tvDate;
    @NonNull public final TextView tvRainName;
    @NonNull public final TextView tvRainfallValue;
    @NonNull public final TextView tvTemp;
    @NonNull public final TextView tvTempDesc;
    @NonNull public final TextView tvTempDiff;
    @NonNull public final TextView tvTempRange;
    @NonNull public final TextView tvTempUnit;
    @NonNull public final TextView tvTime;
    @NonNull public final TextView tvWindSpeedName;
    @NonNull public final TextView tvWindUnit;
    @NonNull public final TextView tvWindValue;

    public WeatherCardBinding(@NonNull ConstraintLayout rootView, @NonNull View divideLine,
                               @NonNull FrameLayout flTts,
                               @NonNull ImageView ivLoc, @NonNull AppCompatImageView ivTts,
                               @NonNull ImageView ivWeatherIcon, @NonNull LinearLayout llAlarm,
                               @NonNull LinearLayout llTempDiff, @NonNull LottieAnimationView lottieTts,
                               @NonNull TextView tvAirName, @NonNull TextView tvAirValue,
                               @NonNull TextView tvAlarm, @NonNull TextView tvCity,
                               @NonNull TextView tvDate, @NonNull TextView tvRainName,
                               @NonNull TextView tvRainfallValue, @NonNull TextView tvTemp,
                               @NonNull TextView tvTempDesc, @NonNull TextView tvTempDiff,
                               @NonNull TextView tvTempRange, @NonNull TextView tvTempUnit,
                               @NonNull TextView tvTime, @NonNull TextView tvWindSpeedName,
                               @NonNull TextView tvWindUnit, @NonNull TextView tvWindValue) {
        this.root = rootView;
        this.divideLine = divideLine;
        this.flTts = flTts;
        this.ivLoc = ivLoc;
        this.ivTts = ivTts;
        this.ivWeatherIcon = ivWeatherIcon;
        this.llAlarm = llAlarm;
        this.llTempDiff = llTempDiff;
        this.lottieTts = lottieTts;
        this.tvAirName = tvAirName;
        this.tvAirValue = tvAirValue;
        this.tvAlarm = tvAlarm;
        this.tvCity = tvCity;
        this.tvDate = tvDate;
        this.tvRainName = tvRainName;
        this.tvRainfallValue = tvRainfallValue;
        this.tvTemp = tvTemp;
        this.tvTempDesc = tvTempDesc;
        this.tvTempDiff = tvTempDiff;
        this.tvTempRange = tvTempRange;
        this.tvTempUnit = tvTempUnit;
        this.tvTime = tvTime;
        this.tvWindSpeedName = tvWindSpeedName;
        this.tvWindUnit = tvWindUnit;
        this.tvWindValue = tvWindValue;
    }

    /**
     * Always the ConstraintLayout that was passed in as rootView.
     */
    @Override
    @NonNull public final View getRoot() { return root; }

    /**
     * Resolves 32 ids in a fixed order and stops at the first null. The casts are unchecked, so a
     * view of the wrong type under one of these ids throws ClassCastException rather than the
     * missing-view exception.
     */
    @NonNull
    public static WeatherCardBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so on failure it still holds the id that came back
        // null. If fl_tts and tv_time are both absent, only fl_tts is named.
        int id = R.id.divide_line;
        View divideLine = m_2.j(id, rootView);
        if (divideLine != null) {
            id = R.id.fl_tts;
            FrameLayout flTts = (FrameLayout) m_2.j(id, rootView);
            if (flTts != null) {
                // iv_air_quality must be present even though it is not stored. The same holds for
                // iv_alarm, iv_rainfall, iv_wind, ll_weather_info, space1, space2 and
                // tv_rainfall_unit, so a layout lacking any of them fails to bind.
                id = R.id.iv_air_quality;
                ImageView ivAir = (ImageView) m_2.j(id, rootView);
                if (ivAir != null) {
                    id = R.id.iv_alarm;
                    ImageView ivAlarm = (ImageView) m_2.j(id, rootView);
                    if (ivAlarm != null) {
                        id = R.id.iv_loc;
                        ImageView ivLoc = (ImageView) m_2.j(id, rootView);
                        if (ivLoc != null) {
                            id = R.id.iv_rainfall;
                            ImageView ivRain = (ImageView) m_2.j(id, rootView);
                            if (ivRain != null) {
                                id = R.id.iv_tts;
                                AppCompatImageView ivTts = (AppCompatImageView) m_2.j(id, rootView);
                                if (ivTts != null) {
                                    id = R.id.iv_weather_icon;
                                    ImageView ivWeatherIcon = (ImageView) m_2.j(id, rootView);
                                    if (ivWeatherIcon != null) {
                                        id = R.id.iv_wind;
                                        ImageView ivWind = (ImageView) m_2.j(id, rootView);
                                        if (ivWind != null) {
                                            id = R.id.ll_alarm;
                                            LinearLayout llAlarm = (LinearLayout) m_2.j(id, rootView);
                                            if (llAlarm != null) {
                                                id = R.id.ll_temp_diff;
                                                LinearLayout llTempDiff = (LinearLayout) m_2.j(id, rootView);
                                                if (llTempDiff != null) {
                                                    id = R.id.ll_weather_info;
                                                    LinearLayout llWeatherInfo = (LinearLayout) m_2.j(id, rootView);
                                                    if (llWeatherInfo != null) {
                                                        id = R.id.lottie_tts;
                                                        LottieAnimationView lottieTts = (LottieAnimationView) m_2.j(id, rootView);
                                                        if (lottieTts != null) {
                                                            // The two Space views are checked for presence only;
                                                            // nothing reads them afterwards.
                                                            id = R.id.space1;
                                                            Space space1 = (Space) m_2.j(id, rootView);
                                                            if (space1 != null) {
                                                                id = R.id.space2;
                                                                Space space2 = (Space) m_2.j(id, rootView);
                                                                if (space2 != null) {
                                                                    id = R.id.tv_air_name;
                                                                    TextView tvAirName = (TextView) m_2.j(id, rootView);
                                                                    if (tvAirName != null) {
                                                                        id = R.id.tv_air_value;
                                                                        TextView tvAirValue = (TextView) m_2.j(id, rootView);
                                                                        if (tvAirValue != null) {
                                                                            id = R.id.tv_alarm;
                                                                            TextView tvAlarm = (TextView) m_2.j(id, rootView);
                                                                            if (tvAlarm != null) {
                                                                                id = R.id.tv_city;
                                                                                TextView tvCity = (TextView) m_2.j(id, rootView);
                                                                                if (tvCity != null) {
                                                                                    id = R.id.tv_date;
                                                                                    TextView tvDate = (TextView) m_2.j(id, rootView);
                                                                                    if (tvDate != null) {
                                                                                        id = R.id.tv_rain_name;
                                                                                        TextView tvRainName = (TextView) m_2.j(id, rootView);
                                                                                        if (tvRainName != null) {
                                                                                            // The unit label is required, but only the value
                                                                                            // view below reaches the binding, as
                                                                                            // tvRainfallValue.
                                                                                            id = R.id.tv_rainfall_unit;
                                                                                            TextView tvRainUnit = (TextView) m_2.j(id, rootView);
                                                                                            if (tvRainUnit != null) {
                                                                                                id = R.id.tv_rainfall_value;
                                                                                                TextView tvRainVal = (TextView) m_2.j(id, rootView);
                                                                                                if (tvRainVal != null) {
                                                                                                    id = R.id.tv_temp;
                                                                                                    TextView tvTemp = (TextView) m_2.j(id, rootView);
                                                                                                    if (tvTemp != null) {
                                                                                                        id = R.id.tv_temp_desc;
                                                                                                        TextView tvTempDesc = (TextView) m_2.j(id, rootView);
                                                                                                        if (tvTempDesc != null) {
                                                                                                            id = R.id.tv_temp_diff;
                                                                                                            TextView tvTempDiff = (TextView) m_2.j(id, rootView);
                                                                                                            if (tvTempDiff != null) {
                                                                                                                id = R.id.tv_temp_range;
                                                                                                                TextView tvTempRange = (TextView) m_2.j(id, rootView);
                                                                                                                if (tvTempRange != null) {
                                                                                                                    id = R.id.tv_temp_unit;
                                                                                                                    TextView tvTempUnit = (TextView) m_2.j(id, rootView);
                                                                                                                    if (tvTempUnit != null) {
                                                                                                                        id = R.id.tv_time;
                                                                                                                        TextView tvTime = (TextView) m_2.j(id, rootView);
                                                                                                                        if (tvTime != null) {
                                                                                                                            id = R.id.tv_wind_speed_name;
                                                                                                                            TextView tvWindSpeedName = (TextView) m_2.j(id, rootView);
                                                                                                                            if (tvWindSpeedName != null) {
                                                                                                                                id = R.id.tv_wind_unit;
                                                                                                                                TextView tvWindUnit = (TextView) m_2.j(id, rootView);
                                                                                                                                if (tvWindUnit != null) {
                                                                                                                                    id = R.id.tv_wind_value;
                                                                                                                                    TextView tvWindValue = (TextView) m_2.j(id, rootView);
                                                                                                                                    if (tvWindValue != null) {
                                                                                                                                        // rootView is cast only here, after all 32 checks
                                                                                                                                        // passed, so a root that is not a ConstraintLayout
                                                                                                                                        // fails with ClassCastException. The many TextView
                                                                                                                                        // arguments share one type, so a swapped pair still
                                                                                                                                        // compiles and binds the wrong view; keep the order
                                                                                                                                        // equal to the constructor's.
                                                                                                                                        return new WeatherCardBinding((ConstraintLayout) rootView,
                                                                                                                                                divideLine, flTts, ivLoc,
                                                                                                                                                ivTts, ivWeatherIcon, llAlarm, llTempDiff,
                                                                                                                                                lottieTts, tvAirName, tvAirValue, tvAlarm,
                                                                                                                                                tvCity, tvDate, tvRainName, tvRainVal,
                                                                                                                                                tvTemp, tvTempDesc, tvTempDiff,
                                                                                                                                                tvTempRange, tvTempUnit, tvTime,
                                                                                                                                                tvWindSpeedName, tvWindUnit, tvWindValue);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check above saw null. getResourceName renders the id in
        // package:type/entry form, such as "…:id/fl_tts".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
