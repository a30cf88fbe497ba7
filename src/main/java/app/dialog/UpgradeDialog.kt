/*
 * Full-screen, non-cancelable upgrade prompt built from a VersionInfo2 read out of the fragment
 * arguments. onViewCreated fills texts and visibility from that info, pads the bottom for system
 * bars and wires two buttons. Confirm opens an UpgradeWaitingDialog on the update URL and closes
 * this dialog; later just closes it.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import app.ui.BaseDialogFragment
import appupdate.AppUpdateLauncher
import com.weather.forecast.dailyalert.R
import update.VersionInfo2
import app.viewbinding.fragmentViewBinding

class UpgradeDialog : BaseDialogFragment(R.layout.dialog_upgrade, R.style.AppDialog_Fullscreen) {
    companion object

    private val binding by fragmentViewBinding(DialogUpgradeBinder.BINDER)
    private var helper: AppUpdateLauncher? = null
    /**
     * Lazy and nullable. With no arguments or no parcel under that key, onViewCreated returns
     * early and leaves the views unfilled and without click listeners.
     */
    private val info: VersionInfo2? by lazy {
        arguments?.getParcelable<VersionInfo2>(UPGRADE_VERSION0)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        helper = AppUpdateLauncher(this)
        isCancelable = false
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val info = info ?: return
        // When shouldShowPrompt is true, the later button is hidden, leaving confirm as the only
        // way out since the dialog is not cancelable.
        binding.tvLater.isVisible = !info.shouldShowPrompt()
        binding.tvContent.text = info.getTips() ?: ""
        binding.tvVersion.text = "V${info.getVersionName()}"
        binding.tvVersion.isVisible = !info.isMaxVersion()

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val barInsets =
                insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(bottom = barInsets.bottom)
            insets
        }
        binding.tvConfirm.setOnClickListener {
            // A missing update URL becomes an empty string rather than null.
            UpgradeWaitingDialog(requireContext(), info.getUpdateUrl() ?: "").show()
            dismissSafely()
        }
        binding.tvLater.setOnClickListener {
            dismissSafely()
        }
    }

}
