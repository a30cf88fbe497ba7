package app.city.ui

// The city manager's view model works on the app.mvi state, intent and effect types.
typealias BaseViewModel = app.mvi.BaseViewModel
typealias ViewState = app.mvi.ViewState
typealias ViewIntent = app.mvi.ViewIntent
typealias CityManagerItem = CityItem

/** The view model with its state typed as the city manager's, for CityRemovalGuard's count of the listed cities. */
@Suppress("UNCHECKED_CAST")
val CityManagerViewModel.stateHolder get() = this as mvi.MviViewModel<CityManagerViewState, ViewIntent>
