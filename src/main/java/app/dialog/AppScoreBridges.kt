package app.dialog

import app.analytics2.AppScoreTask
import app.storage.PrefDelegate
import app.util.LibraryInternals

/*
 * AppScoreTask keeps its shown-at / shown-count prefs private; DialogShowAction records a showing
 * through the same delegates until the owner exposes them.
 */

@Suppress("UNCHECKED_CAST")
private fun <T> AppScoreTask.pref(name: String) = LibraryInternals.get(this, "$name\$delegate") as PrefDelegate<T>

internal var AppScoreTask.dialogShowLastTime: Long
    get() = pref<Long>("dialogShowLastTimeMs").getValue(this, AppScoreTask::dialogShowLastTime)
    set(value) = pref<Long>("dialogShowLastTimeMs").setValue(this, AppScoreTask::dialogShowLastTime, value)

internal var AppScoreTask.dialogShowTimes: Int
    get() = pref<Int>("dialogShowTimes").getValue(this, AppScoreTask::dialogShowLastTime)
    set(value) = pref<Int>("dialogShowTimes").setValue(this, AppScoreTask::dialogShowLastTime, value)
