package app.ads5;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ads.AdInfo;
import app.ads.BucketKey;
import app.tasks.AdRewardInfo;
import app.weather.callback.WeatherListener;

/**
 * Coroutine body that reports an OM failure for a WaterfallBidder. When the bidder's placement has
 * a WeatherListener, it calls onWeatherFailure with BucketKey.OM_FAILED, the event's ad info, and
 * an AdRewardInfo built from the error type, the reason and 2. It never suspends, so one
 * invokeSuspend call finishes it and returns Unit.
 */
public final class BidFailedSender extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
   public final WaterfallBidder this$0;
   public final AdData $eventToSend;
   public final int $omErrorType;
   public final String $omReason;

   public BidFailedSender(WaterfallBidder owner, AdData eventToSend, int omErrorType, String omReason, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.this$0 = owner;
      this.$eventToSend = eventToSend;
      this.$omErrorType = omErrorType;
      this.$omReason = omReason;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      int omErrorType = this.$omErrorType;
      String omReason = this.$omReason;
      return new BidFailedSender(this.this$0, this.$eventToSend, omErrorType, omReason, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Builds a new instance and runs it at once with Unit as the initial result.
      return ((BidFailedSender)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure.
      kotlin.ResultKt.throwOnFailure(result);
      WeatherListener listener = this.this$0.placement.callback;
      // Does nothing when no listener is attached.
      if(listener != null) {
         BucketKey errorType = BucketKey.OM_FAILED;
         AdInfo eventData = this.$eventToSend.eventData;
         String omReason = this.$omReason;
         int omErrorType = this.$omErrorType;
         listener.onWeatherFailure(errorType, eventData, new AdRewardInfo(omErrorType, omReason, 2));
      }

      return Unit.INSTANCE;
   }
}
