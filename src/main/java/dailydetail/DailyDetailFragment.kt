/*
 * A pager page that binds its view, sets up a vertical metric list and then collects the shared
 * activity view model's state. While the view is at least STARTED, a DetailPageLoadJob runs for
 * this page's index. newInstance is the way to build a page with its index argument.
 */
package dailydetail

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlerio.dailyalert.databinding.FragmentDailyDetailPageBinding
import com.weather.forecast.dailyalert.R
import kotlinx.coroutines.launch

/** One day of the daily detail pager; it shows the page at [ARG_INDEX] of the activity's state. */
class DailyDetailFragment : Fragment(R.layout.fragment_daily_detail_page) {

    lateinit var binding: FragmentDailyDetailPageBinding
    val adapter = MetricAdapter()
    private val viewModel: DailyDetailViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view the Fragment constructor already inflated from the layout id.
        binding = DetailPageBindFunction.BINDING_INFLATER(view)
        binding.rvMetrics.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        binding.rvMetrics.adapter = adapter
        // requireArguments throws when the fragment was built without newInstance.
        val index = requireArguments().getInt(ARG_INDEX)
        viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled on stop and run again on the next start, so collection stops
            // while the page is not visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                DetailPageLoadJob(viewModel.uiState, index, this@DailyDetailFragment)()
            }
        }
    }

    companion object {
        private const val ARG_INDEX = "index"

        fun newInstance(index: Int) = DailyDetailFragment().apply { arguments = bundleOf(ARG_INDEX to index) }
    }
}
