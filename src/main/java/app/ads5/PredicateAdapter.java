/*
 * Wraps a Kotlin Function1 as a java.util.function.Predicate by unboxing its Boolean result. kind
 * only picks the cast: 0 and 1 KeyMatcher, 2 and 3 SlotEntryFilter, anything else ActionHandler; a
 * function of another type throws ClassCastException and a null result throws
 * NullPointerException.
 */
package app.ads5;

import java.util.function.Predicate;

import app.popup.ActionHandler;
import app.weather.alert.SlotEntryFilter;
import kotlin.jvm.functions.Function1;

public final class PredicateAdapter implements Predicate {
    public final Function1 predicate;
    public final int kind;

    public PredicateAdapter(int kind, Function1 predicate) {
        this.kind = kind;
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object value) {
        switch (this.kind) {
            case 0:
                return ((Boolean) ((KeyMatcher) this.predicate).invoke(value)).booleanValue();
            case 1:
                return ((Boolean) ((KeyMatcher) this.predicate).invoke(value)).booleanValue();
            case 2:
                return ((Boolean) ((SlotEntryFilter) this.predicate).invoke(value)).booleanValue();
            case 3:
                return ((Boolean) ((SlotEntryFilter) this.predicate).invoke(value)).booleanValue();
            default:
                return ((Boolean) ((ActionHandler) this.predicate).invoke(value)).booleanValue();
        }
    }
}
