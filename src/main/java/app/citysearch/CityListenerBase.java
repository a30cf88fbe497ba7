/*
 * Marker interface that combines RangeOption and CityPage without adding members; both
 * CityClickNoOp classes implement it.
 */
package app.citysearch;

import app.mvi.RangeOption;

public interface CityListenerBase extends RangeOption, CityPage {
}
