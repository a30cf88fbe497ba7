/*
 * Resumption state for AlertSource.loadAlert: invokeSuspend records the resumed outcome, sets the
 * sign bit of label while keeping its low bits, and re-enters loadAlert with null arguments and
 * this object.
 */
package app.weather.alert;

import app.city.City;
import app.weather.model2.DailyForecast;
import app.weather.model2.ForecastData;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AlertSourceContinuation extends ContinuationImpl {
    /**
     * Slots for values that loadAlert saves between steps; nothing in this class writes them.
     */
    public City city;
    public ForecastData forecastData;
    public DailyForecast forecast;
    public Integer value;
    public Object result;
    public int label;
    public final AlertSource source;

    public AlertSourceContinuation(AlertSource source, ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.source.loadAlert(null, null, this);
    }
}
