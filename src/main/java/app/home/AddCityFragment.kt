package app.home

import actions.FragmentAction
import app.tracking2.AppHelpers.logEvent as appevent
import android.os.Bundle
import android.view.View
import base.BaseFragment
import app.binding.ContainerBinding as FragmentHomeAddCityBinding
import app.viewbinding.fragmentViewBinding as viewBinding

/**
 * [AddCityFragment] is a [BaseFragment] subclass that provides functionality for
 * adding a new city in the application. It displays a view with an "Add City" image
 * and performs actions based on user interactions.
 */
class AddCityFragment : BaseFragment(1) {
    /**
     * Resolved through AddCityBinder, which throws if a required child view is missing.
     */
    private val binding: FragmentHomeAddCityBinding by viewBinding(AddCityBinder)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches FragmentAction type 29 to the add-city row. The show event below is logged
        // every time the view is created.
        binding.llAddCity.setOnClickListener(FragmentAction(this, 29))
        view.findViewById<com.lorlerio.dailyalert.ad.scene.nat.NativeView>(com.weather.forecast.dailyalert.R.id.native_view).show(requireActivity(), app.placement.AdPosition.INT_ADD_CITY.id)
        appevent("dw_city_add_show", null)
    }

    companion object

}
