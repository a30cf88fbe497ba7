/*
 * Bottom-sheet dialog fragment that shows a permission prompt whose texts, images and button
 * callbacks come from the DialogParams in config. Views are bound with DialogPermissionBinder.
 * When config is null, nothing is filled in or wired beyond the base class behaviour.
 */
package app.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.BaseBottomSheetDialogFragment
import com.weather.forecast.dailyalert.R
import app.viewbinding.fragmentViewBinding

class PermissionDialogFragment : BaseBottomSheetDialogFragment(R.layout.dialog_permission) {
    /**
     * Must be assigned before onViewCreated runs. As a plain field it is not restored from saved
     * state, so it is null after the fragment is recreated.
     */
    var config: DialogParams? = null
    private val binding by fragmentViewBinding(DialogPermissionBinder)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result, whatever its request or result code, refreshes the handler's
        // client when a handler is configured.
        config?.activityResultHandler?.run {
            client.refresh()
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        config?.run {
            binding.run {
                ivClose.setOnClickListener {
                    dismissSafely()
                }
                // The manual and enable buttons get listeners only when their callbacks are set,
                // and each callback receives this fragment.
                onManual?.let { l ->
                    tvManual.setOnClickListener {
                        l.invoke(this@PermissionDialogFragment)
                    }
                }
                onEnable?.let { l ->
                    tvEnable.setOnClickListener {
                        l.invoke(this@PermissionDialogFragment)
                    }
                }
                topBackground?.let { d ->
                    flTop.background = d
                }
                tvTitle.text = title
                tvContent.text = content
                tvManual.text = manualText
                tvEnable.text = enableText
                ivTop.setImageDrawable(topImage)
            }
        }
    }

    override fun onDialogShown(dialog: DialogInterface) {
        config?.onShown?.invoke(this)
    }

}
