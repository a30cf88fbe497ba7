package app.city.ui;

import app.base.RangeOption;

/**
 * Declares no members of its own. Everything comes from RangeOption.
 */
public interface CityEventListener extends RangeOption {
}
