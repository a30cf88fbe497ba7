// Stand-in for Google's User Messaging Platform (com.google.android.ump): the consent form type and
// its dismissal callback.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
