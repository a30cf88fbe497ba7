/*
 * Wraps another Flow so that, on collection, each of its emissions passes through a
 * MappingCollector placed in front of the downstream collector. The mode chosen at construction
 * picks the code that MappingCollector receives.
 */
package app.city.forecast;

import app.airquality.MappingCollector;
import kotlin.Unit;

public final class ProxyFlowCollector implements kotlinx.coroutines.flow.Flow {
    /**
     * 0 selects code 26; every other value, negatives included, selects 27.
     */
    public final int mode;
    public final kotlinx.coroutines.flow.Flow source;

    public ProxyFlowCollector(kotlinx.coroutines.flow.Flow source, int i) {
        this.mode = i;
        this.source = source;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation2) {
        switch(mode) {
            case 0: {
                MappingCollector collector = new MappingCollector(flowCollector, 26);
                // Suspension from the source is passed straight up so the caller resumes later,
                // and a completed collect is reported as Unit.
                Object collect = source.collect(collector, continuation2);

                if(collect == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                } else {
                    return Unit.INSTANCE;
                }
            }

            default: {
                MappingCollector collector = new MappingCollector(flowCollector, 27);
                Object collect = source.collect(collector, continuation2);

                if(collect == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                } else {
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
