/*
 * Stateless singleton of CityClickListener; callers share INSTANCE.
 */
package app.citysearch;

public final class CityClickListenerImpl implements CityClickListener {
    public static final CityClickListenerImpl INSTANCE = new CityClickListenerImpl();
}
