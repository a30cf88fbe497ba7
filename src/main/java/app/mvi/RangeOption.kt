package app.mvi

/** Marks a one-off effect a view model sends to its screen. */
interface RangeOption
