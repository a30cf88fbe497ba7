package app.analytics2

import app.dialog.DialogParams
import app.dialog.PermissionDialogFragment

/** A permission dialog whose texts, image and callbacks [block] sets. */
fun permissionDialog(block: DialogParams.() -> Unit): PermissionDialogFragment =
    PermissionDialogFragment().apply { config = DialogParams().apply(block) }

/** The confirm button's text (the dialog's enable button). */
var DialogParams.confirmText: CharSequence?
    get() = positiveText
    set(value) {
        positiveText = value
    }

/** The cancel button's text (the dialog's manual button). */
var DialogParams.cancelText: CharSequence?
    get() = negativeText
    set(value) {
        negativeText = value
    }

/** Runs with the dialog when the confirm button is pressed. */
var DialogParams.onConfirm: ((PermissionDialogFragment) -> Unit)?
    get() = onEnable?.let { action -> { dialog: PermissionDialogFragment -> action(dialog); Unit } }
    set(value) {
        onEnable = value?.let { action -> { dialog: Any? -> action(dialog as PermissionDialogFragment) } }
    }

/** Runs with the dialog when the cancel button is pressed. */
var DialogParams.onCancel: ((PermissionDialogFragment) -> Unit)?
    get() = onManual?.let { action -> { dialog: PermissionDialogFragment -> action(dialog); Unit } }
    set(value) {
        onManual = value?.let { action -> { dialog: Any? -> action(dialog as PermissionDialogFragment) } }
    }

/** Runs with the dialog once it is shown. */
var DialogParams.onShow: ((PermissionDialogFragment) -> Unit)?
    get() = onShown?.let { action -> { dialog: PermissionDialogFragment -> action(dialog); Unit } }
    set(value) {
        onShown = value?.let { action -> { dialog: Any? -> action(dialog as PermissionDialogFragment) } }
    }
