/*
 * Binds the main weather card, a ConstraintLayout whose time, date, city, temperature, wind, rain,
 * air and alarm texts, icons and tts views are kept in final fields. bind walks 32 child ids in a
 * fixed order, each step nested inside the previous non-null check, and builds the binding only
 * when every one is present. Otherwise it throws, naming the first id found missing. Eight of
 * those views are only checked for presence and never stored. There is no variant field, and
 * getRoot returns the root without a switch.
 */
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
import androidx.viewbinding.ViewBindings;
import com.weather.forecast.dailyalert.R;

import androidx.viewbinding.ViewBinding;
/**
 * Unlike the other bindings in this package, it keeps no variant. Each field has one fixed type,
 * so no getter casts and none can throw over a mismatched layout.
 */
public final class WeatherCardBinding implements ViewBinding {
    /**
     * The card's root, returned by getRoot. bind fills it with its argument cast to
     * ConstraintLayout.
     */
    @NonNull public final ConstraintLayout root;
    /**
     * Typed as a plain View, so bind accepts any view class for divide_line without a cast.
     */
    @NonNull public final View divideLine;
    /**
     * flTts, ivTts and lottieTts together make up the tts control: a frame, a still icon and a
     * Lottie animation, each with its own getter.
     */
    @NonNull public final FrameLayout flTts;
    @NonNull public final ImageView ivLoc;
    @NonNull public final AppCompatImageView ivTts;
    @NonNull public final ImageView ivWeatherIcon;
    /**
     * llAlarm and llTempDiff have no getters, so callers reach them only through these fields, as
     * with divideLine and ivLoc.
     */
    @NonNull public final LinearLayout llAlarm;
    @NonNull public final LinearLayout llTempDiff;
    /**
     * After bind this is never null, because bind returns only when lottie_tts was found.
     */
    @NonNull public final LottieAnimationView lottieTts;
    /**
     * The sixteen TextView fields from here down share one type, so the constructor cannot tell
     * them apart. Only argument position decides which text lands in which field.
     */
    @NonNull public final TextView tvAirName;
    @NonNull public final TextView tvAirValue;
    @NonNull public final TextView tvAlarm;
    @NonNull public final TextView tvCity;
    @NonNull public final TextView tvDate;
    @NonNull public final TextView tvRainName;
    /**
     * Filled from the tv_rainfall_value lookup. The tv_rainfall_unit text is checked by bind but
     * has no field.
     */
    @NonNull public final TextView tvRainfallValue;
    /**
     * tvTemp, tvTempUnit, tvTempDesc, tvTempRange and tvTempDiff are five separate views, each
     * with its own getter.
     */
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
    // Names the screens read for the card's views.
    public final TextView getTimeText() { return tvTime; }
    public final TextView getDateText() { return tvDate; }
    public final TextView getTempDiffText() { return tvTempDiff; }
    public final TextView getAlarmText() { return tvAlarm; }
    public final TextView getWindSpeedName() { return tvWindSpeedName; }
    public final TextView getRainName() { return tvRainName; }
    public final TextView getAirName() { return tvAirName; }
    /**
     * Air quality has a name text and a value text but no stored icon; bind only checks that
     * iv_air_quality exists.
     */
    public final TextView getAirValue() { return tvAirValue; }
    public final TextView getCityText() { return tvCity; }
    public final ImageView getWeatherIcon() { return ivWeatherIcon; }
    public final TextView getTempDescText() { return tvTempDesc; }
    public final TextView getWindValue() { return tvWindValue; }
    public final TextView getWindUnit() { return tvWindUnit; }
    public final TextView getTempText() { return tvTemp; }
    public final TextView getTempUnitText() { return tvTempUnit; }
    public final TextView getTempRangeText() { return tvTempRange; }
    /**
     * Returns the field filled from tv_rainfall_value. The unit text beside it has no getter.
     */
    public final TextView getRainfallValue() { return tvRainfallValue; }
    /**
     * The icon, the animation view and their frame are returned separately, and nothing here
     * switches between them.
     */
    public final AppCompatImageView getTtsIcon() { return ivTts; }
    public final LottieAnimationView getTtsAnimation() { return lottieTts; }
    public final FrameLayout getTtsFrame() { return flTts; }

    /**
     * Returns the field itself, with no switch, so the result is the same object bind cast from
     * its argument.
     */
    @Override
    @NonNull public final View getRoot() { return root; }

