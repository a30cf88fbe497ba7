package app.viewmodel

import mvi.MviViewModel

// One set of screen types for all view models: the app.mvi ones.
typealias ViewState = app.mvi.ViewState
typealias ViewIntent = app.mvi.ViewIntent

abstract class BaseViewModel<S : ViewState> : MviViewModel<S, ViewIntent>()
