/*
 * Zero-argument function whose result depends on the type code. Code 0 runs the activity's back
 * handling and returns true, and code 1 opens city search and returns Unit. Any other code builds
 * a new CityAdapter whose select, delete and follow callbacks forward to the activity. Finish is a
 * singleton effect with no data.
 */
package app.city.ui;


import app.city.City;
import app.ui.citymanager.CityAdapter;

import com.lorlerio.dailyalert.ui.menu.city.CityManagerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CityManagerFunction implements Function0 {
    public final CityManagerActivity activity;
    /**
     * Code 0 or 1 picks a fixed action. Every other value, including negatives, creates a new
     * adapter on each invoke.
     */
    public final int type;

    /**
     * @param activity 宿主Activity
     */
    public CityManagerFunction(CityManagerActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final Object invoke() {
        CityManagerActivity activity = this.activity;
        switch (type) {
            case 0:
                CityManagerActivity.Companion companion = CityManagerActivity.Companion;
                activity.handleBack();
                return Boolean.TRUE;
            case 1:
                CityManagerActivity.Companion companion2 = CityManagerActivity.Companion;
                com.lorlerio.dailyalert.ui.city.searchcity.CitySearchActivity.start(activity);
                return Unit.INSTANCE;
            default:
                CityManagerActivity.Companion companion3 = CityManagerActivity.Companion;
                // Each lambda casts its argument to City and returns Unit, so passing anything
                // other than a City throws ClassCastException.
                return new CityAdapter(city -> { activity.onSelect((City) city); return Unit.INSTANCE; }, city -> { activity.onDelete((City) city); return Unit.INSTANCE; }, city -> { activity.onFollow((City) city); return Unit.INSTANCE; });
        }
    }

    /** The effect that ends the city manager and returns to the main screen (a city was chosen). */
    public static final class Finish implements CityEventListener {
        /**
         * The sole instance, since the constructor is private, so identity checks can recognise
         * this effect.
         */
        public static final Finish INSTANCE = new Finish();

        private Finish() {
        }
    }
}
