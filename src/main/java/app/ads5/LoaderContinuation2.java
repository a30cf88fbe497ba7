package app.ads5;

/**
 * Continuation frame for AdChannelController.runLoaders. L$0 keeps the controller and label the
 * state. invokeSuspend stores the result, sets label's sign bit to mark re-entry, and calls
 * runLoaders with itself.
 */
public final class LoaderContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public AdChannelController L$0;
   public Object result;
   public int label;
   public final AdChannelController owner;

   public LoaderContinuation2(AdChannelController owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.runLoaders(this);
   }
}
