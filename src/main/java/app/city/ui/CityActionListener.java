package app.city.ui;

import app.base.ViewIntent;

/**
 * Declares no members of its own. Everything comes from ViewIntent.
 */
public interface CityActionListener extends ViewIntent {
}
