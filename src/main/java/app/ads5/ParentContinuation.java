package app.ads5;

/**
 * Continuation frame for AuctionManager.execute. L$0 keeps the manager and label the state.
 * invokeSuspend stores the result, sets label's sign bit to mark re-entry, and calls execute with
 * itself.
 */
public final class ParentContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public AuctionManager L$0;
   public Object result;
   public int label;
   public final AuctionManager owner;

   public ParentContinuation(AuctionManager owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(this);
   }
}
