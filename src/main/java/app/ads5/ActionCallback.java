/*
 * A no-argument callback that makes the interstitial holder remove itself from its cache, then
 * returns Unit.
 */
package app.ads5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0 {
    public final int $r8$classId;
    public final InterstitialAdHolder this$0;

    public ActionCallback(InterstitialAdHolder interstitialAdHolder, int i) {
        this.$r8$classId = i;
        this.this$0 = interstitialAdHolder;
    }

    @Override
    public final Object invoke() {
        // The selector is fixed at construction, and both branches make the same removeFromCache
        // call, so its value does not change the effect.
        switch (this.$r8$classId) {
            case 0:
                this.this$0.removeFromCache();
                return Unit.INSTANCE;
            default:
                this.this$0.removeFromCache();
                return Unit.INSTANCE;
        }
    }
}
