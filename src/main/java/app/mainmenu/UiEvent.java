/*
 * Marker interface for menu UI events; adds nothing to RangeOption.
 */
package app.mainmenu;

import contract.RangeOption;

public interface UiEvent extends RangeOption {
}
