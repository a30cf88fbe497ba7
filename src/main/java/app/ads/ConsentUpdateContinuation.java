/*
 * Resumption state for AppOpenAdController.waitAndShowAd. On resume it records the result, flags
 * the label and calls waitAndShowAd again with false, two nulls and itself as the continuation.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function0;

public final class ConsentUpdateContinuation extends ContinuationImpl {
    public final AppOpenAdController owner;
    public Object data;
    public Object result;
    public int stateLabel;
    /**
     * Keeps waitAndShowAd's completion callback alive across a suspension.
     */
    public Function0 onComplete;

    public ConsentUpdateContinuation(AppOpenAdController owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateLabel |= Integer.MIN_VALUE;
        return owner.waitAndShowAd(false, null, null, this);
    }
}
