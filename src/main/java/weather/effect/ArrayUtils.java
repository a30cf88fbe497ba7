/*
 * Creates an array whose component type is chosen at run time.
 */
package weather.effect;

import java.lang.reflect.Array;

public final class ArrayUtils {

	public static Object newArray(Class<?> componentType, int length) {
		return Array.newInstance(componentType, length);
	}
}
