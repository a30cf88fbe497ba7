/*
 * Stateless CityListenerBase singleton with no members of its own; callers share INSTANCE.
 */
package app.citysearch;

public final class CityClickNoOp implements CityListenerBase {
    public static final CityClickNoOp INSTANCE = new CityClickNoOp();
}
