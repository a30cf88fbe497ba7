/*
 * An immutable view state for the radar map: history and future point counts, the current timeline
 * position and the current time. equals, hashCode and toString are all built from these four
 * fields, so two states with the same values are interchangeable.
 */
package app.radar;

import app.di.ExprUtils;
import app.mvi.ViewState;

public final class RadarMapViewState implements ViewState {
    public final int currentTimePosition;
    public final long currentTime;
    public final int futureTimePointCount;
    public final int historyTimePointCount;

    public RadarMapViewState(int historyTimePointCount, int futureTimePointCount, int currentTimePosition, long currentTime) {
        this.historyTimePointCount = historyTimePointCount;
        this.futureTimePointCount = futureTimePointCount;
        this.currentTimePosition = currentTimePosition;
        this.currentTime = currentTime;
    }

    /**
     * Two states are equal only when all four fields match. A state that differs only in
     * currentTime is therefore not equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof RadarMapViewState)) {
            return false;
        }
        RadarMapViewState state = (RadarMapViewState) other;

        if (this.historyTimePointCount != state.historyTimePointCount) {
            return false;
        }

        if (this.futureTimePointCount != state.futureTimePointCount) {
            return false;
        }

        if (this.currentTimePosition != state.currentTimePosition) {
            return false;
        }

        if (this.currentTime != state.currentTime) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares. History is folded in first, then
        // future and position through hashMix, and the currentTime hash is added last.
        return Long.hashCode(this.currentTime)
                + ExprUtils.hashMix(
                        this.currentTimePosition,
                        ExprUtils.hashMix(
                                this.futureTimePointCount,
                                Integer.hashCode(this.historyTimePointCount) * 31,
                                31),
                        31);
    }

    @Override
    public final String toString() {
        // The output uses the "RadarMapVS" prefix rather than the full class name. For example, it
        // gives RadarMapVS(historyTimePointCount=12, futureTimePointCount=6,
        // currentTimePosition=12, currentTime=1000).
        StringBuilder builder = new StringBuilder("RadarMapVS(historyTimePointCount=");
        builder.append(this.historyTimePointCount);
        builder.append(", futureTimePointCount=");
        builder.append(this.futureTimePointCount);
        builder.append(", currentTimePosition=");
        builder.append(this.currentTimePosition);
        builder.append(", currentTime=");
        return builder.append(this.currentTime).append(')').toString();
    }
}
