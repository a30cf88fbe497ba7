package app.options

/** What a settings screen asks its view model to do. */
interface ViewIntent : app.mvi.ViewIntent
