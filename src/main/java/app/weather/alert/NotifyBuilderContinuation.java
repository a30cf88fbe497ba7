/*
 * Resumption state for the static CityRepository.buildForecastPush: invokeSuspend stores the
 * outcome, sets label's sign bit and calls buildForecastPush again. It passes the owning
 * repository explicitly because the method is static.
 */
package app.weather.alert;

import android.content.Context;
import android.graphics.drawable.Icon;

import app.city.City;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import weather.model2.WeatherReport;

public final class NotifyBuilderContinuation extends ContinuationImpl {
    /**
     * These string, flag and view fields hold values that buildForecastPush saves between steps;
     * this class declares them but never writes them.
     */
    public String windSpeedName;
    public String rainValue;
    public String rainName;
    public String airName;
    public String warning;
    public String title;
    public String content;
    public String windSpeedValue;
    public String windSpeedUnit;
    public boolean voiceEnabled;
    public boolean launchFlag;
    public Object result;
    public int label;
    public CityRepository currentRepository;
    public Context context;
    public City city;
    public WeatherReport report;
    public Icon icon;
    public String tempRange;
    public String temp;
    public final CityRepository repository;

    public NotifyBuilderContinuation(CityRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in the sign bit leaves the low bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return CityRepository.buildForecastPush(
                this.repository, null, null, null, false, this);
    }
}
