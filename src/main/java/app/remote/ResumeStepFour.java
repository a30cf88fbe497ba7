/*
 * Continuation frame for RemoteRepository.fetchWithToken: after saving the resume value in result
 * and setting label's top bit, it re-enters fetchWithToken with itself.
 */
package app.remote;

public final class ResumeStepFour extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final RemoteRepository repository;
    public int label;
    public RemoteRepository savedRepository;
    public Object result;

    public ResumeStepFour(RemoteRepository remoteRepository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = remoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only bit 31 of label changes here; the lower bits are preserved.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchWithToken(this);
    }
}
