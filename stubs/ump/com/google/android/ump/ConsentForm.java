// Stand-in for Google's User Messaging Platform (com.google.android.ump): the consent form type and
// its dismissal callback.
package com.google.android.ump;

public interface ConsentForm {
    /** Shows the form; its dismissal answers the listener (the stand-in never loads a form). */
    void show(android.app.Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
