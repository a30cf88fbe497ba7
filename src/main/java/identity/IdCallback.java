package identity;

/** Gets the analytics id once it is known (app.ids.IdProvider.awaitId). */
public interface IdCallback {
    void onResult(String id);
}
