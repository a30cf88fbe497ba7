package app.marker;

import runtime.Callback;

// Single-method interface (four arguments)
public interface QuadCallback extends Callback {
    /**
     * Arguments and result are untyped, so callers cast them themselves.
     */
    Object merge(Object a, Object b, Object c, Object d);
}
