// Stand-in for com.kwmp.ProxyDispatcher (an SDK that no registry serves): forwards a proxied call to its target.
package com.kwmp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ProxyDispatcher {
    private ProxyDispatcher() {}

    /** Invokes method on target with args; a thrown exception is passed on unwrapped. */
    public static Object dispatch(Object target, Method method, Object[] args) throws Throwable {
        try {
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
}
