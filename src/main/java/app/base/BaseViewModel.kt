package app.base

import mvi.MviViewModel

/** Marks a screen state. */
interface ViewState

/** Marks what a screen asks its view model to do. */
interface ViewIntent

abstract class BaseViewModel : MviViewModel<ViewState, ViewIntent>()
