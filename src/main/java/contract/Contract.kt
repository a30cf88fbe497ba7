package contract

/** What a screen asks its view model to do (the menu's commands). */
interface ViewIntent : app.mvi.ViewIntent

/** A one-off effect a view model sends to its screen (the menu's events). */
interface RangeOption : app.mvi.RangeOption
