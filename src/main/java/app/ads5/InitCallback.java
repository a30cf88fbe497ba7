/*
 * Callback for SDK initialization: success, or failure with a message.
 */
package app.ads5;

public interface InitCallback {
    void onInitSuccess();

    void onInitFailed(String msg);
}
