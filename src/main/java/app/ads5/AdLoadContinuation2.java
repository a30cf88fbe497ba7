package app.ads5;

/**
 * Coroutine continuation frame for AuctionController.resume. L$0 keeps the controller and label
 * keeps the state across suspension. invokeSuspend stores the resumed result, sets label's sign
 * bit to mark re-entry, and calls resume again with itself.
 */
public final class AdLoadContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public AuctionController L$0;
   public Object result;
   public int label;
   public final AuctionController owner;

   public AdLoadContinuation2(AuctionController owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.resume(null, null, this);
   }
}
