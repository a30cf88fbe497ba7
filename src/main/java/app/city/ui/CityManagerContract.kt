package app.city.ui

// The city manager's view model works on the app.mvi state, intent and effect types.
typealias BaseViewModel = app.mvi.BaseViewModel
typealias ViewState = app.mvi.ViewState
typealias ViewIntent = app.mvi.ViewIntent
typealias CityManagerItem = CityItem
