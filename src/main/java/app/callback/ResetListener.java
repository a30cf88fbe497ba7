/*
 * Callback contract with setters for an enabled flag and a float threshold, plus a reset call.
 */
package app.callback;

public interface ResetListener {

    void setEnabled2(boolean enabled);

    void setThreshold(float threshold);

    void reset();
}
