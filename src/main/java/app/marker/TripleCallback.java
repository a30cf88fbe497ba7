package app.marker;

import runtime.Callback;

// Single-method interface (three arguments)
public interface TripleCallback extends Callback {
    /**
     * Arguments and result are untyped, so callers cast them themselves.
     */
    Object combine(Object a, Object b, Object c);
}
