/*
 * Handles dismissal of the consent form. It runs a ConsentPrefsTask with the flag false on the
 * default shared preferences, then grants consent through the manager, whether or not the form
 * reported an error.
 */
package app.ads5;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import app.ads.FirebaseConsentManager;
import app.ui.BaseActivity;

public final class ConsentDismissHandler implements ConsentForm.OnConsentFormDismissedListener {

    public final FirebaseConsentManager callback;

    public final BaseActivity context;

    public ConsentDismissHandler(BaseActivity baseActivity, FirebaseConsentManager firebaseConsentManager) {
        this.context = baseActivity;
        this.callback = firebaseConsentManager;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        BaseActivity baseActivity = this.context;
        FirebaseConsentManager firebaseConsentManager = this.callback;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(baseActivity);
        // run() is called directly, so the preference task finishes on this thread before consent
        // is granted.
        new ConsentPrefsTask(defaultSharedPreferences, false, firebaseConsentManager, 0).run();
        if (formError != null && formError.getErrorCode() != 1 && formError.getErrorCode() != 2 && formError.getErrorCode() != 3) {
            formError.getErrorCode();
        }
        // A non-null formError does not stop this call; consent is granted on every dismissal.
        firebaseConsentManager.grantConsent();
    }
}
