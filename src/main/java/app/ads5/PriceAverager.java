package app.ads5;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Rolling average calculator for ad prices over the last six samples.
 */
public final class PriceAverager {

    /**
     * Key identifying this averager.
     */
    @SerializedName("ehUHb8fy")
    @NotNull
    private final String key;

    /**
     * Internal sample counter (increments with each new price).
     */
    @SerializedName("plJJmHAA")
    private int count;

    /**
     * Rolling list of up to 6 recent sample prices.
     */
    @SerializedName("Z4nXyQ2R")
    @NotNull
    private final ArrayList<Double> samples;

    /**
     * Current average price across all stored samples.
     */
    @SerializedName("qPDHGQsj")
    private double average;

    public PriceAverager(@NotNull String key) {
        this.key = key;
        this.samples = new ArrayList<>();
    }

    /**
     * Returns the current average sample price.
     */
    public final double getAverage() {
        return this.average;
    }

    /**
     * Adds a new price sample and updates the rolling average.
     *
     * @param newPrice The new ad price sample to include.
     * @return The updated average.
     */
    public final double addSample(double newPrice) {
        // count keeps rising, so count % 6 cycles from 0 to 5 and picks the oldest slot once six
        // samples are held; e.g. the 7th sample (count 6) overwrites index 0.
        int sampleIndex = count++ % 6;

        if (samples.size() < 6) {
            samples.add(newPrice);
        } else {
            samples.set(sampleIndex, newPrice);
        }

        double totalSum = 0;
        for (double v : samples) {
            totalSum += v;
        }
        // The average covers only stored samples; e.g. after prices 1, 2 and 6 it is 3.0. The list
        // always has at least one entry here.
        average = totalSum / samples.size();

        HashMap cache = PersistentDoubleCache.cache;
        // Every new sample is saved right away under key.
        PersistentDoubleCache.save(key, this);
        return average;
    }
}
