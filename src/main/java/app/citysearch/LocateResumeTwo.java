package app.citysearch;

import app.airquality.MappingCollector;

/**
 * Same as LocateResumeOne: sets the sign bit of label and re-enters emit with null.
 */
public final class LocateResumeTwo extends q6.c_2 {
    // Fields
    public final MappingCollector collector;
    public int label;
    public Object result;

    public LocateResumeTwo(MappingCollector mappingCollector, o6.a_2 completion) {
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
