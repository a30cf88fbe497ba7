/*
 * Resume state for WidgetRefresher.hasRainForecast. invokeSuspend stores the incoming result, sets
 * the sign bit of label and calls hasRainForecast again with this object; the source and holder
 * fields are not set in this class.
 */
package app.widget;

import app.city.City;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HasRainForecastContinuation extends ContinuationImpl {
    public final WidgetRefresher owner;
    public int label;
    public WidgetRefresher source;
    public City holder;
    public Object result;

    public HasRainForecastContinuation(WidgetRefresher owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.hasRainForecast(this);
    }
}
