package app.ads5;

import model.AdItem;

/**
 * Receives notice when an ad item is updated or replaced by another.
 */
public interface AdCallback {
   void onAdUpdated(AdItem item);

   void onAdReplaced(AdItem previous, AdItem current, AdState state);
}
