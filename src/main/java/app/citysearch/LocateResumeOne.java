package app.citysearch;

import app.airquality.MappingCollector;

/**
 * Sets the sign bit of label, then re-enters emit on the held MappingCollector with a null value.
 */
public final class LocateResumeOne extends q6.c_2 {
    // Fields
    public final MappingCollector collector;
    public int label;
    public Object result;

    public LocateResumeOne(MappingCollector mappingCollector, o6.a_2 completion) {
        super(completion);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit keeps label apart from any non-negative step number.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit((Object) null, this);
    }
}
