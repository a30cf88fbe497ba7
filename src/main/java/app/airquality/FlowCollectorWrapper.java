/*
 * Transforms a source flow by wrapping each downstream collector in a MappingCollector or
 * TransformCollector, whose code is chosen by mode, and then collecting the source through that
 * wrapper. Modes 0 to 6 use MappingCollector, modes 7 to 22 use TransformCollector, and any other
 * mode uses TransformCollector with code 24. The return value follows the coroutine convention:
 * the suspended marker is passed up unchanged, and any finished result is replaced by Unit.
 */
package app.airquality;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.mainscreen.TransformCollector;
import app.weather.db.FlowCollector;
import app.weather.db.FlowSource;
import app.weather.db.FlowTransform;

public final class FlowCollectorWrapper implements FlowTransform {
    /**
     * The upstream flow. It is collected afresh on every collect call, each time through a new
     * wrapper.
     */
    public final FlowSource flow;
    /**
     * Selects both the wrapper class and the code given to it. The code is not the mode itself:
     * mode 2 passes 11, mode 16 passes 15.
     */
    public final int mode;

    public FlowCollectorWrapper(FlowSource flow, int mode) {
        this.mode = mode;
        this.flow = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A new wrapper is built on each call, so two collections never share wrapper state.
        switch (mode) {
            case 0:
                // Modes 0 and 1 pass their own number as the MappingCollector code.
                MappingCollector mappingCollector = new MappingCollector(flowCollector, 0);
                Object objCollect = flow.collect(mappingCollector, continuation);
                // When the source suspends, the marker must go back unchanged so the caller's
                // coroutine waits. Any other return value is dropped and Unit is returned in its
                // place.
                return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
            case 1:
                MappingCollector mappingCollector2 = new MappingCollector(flowCollector, 1);
                Object objCollect2 = flow.collect(mappingCollector2, continuation);
                return objCollect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect2 : Unit.INSTANCE;
            case 2:
                // From here on the codes diverge from the modes: mode 2 uses code 11 and mode 3
                // uses 12.
                MappingCollector mappingCollector3 = new MappingCollector(flowCollector, 11);
                Object objCollect3 = flow.collect(mappingCollector3, continuation);
                return objCollect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect3 : Unit.INSTANCE;
            case 3:
                MappingCollector mappingCollector4 = new MappingCollector(flowCollector, 12);
                Object objCollect4 = flow.collect(mappingCollector4, continuation);
                return objCollect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect4 : Unit.INSTANCE;
            case 4:
                // Modes 4, 5 and 6 use MappingCollector codes 25, 28 and 29.
                MappingCollector mappingCollector5 = new MappingCollector(flowCollector, 25);
                Object objCollect5 = flow.collect(mappingCollector5, continuation);
                return objCollect5 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect5 : Unit.INSTANCE;
            case 5:
                MappingCollector mappingCollector6 = new MappingCollector(flowCollector, 28);
                Object objCollect6 = flow.collect(mappingCollector6, continuation);
                return objCollect6 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect6 : Unit.INSTANCE;
            case 6:
                MappingCollector mappingCollector7 = new MappingCollector(flowCollector, 29);
                Object objCollect7 = flow.collect(mappingCollector7, continuation);
                return objCollect7 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect7 : Unit.INSTANCE;
            case 7:
                // Mode 7 is the first TransformCollector branch, with code 2. Later modes use
                // rising codes with gaps: modes 7 to 9 give 2, 3, 4; mode 10 gives 6; mode 13
                // gives 11; mode 16 gives 15; mode 20 gives 20.
                TransformCollector transformCollector = new TransformCollector(flowCollector, 2);
                Object objCollect8 = flow.collect(transformCollector, continuation);
                return objCollect8 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect8 : Unit.INSTANCE;
            case 8:
                TransformCollector transformCollector2 = new TransformCollector(flowCollector, 3);
                Object objCollect9 = flow.collect(transformCollector2, continuation);
                return objCollect9 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect9 : Unit.INSTANCE;
            case 9:
                TransformCollector transformCollector3 = new TransformCollector(flowCollector, 4);
                Object objCollect10 = flow.collect(transformCollector3, continuation);
                return objCollect10 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect10 : Unit.INSTANCE;
            case 10:
                // Code 5 is skipped, so mode 10 uses code 6.
                TransformCollector transformCollector4 = new TransformCollector(flowCollector, 6);
                Object objCollect11 = flow.collect(transformCollector4, continuation);
                return objCollect11 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect11 : Unit.INSTANCE;
            case 11:
                TransformCollector transformCollector5 = new TransformCollector(flowCollector, 7);
                Object objCollect12 = flow.collect(transformCollector5, continuation);
                return objCollect12 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect12 : Unit.INSTANCE;
            case 12:
                TransformCollector transformCollector6 = new TransformCollector(flowCollector, 8);
                Object objCollect13 = flow.collect(transformCollector6, continuation);
                return objCollect13 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect13 : Unit.INSTANCE;
            case 13:
                // Codes 9 and 10 are skipped, so mode 13 uses code 11.
                TransformCollector transformCollector7 = new TransformCollector(flowCollector, 11);
                Object objCollect14 = flow.collect(transformCollector7, continuation);
                return objCollect14 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect14 : Unit.INSTANCE;
            case 14:
                TransformCollector transformCollector8 = new TransformCollector(flowCollector, 12);
                Object objCollect15 = flow.collect(transformCollector8, continuation);
                return objCollect15 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect15 : Unit.INSTANCE;
            case 15:
                TransformCollector transformCollector9 = new TransformCollector(flowCollector, 13);
                Object objCollect16 = flow.collect(transformCollector9, continuation);
                return objCollect16 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect16 : Unit.INSTANCE;
            case 16:
                // Code 14 is skipped, so mode 16 uses code 15.
                TransformCollector transformCollector10 = new TransformCollector(flowCollector, 15);
                Object objCollect17 = flow.collect(transformCollector10, continuation);
                return objCollect17 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect17 : Unit.INSTANCE;
            case 17:
                TransformCollector transformCollector11 = new TransformCollector(flowCollector, 16);
                Object objCollect18 = flow.collect(transformCollector11, continuation);
                return objCollect18 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect18 : Unit.INSTANCE;
            case 18:
                TransformCollector transformCollector12 = new TransformCollector(flowCollector, 17);
                Object objCollect19 = flow.collect(transformCollector12, continuation);
                return objCollect19 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect19 : Unit.INSTANCE;
            case 19:
                TransformCollector transformCollector13 = new TransformCollector(flowCollector, 18);
                Object objCollect20 = flow.collect(transformCollector13, continuation);
                return objCollect20 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect20 : Unit.INSTANCE;
            case 20:
                // Code 19 is skipped, so mode 20 uses code 20, and modes 21 and 22 use their own
                // numbers.
                TransformCollector transformCollector14 = new TransformCollector(flowCollector, 20);
                Object objCollect21 = flow.collect(transformCollector14, continuation);
                return objCollect21 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect21 : Unit.INSTANCE;
            case 21:
                TransformCollector transformCollector15 = new TransformCollector(flowCollector, 21);
                Object objCollect22 = flow.collect(transformCollector15, continuation);
                return objCollect22 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect22 : Unit.INSTANCE;
            case 22:
                TransformCollector transformCollector16 = new TransformCollector(flowCollector, 22);
                Object objCollect23 = flow.collect(transformCollector16, continuation);
                return objCollect23 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect23 : Unit.INSTANCE;
            default:
                // Any mode above 22 or below 0 ends here with code 24 rather than raising an
                // error, so a mistyped mode silently picks this transform.
                TransformCollector transformCollector17 = new TransformCollector(flowCollector, 24);
                Object objCollect24 = flow.collect(transformCollector17, continuation);
                return objCollect24 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect24 : Unit.INSTANCE;
        }
    }
}
