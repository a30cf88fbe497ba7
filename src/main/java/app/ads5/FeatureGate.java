/*
 * Checks event types against a bit set supplied by flagSupplier. A type is allowed when none of
 * its mask bits are set in the current flags; flags 0b0110 block a type with mask 0b0100 and allow
 * one with mask 0b0001. The other methods are aliases of this check or its negation.
 */
package app.ads5;

import app.database2.LazyValueFactory;
import kotlin.jvm.functions.Function0;

public final class FeatureGate {
    public static final FeatureGate INSTANCE = new FeatureGate();
    /**
     * Public and mutable, so it can be replaced. isAllowed calls it on every check and casts the
     * result to Number.
     */
    public static Function0 flagSupplier = new LazyValueFactory(24);

    public final boolean isAllowed(EventType eventType) {
        return (((Number) flagSupplier.invoke()).longValue() & eventType.mask) == 0;
    }

    public final boolean isEventEnabled(EventType eventType) {
        return isAllowed(eventType);
    }

    public final boolean isGranted(EventType eventType) {
        return isAllowed(eventType);
    }

    public final boolean isDisabled(EventType eventType) {
        return !isAllowed(eventType);
    }

    public final boolean isBlocked(EventType eventType) {
        return !isAllowed(eventType);
    }
}
