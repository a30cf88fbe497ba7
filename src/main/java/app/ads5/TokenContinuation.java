package app.ads5;

/**
 * Continuation frame for AdCacheManager.bidFirstAd. L$0 keeps the manager and label the state.
 * invokeSuspend stores the result, sets label's sign bit to mark re-entry, and calls bidFirstAd
 * with the owner and itself.
 */
public final class TokenContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public AdCacheManager L$0;
   public Object result;
   public int label;
   public final AdCacheManager owner;

   public TokenContinuation(AdCacheManager owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return AdCacheManager.bidFirstAd(this.owner, null, null, this);
   }
}
