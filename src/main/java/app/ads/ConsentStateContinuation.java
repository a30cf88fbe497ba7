/*
 * Resumption state for AppOpenAdController.showOpenAd. On resume it records the result, flags the
 * label and re-enters showOpenAd with a null first argument, so the method can restore its
 * progress from this object.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConsentStateContinuation extends ContinuationImpl {
    public final AppOpenAdController owner;
    public Object data;
    public Object result;
    public int stateLabel;
    /**
     * Holds a string local of showOpenAd across a suspension, so it is still available after
     * resuming.
     */
    public String key;

    public ConsentStateContinuation(AppOpenAdController owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption of the suspended method
        this.stateLabel |= Integer.MIN_VALUE;
        return owner.showOpenAd(null, this);
    }
}
