package app.city.forecast;

import app.airquality.MappingCollector;
import kotlin.Unit;

/**
 * Collects source through a MappingCollector built with 26 in mode 0 and 27 otherwise.
 */
public final class ProxyFlowCollector implements M6.i_2 {
    public final int mode;
    public final M6.G_2 source;

    public ProxyFlowCollector(M6.G_2 source, int i) {
        this.mode = i;
        this.source = source;
    }

    @Override
    public final Object c(M6.j_2 flowCollector, o6.a_2 continuation2) {
        switch(mode) {
            case 0: {
                MappingCollector collector = new MappingCollector(flowCollector, 26);
                Object collect = source.c(collector, continuation2);

                // The suspension marker is returned as is so the caller suspends. Any other
                // completion is reported as Unit.
                if(collect == p6.a_2.COROUTINE_SUSPENDED) {
                    return collect;
                } else {
                    return Unit.INSTANCE;
                }
            }

            default: {
                MappingCollector collector = new MappingCollector(flowCollector, 27);
                Object collect = source.c(collector, continuation2);

                if(collect == p6.a_2.COROUTINE_SUSPENDED) {
                    return collect;
                } else {
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
