package app.consent

import app.ads.FirebaseConsentManager
import app.ads5.ConsentDismissHandler
import app.ads5.ConsentHelper
import app.ui.BaseActivity

/** The ends of a UMP consent check (ConsentCheckCoroutine). */
object ComponentLocator {
    /** 201: ads may be requested, the consent is applied; a negative code (no form, load failed, activity gone) lets the caller go on without it. */
    @JvmStatic
    fun reportResult(code: Int, listener: FirebaseConsentManager) {
        if (code == 201) listener.grantConsent() else listener.onConsentApplied.invoke()
    }

    /** Shows the loaded consent form; its dismissal stores the choice and applies the consent. */
    @JvmStatic
    fun showConsentForm(helper: ConsentHelper, activity: BaseActivity, listener: FirebaseConsentManager) {
        val form = helper.consentForm ?: return reportResult(-206, listener)
        helper.showing = true
        form.show(activity, ConsentDismissHandler(activity, listener))
    }
}
