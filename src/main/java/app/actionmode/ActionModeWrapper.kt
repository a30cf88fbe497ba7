package app.actionmode

import android.content.Context
import androidx.appcompat.view.ActionMode
import androidx.appcompat.view.SupportActionModeWrapper

/** Framework ActionMode view of a support [mode]; callers match wrappers by [mode]. */
class ActionModeWrapper(context: Context, @JvmField val mode: ActionMode) : SupportActionModeWrapper(context, mode)
