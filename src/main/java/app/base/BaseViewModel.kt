package app.base

// One set of screen types for all view models: the app.mvi ones.
typealias ViewState = app.mvi.ViewState
typealias ViewIntent = app.mvi.ViewIntent
typealias RangeOption = app.mvi.RangeOption
typealias BaseViewModel = app.mvi.BaseViewModel
