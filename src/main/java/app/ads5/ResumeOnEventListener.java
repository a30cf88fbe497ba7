package app.ads5;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import listeners.AdLoadListener;
import model.AdLoadInfo;
import suspension.ResumeHandle;

/**
 * The resumed flag may be shared. The base handler runs on every event, while the continuation is
 * resumed at most once.
 */
public final class ResumeOnEventListener extends AdLoadListener {
    public final AtomicBoolean resumed;
    public final ResumeHandle continuation;

    public ResumeOnEventListener(LoadSession session, AtomicBoolean resumed, ResumeHandle continuation) {
        super(session, 4);
        this.resumed = resumed;
        this.continuation = continuation;
    }

    // Resumes the waiting coroutine only on the first load result
    @Override
    public final void onAdFailed(AdSource source, AdLoadInfo info, int code, String message) {
        super.onAdFailed(source, info, code, message);
        boolean alreadyResumed = this.resumed.getAndSet(true);
        ResumeHandle continuation = this.continuation;
        if (!alreadyResumed) {
            continuation.resumeWith(Unit.INSTANCE);
        }
    }

    @Override
    public final void onAdLoaded(AdSource source, AdLoadInfo info) {
        super.onAdLoaded(source, info);
        boolean alreadyResumed = this.resumed.getAndSet(true);
        ResumeHandle continuation = this.continuation;
        if (!alreadyResumed) {
            continuation.resumeWith(Unit.INSTANCE);
        }
    }
}
