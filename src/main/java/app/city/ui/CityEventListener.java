/*
 * Marker type for city screen effects that adds nothing to RangeOption.
 */
package app.city.ui;

import app.mvi.RangeOption;

public interface CityEventListener extends RangeOption {
}
