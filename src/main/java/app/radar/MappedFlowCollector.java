/*
 * A Flow that collects its source through a MappingCollector wrapped around the downstream
 * collector. The wrapper's mapping is picked from the mode given at construction.
 */
package app.radar;

import app.airquality.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.weather.db.Flow;
import app.weather.db.FlowCollector;
import app.weather.db.FlowSource;

import kotlin.Unit;

public final class MappedFlowCollector implements Flow {
    public final int mode;
    public final FlowSource source;

    public MappedFlowCollector(FlowSource source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Mode 0 builds the collector with AD_MAPPING_MODE (3). Any other mode, such as 1 or -1,
        // uses 7.
        int mode = this.mode;
        // Wraps the downstream collector; the mode selects the mapping applied
        MappingCollector mappedCollector =
                mode == 0
                        ? new MappingCollector(collector, AD_MAPPING_MODE)
                        : new MappingCollector(collector, 7);
        Object outcome = this.source.collect(mappedCollector, continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // The suspension marker is passed up unchanged so the caller suspends too. Otherwise
        // collection finished synchronously and Unit is returned.
        if (outcome == suspended) {
            return outcome;
        }

        return Unit.INSTANCE;
    }

    private static final int AD_MAPPING_MODE = 3;
}
