package app.actionmode

import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import androidx.appcompat.view.menu.MenuBuilder

/** Receives the support action mode's events in the form the framework callback wrapper needs. */
interface ActionModeCallback {
    fun onCreateActionMode(mode: ActionMode, menu: MenuBuilder): Boolean
    fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean
}
