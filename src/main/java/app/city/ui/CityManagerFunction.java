package app.city.ui;

import J6.n0_2;

import app.ui.citymanager.CityAdapter;

import com.lorlerio.dailyalert.ui.menu.city.CityManagerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CityManagerFunction implements Function0 {
    public final CityManagerActivity activity;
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
        // Type 0 runs handleBack and returns TRUE. Type 1 passes the activity on and returns Unit.
        // Any other value builds a fresh CityAdapter on every call.
        switch (type) {
            case 0:
                CityManagerActivity.Companion companion = CityManagerActivity.Companion;
                activity.handleBack();
                return Boolean.TRUE;
            case 1:
                CityManagerActivity.Companion companion2 = CityManagerActivity.Companion;
                com.facebook.p_2.U(activity);
                return Unit.INSTANCE;
            default:
                CityManagerActivity.Companion companion3 = CityManagerActivity.Companion;
                // Select, delete and follow on the adapter are bound to the activity's onSelect,
                // onDelete and onFollow methods.
                return new CityAdapter(new n0_2(1, activity, CityManagerActivity.class, "onSelect", "onSelect(Lcom/lorlerio/dailyalert/data/models/city/City;)V", 0, 2), new n0_2(1, activity, CityManagerActivity.class, "onDelete", "onDelete(Lcom/lorlerio/dailyalert/data/models/city/City;)V", 0, 3), new n0_2(1, activity, CityManagerActivity.class, "onFollow", "onFollow(Lcom/lorlerio/dailyalert/data/models/city/City;)V", 0, 4));
        }
    }
}
