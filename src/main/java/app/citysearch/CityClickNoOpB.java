/*
 * A second stateless CityListenerBase singleton, a distinct object from CityClickNoOp.INSTANCE.
 */
package app.citysearch;

public final class CityClickNoOpB implements CityListenerBase {
    public static final CityClickNoOpB INSTANCE = new CityClickNoOpB();
}
