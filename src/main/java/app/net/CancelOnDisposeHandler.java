/*
 * Okio AsyncTimeout that cancels the SearchContinuation passed to it once the timeout fires and
 * timedOut runs.
 */
package app.net;

public final class CancelOnDisposeHandler extends okio.AsyncTimeout {
    public final SearchContinuation call;

    public CancelOnDisposeHandler(SearchContinuation call) {
        this.call = call;
    }

    @Override
    public final void timedOut() {
        this.call.cancel();
    }
}
