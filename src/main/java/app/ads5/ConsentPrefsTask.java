package app.ads5;

import android.content.SharedPreferences;
import android.os.Build;

import com.iabtcf.decoder.TCString;

import app.ads.FirebaseConsentManager;

/**
 * Reads the TCF consent string the consent form left in the default preferences: ads count as
 * allowed when purpose 1 and vendor 755 have consent. applyNow applies that answer to the ad SDKs
 * at once (otherwise it is only saved for the next start), and Firebase gets the same answer.
 * The same work as kind 0 of ConsentRunnable, which cannot be built (its other kinds are AppLovin
 * internals).
 */
public final class ConsentPrefsTask implements Runnable {
    public final SharedPreferences prefs;
    public final boolean applyNow;
    public final FirebaseConsentManager manager;
    public final int kind;

    public ConsentPrefsTask(SharedPreferences prefs, boolean applyNow, FirebaseConsentManager manager, int kind) {
        this.prefs = prefs;
        this.applyNow = applyNow;
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        boolean allowed;
        try {
            if (Build.VERSION.SDK_INT <= 24) {
                return;
            }
            String tcString = prefs.getString("IABTCF_TCString", "");
            if (tcString == null || tcString.isEmpty()) {
                return;
            }
            TCString decoded = TCString.decode(tcString);
            allowed = decoded.getPurposesConsent().contains(1) && decoded.getVendorConsent().contains(755);
            if (applyNow) {
                ConsentHolder.applyConsent(allowed);
            } else {
                ConsentHolder.saveConsent(allowed);
            }
        } catch (Exception e) {
            return;
        }
        try {
            manager.applyFirebaseConsent(allowed);
        } catch (Exception ignored) {
            // Firebase keeps its earlier consent state
        }
    }
}
