package app.sync;

import app.coroutines.internal.Continuation2;
import app.jaldanex.ResultBinder;

/**
 * Suspended state of WeatherRepository.loadTodayDetail, keeping three binders plus a value and an
 * extra across suspensions.
 */
public final class MigrateContinuation extends Continuation2 {
    public Object value;
    public ResultBinder first;
    public Object extra;
    public int label;
    public final WeatherRepository owner;
    public Object result;

    public ResultBinder second;
    public ResultBinder third;

    public MigrateContinuation(WeatherRepository weatherRepository, Continuation2 continuation) {
        super(continuation);
        this.owner = weatherRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The argument is null on re-entry, so values needed later must be held in these fields.
        return owner.loadTodayDetail(null, this);
    }
}
