package app.push;

import android.content.Intent;

import app.dialog.AppHelpers;
import app.popup.LazyComponentFactory;

/**
 * The page a push opens: the main screen with the push type code, the lock flag and the optional
 * sub-action, as AppHelpers.mainIntent builds it.
 */
public final class LocalPushCenter {
    /** mask holds the defaulted-argument bits of the call (4 = action, 8 = extras); a defaulted argument is null. */
    public static Intent buildLandingPage(int type, boolean lock, Integer action, LazyComponentFactory extras, int mask) {
        return AppHelpers.mainIntent(type, lock, (mask & 4) != 0 ? null : action, (mask & 8) != 0 ? null : extras);
    }
}
