package app.ads5;


/**
 * Receives notifications when an ad entry is updated, or replaced by another ad with a loss
 * reason.
 */
public interface AdCallback {
   void onAdUpdated(AdInfo2 item);

   void onAdReplaced(AdInfo2 previous, AdInfo2 current, LossReason state);
}
