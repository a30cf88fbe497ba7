/*
 * Form-dismiss listener whose variant selects the behavior. Variant 0 treats owner as a
 * ConsentHelper, host as the activity and callback as the manager. It saves consent when the form
 * closed cleanly with ads allowed, then reports a code derived from the error. Every other variant
 * passes the three objects and the error to an AppLovin privacy handler.
 */
package app.ads5;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import app.ads.FirebaseConsentManager;
import app.consent.ComponentLocator;
import app.ui.BaseActivity;

public final class ConsentResultListener implements ConsentForm.OnConsentFormDismissedListener {
    public final int variant;
    public final Object owner;
    public final Object host;
    public final Object callback;

    public ConsentResultListener(Object owner, int variant, Object host, Object callback) {
        this.variant = variant;
        this.owner = owner;
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        switch (this.variant) {
            case 0: {
                // canRequestAds is read once here and used both for the save decision and for the
                // result code.
                boolean canRequestAds = ((ConsentHelper) this.owner).consentInformation.canRequestAds();
                FirebaseConsentManager firebaseConsentManager = (FirebaseConsentManager) this.callback;
                // Preferences are written with the flag true only on a clean dismissal where ads
                // are allowed; any error skips the write.
                if (formError == null && canRequestAds) {
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences((BaseActivity) this.host);
                    new ConsentPrefsTask(defaultSharedPreferences, true, firebaseConsentManager, 0).run();
                }
                // Map the form error code to the result code reported to the caller
                int resultCode;
                // Examples: error code 2 gives -202, an unlisted code such as 7 gives -200, and no
                // error with ads still not allowed gives -200.
                if (formError != null) {
                    if (formError.getErrorCode() == -1) {
                        resultCode = -205;
                    } else if (formError.getErrorCode() == 1) {
                        resultCode = -201;
                    } else if (formError.getErrorCode() == 2) {
                        resultCode = -202;
                    } else if (formError.getErrorCode() == 3) {
                        resultCode = -203;
                    } else if (formError.getErrorCode() == 4) {
                        resultCode = -204;
                    } else {
                        resultCode = -200;
                    }
                } else if (canRequestAds) {
                    resultCode = 200;
                } else {
                    resultCode = -200;
                }
                ComponentLocator.reportResult(resultCode, firebaseConsentManager);
                return;
            }
            // The casts throw if the objects supplied for this variant are not the AppLovin types
            // expected here.
            default:
                com.applovin.impl.privacy.cmp.a_2.a((com.applovin.impl.g0_2) this.host,
                        (com.applovin.impl.privacy.cmp.a_2.a_3) this.callback, (com.applovin.impl.privacy.cmp.a_2) this.owner, formError);
                return;
        }
    }
}
