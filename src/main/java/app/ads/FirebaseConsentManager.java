/*
 * Records the user's consent choice. grantConsent marks the consent check as done in AppSettings
 * and then runs the supplied callback. applyFirebaseConsent logs the choice as a stat event and
 * pushes one matching status to Firebase Analytics for the ad and analytics consent types.
 */
package app.ads;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.BaseActivity;
import kotlin.reflect.KProperty;
import app.settings.AppSettings;
import app.tracking2.AppHelpers;
import app.util.collect.MapUtil;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class FirebaseConsentManager {
    public final BaseActivity context;
    public final Function0 onConsentApplied;

    public FirebaseConsentManager(BaseActivity activity, Function0 onConsentApplied) {
        this.context = activity;
        this.onConsentApplied = onConsentApplied;
    }

    /**
     * The flag is set before the callback runs, so the callback already sees the check as done.
     */
    public final void grantConsent() {
        AppSettings.INSTANCE.getClass();
        AppSettings.INSTANCE.setAdUmpChecked(true);
        this.onConsentApplied.invoke();
    }

    /**
     * A single boolean drives every consent type, so granting or denying is all-or-nothing. For
     * example, false sends DENIED for all four types and logs allow=no.
     */
    public final void applyFirebaseConsent(boolean allowed) {
        FirebaseAnalytics.ConsentStatus status;
        if (allowed) {
            status = FirebaseAnalytics.ConsentStatus.GRANTED;
        } else {
            status = FirebaseAnalytics.ConsentStatus.DENIED;
        }
        String value = allowed ? "yes" : "no";
        AppHelpers.logStatEventPairs("dw_ump_firebase", new Pair<String, String>("allow", value));
        // The application context is used, so the analytics instance is not bound to this
        // activity.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this.context.getApplicationContext());
        Pair[] pairs = new Pair[]{
            new Pair<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>(FirebaseAnalytics.ConsentType.AD_STORAGE, status),
            new Pair<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, status),
            new Pair<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>(FirebaseAnalytics.ConsentType.AD_USER_DATA, status),
            new Pair<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, status)
        };
        // The pairs are turned into a type-to-status map, because setConsent takes a map.
        Map consentMap = MapUtil.toMap(pairs);
        analytics.setConsent(consentMap);
    }
}
