/*
 * Marker type that adds no members of its own to RangeOption.
 */
package app.hurricane.ui;

import app.mvi.RangeOption;

public interface SuspendHandler extends RangeOption {}
