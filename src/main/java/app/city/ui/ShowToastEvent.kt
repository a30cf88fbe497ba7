/*
 * Carries toast text; the view model sends it when a repository call fails.
 */
package app.city.ui

data class ShowToastEvent(val msg: String) : CityEventListener {
    override fun toString(): String = "ShowToast(msg=$msg)"
}
