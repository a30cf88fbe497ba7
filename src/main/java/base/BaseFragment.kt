package base

import androidx.fragment.app.Fragment
import com.weather.forecast.dailyalert.R

/**
 * Base of the plain home pages; the variant picks the layout. 1 is the add-city page, the only
 * variant in use.
 */
abstract class BaseFragment(val variant: Int) : Fragment(R.layout.fragment_home_add_city)
