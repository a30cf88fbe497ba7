package app.ads5;

import model.AdItem;

/**
 * Continuation frame for AuctionController.scheduleBids. L$0 keeps the controller, L$1 and L$2 two
 * AdItem values, and D$0 a double across suspension. invokeSuspend stores the result, sets label's
 * sign bit to mark re-entry, and calls scheduleBids again.
 */
public final class ExecuteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public AuctionController L$0;
   public AdItem L$1;
   public AdItem L$2;
   public double D$0;
   public Object result;
   public int label;
   public final AuctionController owner;

   public ExecuteContinuation(AuctionController owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.scheduleBids(this);
   }
}
