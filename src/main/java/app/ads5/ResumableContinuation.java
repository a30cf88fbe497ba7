/*
 * Holds the paused state of AdChannelController.requestAd: the last result, the saved controller
 * and name, and the loop index, count and attempt, so a paused request resumes with its counters
 * intact.
 */
package app.ads5;

import app.suspend.ContinuationBase;

public final class ResumableContinuation extends ContinuationBase {
    public Object result;
    public AdChannelController savedController;
    public String savedName;
    public int label;
    public int savedIndex;
    public int savedCount;
    public int savedAttempt;
    public final AdChannelController controller;

    public ResumableContinuation(AdChannelController adChannelController, ContinuationBase continuation2) {
        super(continuation2);
        this.controller = adChannelController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result and re-enter the suspend function
        this.result = obj;
        // The sign bit marks this object as the running continuation, so requestAd reuses the
        // saved counters instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.controller.requestAd(null, this);
    }
}
