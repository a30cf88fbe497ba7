/*
 * Lazy process-wide holder of the Google UMP consent information, built from the first context
 * passed in and reused for every later call whatever context is given. isPrivacyOptionsRequired
 * reports whether UMP marks a privacy options entry point as required.
 */
package app.ads5;

import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentHelper {
    public static ConsentHelper instance;
    public final Context appContext;
    public final ConsentInformation consentInfo;
    /**
     * Same object as consentInfo under a second name.
     */
    public final ConsentInformation consentInformation;
    /** Set when the consent info update or the form load failed. */
    public volatile boolean loadFailed = false;
    public volatile ConsentForm consentForm = null;
    public volatile boolean loading = false;
    public volatile boolean showing = false;
    public long lastRequestTime = 0;
    public volatile boolean initialized = false;

    public ConsentHelper(Context context) {
        // Only the application context is kept, so the long-lived instance holds no Activity.
        this.appContext = context.getApplicationContext();
        this.consentInfo = UserMessagingPlatform.getConsentInformation(context);
        this.consentInformation = this.consentInfo;
    }

    public static ConsentHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentHelper(context);
        }
        return instance;
    }

    public final boolean isPrivacyOptionsRequired() {
        return this.consentInfo.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }
}
