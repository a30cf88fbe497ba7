package app.net;

/**
 * Calls cancel on the held SearchContinuation each time j runs.
 */
public final class CancelOnDisposeHandler extends r7.e_2 {
    public final SearchContinuation call;

    public CancelOnDisposeHandler(SearchContinuation call) {
        this.call = call;
    }

    @Override
    public final void j() {
        this.call.cancel();
    }
}
