/*
 * Bridges one placement's ad callbacks to a suspended coroutine and to test event logs. Ready,
 * error, reward and click each build a map of bid id, "type_rank" and start time, and errors add
 * the code and message. These are logged as d2, d4, d1 and d3, but only while the consent gate
 * does not grant EVENT_D. Ready resumes the continuation with false and reward with true. The
 * AtomicBoolean lets only the first of the two resume it, since a Kotlin continuation must not be
 * resumed twice; errors never resume it.
 */
package app.ads5;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads5.AdInfo2;
import app.ads5.BidContext;
import kotlin.coroutines.Continuation;
import app.runtime.LazyValue;
import app.runtime.Result;
import app.tracking2.AdEventsKt;
import app.util.collect.ArrayUtils;
import kotlin.Pair;
import strategy.StrategyAdapter;

public final class EventReportingCallback extends StrategyAdapter {
    public final AuctionController adManager;
    public final AdInfo2 placement;
    /**
     * Taken from the caller and logged unchanged as "c" in every event.
     */
    public final long startTime;
    /**
     * getAndSet checks and sets in one atomic step, so two callbacks on different threads cannot
     * both resume the continuation.
     */
    public final AtomicBoolean resumed;
    public final Continuation continuation;

    public EventReportingCallback(AuctionController adManager, AdInfo2 placement, long startTime, AtomicBoolean resumed, Continuation continuation) {
        super(adManager, 3);
        this.adManager = adManager;
        this.placement = placement;
        this.startTime = startTime;
        this.resumed = resumed;
        this.continuation = continuation;
    }

    @Override
    public final void onAdReady(AdData mediaType, AdInfo2 placement, int category, String value) {
        super.onAdReady(mediaType, placement, category, value);

        LazyValue consentHolder = ConsentHolder.consent;
        BidContext context = this.adManager.placement;
        int position = this.placement.rank;

        // Logging runs only when the gate is not granted; a granted EVENT_D suppresses this event.
        if (!((FeatureGate) consentHolder.getValue()).isGranted(EventType.EVENT_D)) {
            Pair[] pairs = new Pair[3];
            pairs[0] = new Pair("a", String.valueOf(context.bidId));
            // Joins the placement type and rank, so a type of 3 and a rank of 2 give "3_2".
            pairs[1] = new Pair("b", this.placement.type + "_" + position);
            pairs[2] = new Pair("c", String.valueOf(this.startTime));
            Map map = ArrayUtils.toMap(pairs);
            AdEventsKt.logAdTest("d2", map);
        }

        // If the reward arrived first, the caller already has true and this call does nothing.
        if (!this.resumed.getAndSet(true)) {
            Result.Companion companion = Result.companion;
            this.continuation.resumeWith(Boolean.FALSE);
        }
    }

    @Override
    public final void onAdError(int errorCode, AdInfo2 placement, String value) {
        LazyValue consentHolder = ConsentHolder.consent;
        BidContext context = this.adManager.placement;
        int position = this.placement.rank;

        if (!((FeatureGate) consentHolder.getValue()).isGranted(EventType.EVENT_D)) {
            Pair[] pairs = new Pair[5];
            pairs[0] = new Pair("a", String.valueOf(context.bidId));
            pairs[1] = new Pair("b", this.placement.type + "_" + position);
            pairs[2] = new Pair("c", String.valueOf(this.startTime));
            pairs[3] = new Pair("e", String.valueOf(errorCode));
            // A null error message is logged as an empty string, so the map never holds null for
            // "f".
            pairs[4] = new Pair("f", value != null ? value : "");
            Map map = ArrayUtils.toMap(pairs);
            AdEventsKt.logAdTest("d4", map);
        }
    }

    @Override
    public final void onAdRewarded(AdData mediaType, AdInfo2 placement) {
        super.onAdRewarded(mediaType, placement);

        LazyValue consentHolder = ConsentHolder.consent;
        BidContext context = this.adManager.placement;
        int position = this.placement.rank;

        if (!((FeatureGate) consentHolder.getValue()).isGranted(EventType.EVENT_D)) {
            Pair[] pairs = new Pair[3];
            pairs[0] = new Pair("a", String.valueOf(context.bidId));
            pairs[1] = new Pair("b", this.placement.type + "_" + position);
            pairs[2] = new Pair("c", String.valueOf(this.startTime));
            Map map = ArrayUtils.toMap(pairs);
            AdEventsKt.logAdTest("d1", map);
        }

        // After a ready event the flag is already set, so a ready-then-reward sequence leaves the
        // caller with false.
        if (!this.resumed.getAndSet(true)) {
            Result.Companion companion = Result.companion;
            this.continuation.resumeWith(Boolean.TRUE);
        }
    }

    @Override
    public final void onAdClicked2(AdData mediaType, AdInfo2 placement) {
        // Clicks only log; they never touch the continuation.
        super.onAdClicked2(mediaType, placement);

        LazyValue consentHolder = ConsentHolder.consent;
        BidContext context = this.adManager.placement;
        int position = this.placement.rank;

        if (!((FeatureGate) consentHolder.getValue()).isGranted(EventType.EVENT_D)) {
            Pair[] pairs = new Pair[3];
            pairs[0] = new Pair("a", String.valueOf(context.bidId));
            pairs[1] = new Pair("b", this.placement.type + "_" + position);
            pairs[2] = new Pair("c", String.valueOf(this.startTime));
            Map map = ArrayUtils.toMap(pairs);
            AdEventsKt.logAdTest("d3", map);
        }
    }
}
