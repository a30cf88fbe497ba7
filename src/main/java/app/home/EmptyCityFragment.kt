/*
 * Screen shown when no city exists, offering search, locate, and the privacy, terms and menu
 * actions. Tapping locate runs locatePermission, whose intents are exposed through effectFlow. The
 * view model answers with effects that sendEffect either handles at once or queues in
 * pendingEffects while effectsPaused is set. Loading and Cancel open and close a tagged
 * LoadingDialog. Start, Empty and Fail log analytics, and Fail also shows a toast.
 */
package app.home

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import app.viewbinding.fragmentViewBinding as viewBinding
import app.dialog.LoadingDialog
import app.location.LocationPermissionRequester
import mvi.MviViewModel
import app.toast.ToastHelper
import app.tracking2.AppHelpers

import kotlinx.coroutines.Job
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.databinding.FragmentHomeCityEmptyBinding
import com.lorlerio.dailyalert.ui.city.searchcity.CitySearchActivity

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class EmptyCityFragment : BaseHomeCityFragment<CityHomeViewState, CityHomeIntent, CityHomeEffect>(0) {
    private val viewModel: CityHomeViewModel by viewModels()
    override fun getViewModel(): MviViewModel<CityHomeViewState, CityHomeIntent> = viewModel
    override fun sendEffect(effect: CityHomeEffect) {
        // While the post-permission flow runs, effects are queued instead of handled
        if (!effectsPaused) {
            handleEffect(effect)
        }else{
            pendingEffects.add(effect)
        }
    }
    /**
     * receiveAsFlow hands each intent to a single collector once, and cancellable checks for
     * cancellation between items.
     */
    override fun effectFlow(): Flow<CityHomeIntent> = effectChannel.receiveAsFlow().cancellable()
    override fun renderState(state: CityHomeViewState) = Unit

    /**
     * Set to true by locatePermission once permission is granted, just before Locate(true) is
     * sent.
     */
    var effectsPaused = false
    val pendingEffects = ArrayList<CityHomeEffect>()
    var locateHelper: LocationPermissionRequester? = null

    /**
     * Buffered, so trySend from locatePermission stores intents without suspending, up to the
     * buffer's capacity, even while no collector is ready.
     */
    val effectChannel = Channel<CityHomeIntent>(Channel.BUFFERED)

    val binding by viewBinding(FragmentHomeCityEmptyBinding::bind)

    /** Shows the loading dialog while a locate runs; cancelLoading stops it and closes the dialog. */
    var effectJob: Job? = null

    /**
     * Does nothing when neither a show job nor a tagged dialog exists.
     */
    fun cancelLoading() {
        effectJob?.cancel()
        (childFragmentManager.findFragmentByTag("pnjSXIwtQW") as? LoadingDialog)?.dismissSafely()
    }

    // The privacy and terms pages and the menu, as HomeClickHandler opens them.
    private fun onPrivacy() = HomeClickHandler(this, 0)(binding.tvPolicy)
    private fun onService() = HomeClickHandler(this, 1)(binding.tvTerms)
    private fun onEmptyMenuClicked() = HomeClickHandler(this, 2)(binding.root)
    override fun initUi() {
        // Gives the root the status bar height as top padding and keeps the other paddings. It
        // returns the insets unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.setPadding(v.paddingLeft, bars.top, v.paddingRight, v.paddingBottom)
            insets
        }
        binding.tvPolicy.text = "《${getString(R.string.wetter_index_btn_privacy)}》"
        binding.tvTerms.text = "《${getString(R.string.wetter_index_btn_service)}》"

        binding.tvPolicy.setOnClickListener {
            onPrivacy()
        }
        binding.tvTerms.setOnClickListener {
            onService()
        }
        binding.layoutTitle.ivMenu.setOnClickListener {
            onEmptyMenuClicked()
        }
        binding.layoutTitle.ivAddCity.setOnClickListener {
            CitySearchActivity.start(requireContext())
        }
        binding.llFindCity.setOnClickListener {
            CitySearchActivity.start(requireContext())
        }
        binding.llLocateCity.setOnClickListener {
            // locatePermission suspends while the permission request runs, so it needs a
            // coroutine; lifecycleScope ends that coroutine with the fragment.
            lifecycleScope.launch { locatePermission() }
        }
        AppHelpers.logStatEvent("dw_nocity_home_show", null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The requester gets the fragment's lifecycleScope; locatePermission returns early while
        // this field is null.
        locateHelper = LocationPermissionRequester(this, lifecycleScope)
    }

    override fun handleEffect(effect: CityHomeEffect){
        when(effect){
            is CityHomeEffect.Start -> {
                AppHelpers.logStatEvent("dw_locate_suc_cityinfo_start", null)
            }
            is CityHomeEffect.Empty -> {
                AppHelpers.logStatEvent("dw_locate_suc_cityinfo_empty", null)
            }
            is CityHomeEffect.Fail -> {
                AppHelpers.logStatEvent("dw_locate_suc_cityinfo_fail", null)
                val context = requireContext()
                ToastHelper.makeToast(
                    context.applicationContext,
                    context.getString(R.string.wetter_we_toast_location_failed)
                ).show()
            }

            is CityHomeEffect.Loading -> {
                // Any earlier show job is cancelled and a tagged dialog is dismissed first.
                cancelLoading()
                // The try covers only finding or building the dialog and launching; show itself
                // runs later, inside the launched coroutine.
                try {
                    // Reuse a dialog that is still attached, otherwise create a new one
                    val dialog = (childFragmentManager.findFragmentByTag("pnjSXIwtQW") as? LoadingDialog)
                        ?.also { it.message = null }
                        ?: LoadingDialog().also { it.arguments = bundleOf("#Qi09o4vHG" to null) }
                    // Kept in effectJob so cancelLoading can cancel a show that has not run yet.
                    effectJob = lifecycleScope.launch {
                        dialog.show(childFragmentManager, "pnjSXIwtQW")
                    }
                }catch (ignore:Exception){

                }

            }
            is CityHomeEffect.Cancel -> {
                cancelLoading()
            }
            is CityHomeEffect.Search -> {
                CitySearchActivity.start(requireContext())
            }

        }
    }


}
