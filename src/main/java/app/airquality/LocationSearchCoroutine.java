/*
 * Reads the saved location settings and, when the last known point parses, submits a Strategy to
 * the position-adjust view model. The Strategy holds that point and an origin. The origin is the
 * saved adjusted origin only when the last city point lies within 5000 m of the last point and
 * that origin also parses; otherwise it is the last point itself. The coroutine does all its work
 * in one pass and returns Unit.
 */
package app.airquality;

import com.google.android.gms.maps.model.LatLng;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.reflect.KProperty;
import app.runtime.ResultKt;
import app.settings.AppSettings;
import app.util2.MapUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LocationSearchCoroutine extends SuspendLambda implements Function2 {
    public final PositionAdjustViewModel collector;

    public LocationSearchCoroutine(PositionAdjustViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.collector = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LocationSearchCoroutine(this.collector, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is the coroutine scope; it is cast but not kept, and the copy runs at
        // once with Unit.
        return ((LocationSearchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.rethrowIfFailed(obj);
        AppSettings.INSTANCE.getClass();
        KProperty[] properties = AppSettings.PROPERTIES;
        // Entries 42, 43 and 44 of PROPERTIES are the metadata handed to the three delegated
        // getters below, in that order.
        KProperty property = properties[42];
        LatLng latLngParseLatLng = MapUtils.parseLatLng((String) AppSettings.locationLastLatLon.getValue(property));
        // Without a parsable last point nothing is submitted and the coroutine simply finishes.
        if (latLngParseLatLng == null) {
            return Unit.INSTANCE;
        }
        KProperty property2 = properties[43];
        LatLng lastCityLatLng = MapUtils.parseLatLng((String) AppSettings.locationLastCityLatLon.getValue(property2));
        LatLng lastLatLng;
        // The adjusted origin is only used while the last city lies within 5000 m
        if (lastCityLatLng != null && MapUtils.distanceBetween(lastCityLatLng, latLngParseLatLng) <= 5000.0) {
            KProperty property3 = properties[44];
            lastLatLng = MapUtils.parseLatLng((String) AppSettings.locationLatLonAdjustOrigin.getValue(property3));
            // A missing or unparsable adjusted origin falls back to the last point even when the
            // city is in range.
            if (lastLatLng == null) {
                lastLatLng = latLngParseLatLng;
            }
        } else {
            lastLatLng = latLngParseLatLng;
        }
        // For example, a city 3000 m away with a stored origin sends that origin. A city 6000 m
        // away, or no saved city, sends the last point in both slots.
        Strategy strategy = new Strategy(0, latLngParseLatLng, lastLatLng);
        collector.submit(strategy);
        return Unit.INSTANCE;
    }
}
