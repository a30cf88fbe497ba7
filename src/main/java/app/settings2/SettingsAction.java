/*
 * Marker interface with no members that ties settings actions to RangeOption.
 */
package app.settings2;

import app.mvi.RangeOption;

public interface SettingsAction extends RangeOption {
}
