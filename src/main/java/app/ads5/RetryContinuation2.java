package app.ads5;

/**
 * Continuation frame for AuctionController.retryLoad. L$0 keeps the controller and label the
 * state. invokeSuspend stores the result, sets label's sign bit to mark re-entry, and calls the
 * static retryLoad with the owner, null arguments and itself.
 */
public final class RetryContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public AuctionController L$0;
   public Object result;
   public int label;
   public final AuctionController owner;

   public RetryContinuation2(AuctionController owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return AuctionController.retryLoad(this.owner, null, null, this);
   }
}
