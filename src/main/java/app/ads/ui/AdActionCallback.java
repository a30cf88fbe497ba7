/*
 * Receives ad clicks tagged with the element clicked, and close requests.
 */
package app.ads.ui;

public interface AdActionCallback {
    void onAdClick(String source);
    void onClose();
}
