/*
 * Resumption state for ForecastPushFactory.buildPush: invokeSuspend saves the outcome, marks label
 * with its sign bit and re-enters buildPush with null, null, null, false and this object.
 */
package app.weather.alert;

import android.content.Context;

import app.city.City;
import app.weather.model2.DailyForecast;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ForecastContinuation extends ContinuationImpl {
    public int label;
    /**
     * Slots for buildPush's saved factory, context, city, forecast and flag; this class only
     * declares them.
     */
    public ForecastPushFactory currentFactory;
    public Context context;
    public City city;
    public DailyForecast forecast;
    public boolean launchFlag;
    public Object result;
    public final ForecastPushFactory factory;

    public ForecastContinuation(ForecastPushFactory factory, ContinuationImpl completion) {
        super(completion);
        this.factory = factory;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.factory.buildPush(null, null, null, false, this);
    }
}