    @NonNull
    public static WeatherCardBinding bind(@NonNull View rootView) {
        // id is set before every lookup. When a check fails, the nesting falls through to the
        // throw at the end with id still holding that lookup's id. Example: if tv_date is absent,
        // 19 lookups succeed, the 20th returns null, the remaining 12 never run, and the message
        // names tv_date.
        int id = R.id.divide_line;
        View divideLine = ViewBindings.findChildViewById(rootView, id);
        // Each level runs the next lookup only when this one found its view. This has the same
        // effect as the labeled break in the other bind methods of this package.
        if (divideLine != null) {
            id = R.id.fl_tts;
            // fl_tts is the second lookup. A layout missing both it and divide_line reports
            // divide_line.
            FrameLayout flTts = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flTts != null) {
                id = R.id.iv_air_quality;
                // iv_air_quality is looked up only to require it, and the result is never passed
                // on. The same holds for iv_alarm, iv_rainfall, iv_wind, ll_weather_info, space1,
                // space2 and tv_rainfall_unit below.
                ImageView ivAir = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivAir != null) {
                    id = R.id.iv_alarm;
                    // Casting null succeeds, so only a present child of another class throws
                    // ClassCastException here, before the null check is reached.
                    ImageView ivAlarm = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivAlarm != null) {
                        id = R.id.iv_loc;
                        // ivLoc is the first stored image. The two images looked up before it are
                        // only checked.
                        ImageView ivLoc = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivLoc != null) {
                            id = R.id.iv_rainfall;
                            ImageView ivRain = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ivRain != null) {
                                id = R.id.iv_tts;
                                // Cast to AppCompatImageView to match the ivTts field, so a plain
                                // ImageView with this id would throw ClassCastException.
                                AppCompatImageView ivTts = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                if (ivTts != null) {
                                    id = R.id.iv_weather_icon;
                                    ImageView ivWeatherIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (ivWeatherIcon != null) {
                                        id = R.id.iv_wind;
                                        ImageView ivWind = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (ivWind != null) {
                                            id = R.id.ll_alarm;
                                            // ll_alarm and ll_temp_diff are the only LinearLayouts
                                            // kept. ll_weather_info, looked up after them, is not.
                                            LinearLayout llAlarm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (llAlarm != null) {
                                                id = R.id.ll_temp_diff;
                                                LinearLayout llTempDiff = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (llTempDiff != null) {
                                                    id = R.id.ll_weather_info;
                                                    // ll_weather_info must exist for the card to bind,
                                                    // even though no field keeps it.
                                                    LinearLayout llWeatherInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (llWeatherInfo != null) {
                                                        id = R.id.lottie_tts;
                                                        // Cast to the Lottie library's LottieAnimationView,
                                                        // the type getTtsAnimation returns.
                                                        LottieAnimationView lottieTts = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                                        if (lottieTts != null) {
                                                            id = R.id.space1;
                                                            // space1 and space2 are Space views, required by the
                                                            // same rule as the other lookups that are only
                                                            // checked.
                                                            Space space1 = (Space) ViewBindings.findChildViewById(rootView, id);
                                                            if (space1 != null) {
                                                                id = R.id.space2;
                                                                Space space2 = (Space) ViewBindings.findChildViewById(rootView, id);
                                                                if (space2 != null) {
                                                                    id = R.id.tv_air_name;
                                                                    // From here on every lookup is a TextView: seventeen
                                                                    // in all, sixteen kept and one, tv_rainfall_unit,
                                                                    // dropped.
                                                                    TextView tvAirName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvAirName != null) {
                                                                        id = R.id.tv_air_value;
                                                                        TextView tvAirValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvAirValue != null) {
                                                                            id = R.id.tv_alarm;
                                                                            TextView tvAlarm = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvAlarm != null) {
                                                                                id = R.id.tv_city;
                                                                                TextView tvCity = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvCity != null) {
                                                                                    id = R.id.tv_date;
                                                                                    TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvDate != null) {
                                                                                        id = R.id.tv_rain_name;
                                                                                        TextView tvRainName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvRainName != null) {
                                                                                            id = R.id.tv_rainfall_unit;
                                                                                            // tv_rainfall_unit is required but dropped; only the
                                                                                            // value text after it is kept.
                                                                                            TextView tvRainUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvRainUnit != null) {
                                                                                                id = R.id.tv_rainfall_value;
                                                                                                // Held in tvRainVal here but stored in the
                                                                                                // tvRainfallValue field as the sixteenth constructor
                                                                                                // argument.
                                                                                                TextView tvRainVal = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvRainVal != null) {
                                                                                                    id = R.id.tv_temp;
                                                                                                    TextView tvTemp = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvTemp != null) {
                                                                                                        id = R.id.tv_temp_desc;
                                                                                                        TextView tvTempDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tvTempDesc != null) {
                                                                                                            id = R.id.tv_temp_diff;
                                                                                                            TextView tvTempDiff = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tvTempDiff != null) {
                                                                                                                id = R.id.tv_temp_range;
                                                                                                                TextView tvTempRange = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tvTempRange != null) {
                                                                                                                    id = R.id.tv_temp_unit;
                                                                                                                    TextView tvTempUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tvTempUnit != null) {
                                                                                                                        id = R.id.tv_time;
                                                                                                                        TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (tvTime != null) {
                                                                                                                            id = R.id.tv_wind_speed_name;
                                                                                                                            TextView tvWindSpeedName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (tvWindSpeedName != null) {
                                                                                                                                id = R.id.tv_wind_unit;
                                                                                                                                TextView tvWindUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (tvWindUnit != null) {
                                                                                                                                    id = R.id.tv_wind_value;
                                                                                                                                    TextView tvWindValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    // tv_wind_value is the 32nd and last lookup, and
                                                                                                                                    // only its success leads to the return.
                                                                                                                                    if (tvWindValue != null) {
                                                                                                                                        // The root cast happens only now, after every child
                                                                                                                                        // was found, so a root that is not a
                                                                                                                                        // ConstraintLayout throws ClassCastException rather
                                                                                                                                        // than the missing-id message. Argument order
                                                                                                                                        // follows the constructor exactly. Because sixteen
                                                                                                                                        // of the arguments are TextViews, swapping two of
                                                                                                                                        // them here would still compile and fill the wrong
                                                                                                                                        // fields.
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
        // Reached only when some check failed, because the single success path returns.
        // getResourceName turns the id into the resource's full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
