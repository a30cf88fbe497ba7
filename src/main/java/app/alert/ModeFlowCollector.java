/*
 * Adapts an upstream FlowSource into a Flow. Collecting wraps the downstream collector in a
 * mapping collector chosen by the mode fixed at construction, then forwards collection to the
 * upstream. The wrapper therefore sees each upstream value before the downstream does.
 */
package app.alert;

import app.airquality.MappingCollector;

import app.weather.db.FlowSource;

import collectors.ModeMappingCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ModeFlowCollector implements Flow {
    public final FlowSource delegate;
    public final int mode;

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Mode 0 uses a MappingCollector with argument 16 and mode 1 a ModeMappingCollector with
        // 0. Any other value, such as 2 or -1, gets a ModeMappingCollector with 5.
        switch (this.mode) {
            case 0:
                MappingCollector mapper = new MappingCollector(collector, 16);
                Object firstResult = this.delegate.collect(mapper, continuation);
                // Returning the suspension marker unchanged lets the caller suspend as well. Any
                // other result means collection finished, and that is reported as Unit.
                return firstResult == CoroutineSingletons.COROUTINE_SUSPENDED ? firstResult : Unit.INSTANCE;
            case 1:
                ModeMappingCollector modeMapper = new ModeMappingCollector(collector, 0);
                Object secondResult = this.delegate.collect(modeMapper, continuation);
                return secondResult == CoroutineSingletons.COROUTINE_SUSPENDED ? secondResult : Unit.INSTANCE;
            default:
                ModeMappingCollector otherMapper = new ModeMappingCollector(collector, 5);
                Object otherResult = this.delegate.collect(otherMapper, continuation);
                return otherResult == CoroutineSingletons.COROUTINE_SUSPENDED ? otherResult : Unit.INSTANCE;
        }
    }

    public ModeFlowCollector(FlowSource upstream, int mode) {
        this.mode = mode;
        this.delegate = upstream;
    }
}
