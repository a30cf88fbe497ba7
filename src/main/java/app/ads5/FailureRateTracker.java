/*
 * Gson-persisted rolling window of the last 10 outcomes, held in history as 1 for success and 0
 * for failure; successRate is the share of ones. successCount counts every recorded outcome of
 * either kind and also gives the slot to overwrite once the window is full. A failure stamps
 * lastUpdateTime and a success resets it to 0. isEnabled needs a rate of at least 0.6 over at
 * least four recorded outcomes.
 */
package app.ads5;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class FailureRateTracker {

    @SerializedName("B0IewYSR4")
    private long lastUpdateTime;

    @SerializedName("bHUFBPRp")
    private double successRate;

    @SerializedName("u61DS8y6")
    private double threshold;

    @SerializedName("Xf7L7ooY")
    @NotNull
    private ArrayList<Integer> history;

    @SerializedName("Lxpq6QS2")
    private int successCount;

    @SerializedName("s_01lA2O")
    private final int windowSize;

    @SerializedName("HeLoLx_1")
    private final long windowMillis;

    public FailureRateTracker(double threshold) {
        this.threshold = threshold;
        this.windowMillis = 24 * 60 * 60 * 1000L;
        this.windowSize = 10;
        this.history = new ArrayList<>();
    }

    public final boolean isEnabled() {
        // After the outcomes 1,1,0,1 the rate is 0.75 and the count is 4, so this returns true;
        // three successes alone fail the count check.
        return this.successRate >= 0.6 && this.successCount >= 4;
    }

    public final boolean isExpired() {
        return System.currentTimeMillis() - this.lastUpdateTime > this.windowMillis;
    }

    public final double getSuccessRate() {
        return this.successRate;
    }


    public final void recordFailure() {
        // Gson can build instances without running the constructor, which leaves history null when
        // the JSON lacks it.
        if (this.history == null) {
            this.history = new ArrayList();
        }
        this.lastUpdateTime = System.currentTimeMillis();
        // The slot comes from the total count, so the 11th outcome (count 10) overwrites slot 0;
        // while the list is still filling, the index equals the size, so add and set agree.
        int idx = this.successCount++ % this.windowSize;
        if (this.history.size() < this.windowSize) {
            this.history.add(0);
        } else {
            this.history.set(idx, 0);
        }
        double sum = 0.0;

        Iterator it = this.history.iterator();
        while (it.hasNext()) {
            Number value = (Number) it.next();
            if (value.intValue() == 1)
                sum += 1.0;
        }

        // history cannot be empty here because an item was just added, so the division never
        // divides by zero.
        this.successRate = sum / (double) this.history.size();
    }

    public final void recordSuccess() {
        if (this.history == null)
            this.history = new ArrayList();
        // With a zero timestamp, isExpired returns true after any success, because the elapsed
        // time exceeds 24 hours.
        this.lastUpdateTime = 0L;
        int idx = this.successCount++ % this.windowSize;
        if (this.history.size() < this.windowSize)
            this.history.add(1);
        else
            this.history.set(idx, 1);
        double sum = 0.0;

        Iterator it = this.history.iterator();
        while (it.hasNext()) {
            Number value = (Number) it.next();
            if (value.intValue() == 1)
                sum += 1.0;
        }

        this.successRate = sum / (double) this.history.size();
    }
}
