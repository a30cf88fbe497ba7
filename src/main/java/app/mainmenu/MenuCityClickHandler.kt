package app.mainmenu

import app.city.City

/** The header's follow button: the toggle goes to the menu's view model, which saves it. */
class MenuCityClickHandler(private val viewModel: MainMenuViewModel) {
    fun onCityClick(city: City) = viewModel.dispatch(FollowChangedIntent(city))
}
