package actions

import android.view.View
import androidx.fragment.app.Fragment
import com.lorlerio.dailyalert.ui.city.searchcity.CitySearchActivity

/** A click on a page of the home pager; kind 29 is the add-city row, which opens the city search. */
class FragmentAction(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 29) fragment.context?.let { CitySearchActivity.start(it) }
    }
}
