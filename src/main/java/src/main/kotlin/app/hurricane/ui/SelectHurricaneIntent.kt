/*
 * Intent carrying the hurricane the user picked; toString prints it as
 * SelectHurricane(hurricane=...).
 */
package app.hurricane.ui

import app.mvi.ViewIntent
import weather.hurricane.Hurricane

public data class SelectHurricaneIntent(val hurricane: Hurricane) : ViewIntent  {
    override fun toString(): String {
        return "SelectHurricane(hurricane=$hurricane)"
    }
}
