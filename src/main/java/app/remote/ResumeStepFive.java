/*
 * Continuation frame for RemoteRepository.fetchRate: on resume, it stores the result, sets the top
 * bit of label and calls fetchRate again with itself.
 */
package app.remote;

public final class ResumeStepFive extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final RemoteRepository repository;
    public int label;
    public Object result;

    public ResumeStepFive(RemoteRepository remoteRepository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = remoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE leaves the low bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchRate(this);
    }
}
