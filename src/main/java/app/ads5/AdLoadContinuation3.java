/*
 * Carries the suspended state of AdChannelController.loadAd. invokeSuspend stores the resumed
 * value in result, sets the top bit of label with Integer.MIN_VALUE, and calls loadAd again,
 * passing this continuation.
 */
package app.ads5;

public final class AdLoadContinuation3 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final AdChannelController controller;
    public int label;
    public AdChannelController source;

    public AdLoadContinuation3(AdChannelController adChannelController, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.controller = adChannelController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.controller.loadAd(this);
    }
}
