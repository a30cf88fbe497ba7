/*
 * Screen state holding a list of items of any type.
 */
package app.widgets

import app.mvi.ViewState

data class DesktopWidgetsViewState(val list: List<Any>) : ViewState
