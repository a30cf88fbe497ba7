/*
 * Turns an inflated upgrade-dialog view into an UpgradeBinding by looking up six child views by ID
 * and failing on the first one that is missing. The constructor arguments are neither stored nor
 * read, so every instance behaves alike, and BINDER is the shared one.
 */
package app.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.UpgradeBinding
import com.weather.forecast.dailyalert.R

class DialogUpgradeBinder(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : Function1<View, UpgradeBinding> {
    override fun invoke(view: View): UpgradeBinding {
        val p0 = view
        // The IDs are checked in a fixed order: icon, confirm, later, tips, title, version. A
        // NullPointerException names the first absent one, so with tips and title both missing it
        // names the tips ID. The icon and title must exist, but they are not passed to the
        // binding.
        val ivAppIcon = androidx.viewbinding.ViewBindings.findChildViewById<View>(p0, R.id.iv_app_icon) as AppCompatImageView?
        val tvConfirm = androidx.viewbinding.ViewBindings.findChildViewById<View>(p0, R.id.tv_confirm) as AppCompatTextView?
        val tvLater = androidx.viewbinding.ViewBindings.findChildViewById<View>(p0, R.id.tv_later) as AppCompatTextView?
        val tvTips = androidx.viewbinding.ViewBindings.findChildViewById<View>(p0, R.id.tv_tips) as AppCompatTextView?
        val tvTitle = androidx.viewbinding.ViewBindings.findChildViewById<View>(p0, R.id.tv_title) as AppCompatTextView?
        val tvVersion = androidx.viewbinding.ViewBindings.findChildViewById<View>(p0, R.id.tv_version) as AppCompatTextView?
        val missingId = when {
            ivAppIcon == null -> {
                R.id.iv_app_icon
            }

            tvConfirm == null -> {
                R.id.tv_confirm
            }

            tvLater == null -> {
                R.id.tv_later
            }

            tvTips == null -> {
                R.id.tv_tips
            }

            tvTitle == null -> {
                R.id.tv_title
            }

            tvVersion == null -> {
                R.id.tv_version
            }

            else -> {
                // The root itself must be a ConstraintLayout, or the cast throws
                // ClassCastException.
                val root = p0 as ConstraintLayout
                return UpgradeBinding(root, tvConfirm, tvLater, tvTips, tvVersion)
            }
        }

        val resourceName = p0.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    companion object {
        @JvmField
        val BINDER: DialogUpgradeBinder = DialogUpgradeBinder(
            1,
            UpgradeBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lcom/lorlerio/dailyalert/databinding/DialogUpgradeBinding;",
            0
        )
    }
}
