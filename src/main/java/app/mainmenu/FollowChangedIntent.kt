/*
 * Carries the city whose follow state MainMenuViewModel updates.
 */
package app.mainmenu

import app.city.City

data class FollowChangedIntent(val city: City) : UiCommand {
    override fun toString(): String = "FollowChanged(city=$city)"
}
