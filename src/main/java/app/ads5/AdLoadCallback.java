/*
 * Strategy callback for one placement that wakes coroutine jobs suspended in AdCacheManager
 * queues. On enable, ad ready or reward it picks the first JobDelegate in pendingAdsD that the
 * KeyMatcher accepts and resumes it with Unit; ready and reward then do the same for pendingAdsC.
 * A key-value event with an empty message looks up an amount for the placement key and launches a
 * BidNotifyCoroutine after a delay chosen from that amount. A click on a type 22 placement can
 * launch an IO job, and revenue that carries a unit id is reported under the placement key.
 */
package app.ads5;

import java.util.Iterator;

import app.ads5.AdInfo2;
import coroutines.AppScope;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import dispatch.DispatcherHolder;
import kotlin.Unit;
import strategy.StrategyAdapter;

public final class AdLoadCallback extends StrategyAdapter {
    public final AdCacheManager manager;
    public final KeyMatcher predicate;
    public final AdInfo2 placement;
    /**
     * Set only in setKeyValue, from the amount lookup for this placement's key.
     */
    public double lastRevenue;

    public AdLoadCallback(AdCacheManager manager, KeyMatcher predicate, AdInfo2 placement) {
        super(manager, 4);
        this.manager = manager;
        this.predicate = predicate;
        this.placement = placement;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        if (enabled) {
            Object obj = null;
            // Only the first matching waiter is resumed; other matching waiters stay suspended
            // until a later event.
            Iterator iterator = this.manager.pendingAdsD.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    // The matcher decides which queued jobs belong to this callback; its result is
                    // cast to Boolean, so any other return type throws ClassCastException.
                    if ((Boolean) this.predicate.invoke(next)) {
                        obj = next;
                        break;
                    }
                } else break;
            }
            JobDelegate peekFirst = (JobDelegate) obj;
            if (peekFirst != null) {
                peekFirst.job.resume(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final void setKeyValue(String message, String extra) {
        // Only a null or empty message starts the bid path; any other message is ignored.
        if (message == null || message.length() == 0) {
            AdCacheManager cache = this.manager;
            String key = placement.adKey;
            double amount = AdCacheManager.amount(cache, key, cache.keyConfig, 4);
            this.lastRevenue = amount;
            long delay;

            // The delay depends only on the amount: an amount of 0.5 gives 100 ms, while 0.0 or a
            // negative amount gives 3000 ms.
            if (amount > 0.0)
                delay = 100L;
            else
                delay = 3000L;

            CoroutineLauncher.launch(CoroutineLauncher.createScope(DispatcherHolder.defaultDispatcher), null, null, new BidNotifyCoroutine(delay, this.manager, extra, this, this.placement, null), 3);
        }
    }

    @Override
    public final void onAdReady(AdData session, AdInfo2 placement, int code, String message) {
        // The base handling runs before any waiter is woken.
        super.onAdReady(session, placement, code, message);
        AdCacheManager cache = this.manager;
        KeyMatcher keyMatcher = this.predicate;

        Iterator iterator = cache.pendingAdsD.iterator();
        Object result = null;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (((Boolean) keyMatcher.invoke(next)).booleanValue()) {
                result = next;
                break;
            }
        }
        JobDelegate firstJob = (JobDelegate) result;
        if (firstJob != null) {
            Unit value = Unit.INSTANCE;
            firstJob.job.resume(value);
        }

        // A second search over pendingAdsC means one ready event can wake up to two jobs, one from
        // each queue.
        iterator = cache.pendingAdsC.iterator();
        result = null;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (((Boolean) keyMatcher.invoke(next)).booleanValue()) {
                result = next;
                break;
            }
        }
        JobDelegate cacheJob = (JobDelegate) result;
        if (cacheJob != null) {
            Unit value = Unit.INSTANCE;
            cacheJob.job.resume(value);
        }
    }

    @Override
    public final void onAdRewarded(AdData session, AdInfo2 placement) {
        // Wakes waiters in the same two-queue order as onAdReady: pendingAdsD first, then
        // pendingAdsC.
        super.onAdRewarded(session, placement);
        AdCacheManager cache = this.manager;
        KeyMatcher keyMatcher = this.predicate;

        Iterator iterator = cache.pendingAdsD.iterator();
        Object result = null;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (((Boolean) keyMatcher.invoke(next)).booleanValue()) {
                result = next;
                break;
            }
        }
        JobDelegate firstJob = (JobDelegate) result;
        if (firstJob != null) {
            Unit value = Unit.INSTANCE;
            firstJob.job.resume(value);
        }

        iterator = cache.pendingAdsC.iterator();
        result = null;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (((Boolean) keyMatcher.invoke(next)).booleanValue()) {
                result = next;
                break;
            }
        }
        JobDelegate cacheJob = (JobDelegate) result;
        if (cacheJob != null) {
            Unit value = Unit.INSTANCE;
            cacheJob.job.resume(value);
        }
    }

    @Override
    public final void onAdClicked2(AdData session, AdInfo2 placement) {
        super.onAdClicked2(session, placement);
        BidAdLoader loader = this.manager.loader;
        // All four conditions must hold; a null placement skips the launch.
        if (loader.autoRetry && loader.active && placement != null && placement.type == 22) {
            CoroutineLauncher.launch(AppScope.INSTANCE, Dispatchers.getIO(), null, new mediation.AdapterJob(7, this.manager, null), 2);
        }
    }

    @Override
    public final void onRevenue(double revenue, String unitId) {
        // Revenue without a unit id is dropped, and the report is keyed by the placement's adKey
        // rather than by unitId.
        if (unitId != null && unitId.length() != 0) {
            String key = placement.adKey;
            AdCacheManager.reportEvent(this.manager, key, null, revenue, 10);
        }
    }
}
