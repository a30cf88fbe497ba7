/*
 * Adapts an upstream FlowSource into a Flow. Collecting wraps the downstream collector in a
 * MappingCollector whose argument depends on the mode fixed at construction, then forwards
 * collection to the upstream. The wrapper therefore sees each upstream value before the downstream
 * does.
 */
package work.coroutines;

import app.airquality.MappingCollector;

import app.weather.db.FlowSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ShiftedFlowCollector implements Flow {
    public final FlowSource delegate;
    public final int mode;

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Mode 0 passes 15 and mode 1 passes 22. Any other value, such as 2 or -1, passes 23.
        switch (this.mode) {
            case 0:
                MappingCollector firstMapper = new MappingCollector(collector, 15);
                Object firstResult = this.delegate.collect(firstMapper, continuation);
                // Returning the suspension marker unchanged lets the caller suspend as well. Any
                // other result means collection ended, and that is reported as Unit.
                return firstResult == CoroutineSingletons.COROUTINE_SUSPENDED ? firstResult : Unit.INSTANCE;
            case 1:
                MappingCollector secondMapper = new MappingCollector(collector, 22);
                Object secondResult = this.delegate.collect(secondMapper, continuation);
                return secondResult == CoroutineSingletons.COROUTINE_SUSPENDED ? secondResult : Unit.INSTANCE;
            default:
                MappingCollector otherMapper = new MappingCollector(collector, 23);
                Object otherResult = this.delegate.collect(otherMapper, continuation);
                return otherResult == CoroutineSingletons.COROUTINE_SUSPENDED ? otherResult : Unit.INSTANCE;
        }
    }

    public ShiftedFlowCollector(FlowSource upstream, int mode) {
        this.mode = mode;
        this.delegate = upstream;
    }
}
