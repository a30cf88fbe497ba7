/*
 * Holds the suspended state of WeatherRepository.loadTodayDetail: two untyped slots, three
 * ResultBinder slots, label and the latest result. invokeSuspend records the resumed value, sets
 * label's top bit while keeping its low bits, and re-enters loadTodayDetail.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.jaldanex.ResultBinder;

public final class MigrateContinuation extends ContinuationImpl {
    public Object value;
    public ResultBinder first;
    public Object extra;
    public int label;
    public final WeatherRepository owner;
    public Object result;

    public ResultBinder second;
    public ResultBinder third;

    public MigrateContinuation(WeatherRepository weatherRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = weatherRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.loadTodayDetail(null, this);
    }
}
