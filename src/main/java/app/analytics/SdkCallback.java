/*
 * Two-method callback: onComplete reports success together with any throwable, and onSuccess
 * signals success alone.
 */
package app.analytics;

public interface SdkCallback {

    void onComplete(boolean success, Throwable throwable);

    void onSuccess();
}
