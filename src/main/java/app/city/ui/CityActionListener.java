/*
 * Marker type for city screen intents that adds nothing to ViewIntent.
 */
package app.city.ui;

import app.mvi.ViewIntent;

public interface CityActionListener extends ViewIntent {
}
