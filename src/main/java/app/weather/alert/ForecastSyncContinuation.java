/*
 * Keeps the suspended state of WeatherNotifier.checkAlerts: the result, the label, an iterator,
 * the owner, a flag and two City values, held between suspensions. invokeSuspend re-enters
 * checkAlerts with this object, so the method can restore those values.
 */
package app.weather.alert;

import app.city.City;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ForecastSyncContinuation extends ContinuationImpl {
    public final WeatherNotifier owner;
    public Object result;
    public int label;
    public Object savedState;
    public Iterator iterator;
    public WeatherNotifier savedOwner;
    public boolean savedFlag;
    public City savedData;
    public City savedItem;

    public ForecastSyncContinuation(WeatherNotifier owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption rather than a fresh call. The lower bits keep
        // the step number.
        this.label |= Integer.MIN_VALUE;
        return owner.checkAlerts(null, null, null, false, this);
    }
}
