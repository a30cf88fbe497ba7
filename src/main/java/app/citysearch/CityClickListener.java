package app.citysearch;

import app.base.ViewIntent;

/**
 * Adds no members to ViewIntent. CityClickListenerImpl is the shown implementation.
 */
public interface CityClickListener extends ViewIntent {
}
