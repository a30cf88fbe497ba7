package B5

import androidx.lifecycle.ViewModel
import app.sync.CityRepository

/**
 * ViewModel #12 of the Hilt graph (BindingProvider case 12, key "B5.CityViewModel"): holds the saved
 * cities' repository for its screen. No screen of the tree asks for it yet.
 */
class CityViewModel(val cityRepository: CityRepository) : ViewModel()
