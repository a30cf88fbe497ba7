/*
 * Routes UMP consent callbacks back into a ConsentHelper. Each outcome logs through
 * AdService.logConsentResult and clears the helper's loading flag. Both failure paths also set
 * loadFailed, and a successful load stores the form on the helper. The third logConsentResult
 * argument is true only for a consent-info update failure and false for a form-load outcome.
 */
package app.ads5;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final ConsentHelper owner;

    public ConsentFormCallback(ConsentHelper consentHelper, AdService adService) {
        this.owner = consentHelper;
    }

    @Override // com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener
    public void onConsentFormLoadFailure(FormError formError) {
        ConsentHelper consentHelper = this.owner;
        AdService.logConsentResult(false, formError, false);
        consentHelper.loadFailed = true;
        consentHelper.loading = false;
    }

    @Override // com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadSuccessListener
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        ConsentHelper consentHelper = this.owner;
        // The form is stored before loading is cleared, so code that sees loading false after a
        // success also sees the form.
        consentHelper.consentForm = consentForm;
        AdService.logConsentResult(true, null, false);
        consentHelper.loading = false;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
    public void onConsentInfoUpdateFailure(FormError formError) {
        ConsentHelper consentHelper = this.owner;
        AdService.logConsentResult(false, formError, true);
        consentHelper.loadFailed = true;
        consentHelper.loading = false;
    }
}
