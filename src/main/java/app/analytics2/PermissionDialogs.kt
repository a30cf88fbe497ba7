package app.analytics2

import app.dialog.DialogParams
import app.dialog.PermissionDialogFragment

/** A permission dialog whose texts, image and callbacks [block] sets. */
fun permissionDialog(block: DialogParams.() -> Unit): PermissionDialogFragment =
    PermissionDialogFragment().apply { config = DialogParams().apply(block) }
