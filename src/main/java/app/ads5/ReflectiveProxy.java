/*
 * Handler for a dynamic proxy that forwards each call, by reflection, to AdsInitializer.INSTANCE.
 * Every method on the proxied interface must therefore exist on that object with the same
 * signature.
 */
package app.ads5;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReflectiveProxy implements InvocationHandler {

    @Override
    public final Object invoke(Object obj, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object target = AdsInitializer.INSTANCE;
        // Proxy passes null args for no-argument methods, which takes the plain invoke below.
        // Otherwise the arguments are copied and passed on.
        if (args != null) {
            return method.invoke(target, Arrays.copyOf(args, args.length));
        }
        return method.invoke(target);
    }
}
