/*
 * Invocation handler that passes each call made on a proxy, with its Method and arguments, to
 * ProxyDispatcher.dispatch together with the fixed target, and returns that result.
 */
package com.teldavik;

import com.kwmp.ProxyDispatcher;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class URKS implements InvocationHandler {

    private final Object target;

    public URKS(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        return ProxyDispatcher.dispatch(target,method,args);
    }
}
