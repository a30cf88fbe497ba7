package app.weather.alert

import android.content.Intent
import app.alert.PushType
import app.dialog.AppHelpers
import app.popup.LazyComponentFactory

/**
 * The tap intent of a push: it opens the main screen with the push type code, the lock flag and
 * the optional sub-action that NotifyActionTask dispatches on.
 */
internal fun AppHelpers.Companion.createMainIntent(typeId: Int, lock: Boolean, action: Int? = null, extras: LazyComponentFactory? = null): Intent =
    AppHelpers.mainIntent(typeId, lock, action, extras)

/** The same, for a push named by its key. */
internal fun AppHelpers.Companion.createMainIntent(key: String, lock: Boolean): Intent =
    createMainIntent(PushType.entries.first { it.key == key }.code(), lock)
