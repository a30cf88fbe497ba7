/*
 * Holds a hurricane with an id and a played flag. As a data class, two tags with equal fields
 * compare equal.
 */
package app.hurricane.ui

import weather.hurricane.Hurricane

public data class HurricaneMarkerTag(val id: String, val hurricane: Hurricane, val isPlayed: Boolean)
