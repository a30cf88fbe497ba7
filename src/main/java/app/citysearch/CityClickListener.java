/*
 * Marker interface that adds no members to CitySearchIntent; CityClickListenerImpl implements it.
 */
package app.citysearch;


public interface CityClickListener extends CitySearchIntent {
}
