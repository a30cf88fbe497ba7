package app.ads5;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;

/**
 * Only the load callback is kept. The configuration is not stored, and showAd does nothing.
 */
public final class AppOpenAdWrapper implements MediationAppOpenAd {
   public final MediationAdLoadCallback loadCallback;

   public AppOpenAdWrapper(MediationAppOpenAdConfiguration configuration, MediationAdLoadCallback loadCallback) {
      this.loadCallback = loadCallback;
   }

   @Override
   public final void showAd(Context context) {
   }
}
