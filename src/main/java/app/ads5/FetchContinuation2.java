package app.ads5;

/**
 * Continuation for AppLogger.fetchOnce. It saves the resumed result, marks re-entry in label's
 * sign bit, and calls fetchOnce again with null arguments and itself.
 */
public final class FetchContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;

   public FetchContinuation2(kotlin.coroutines.Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return AppLogger.fetchOnce(null, null, this);
   }
}
