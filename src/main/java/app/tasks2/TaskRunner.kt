package app.tasks2

import app.ads.AdPlacement
import app.dispatch2.TaskRunnable
import app.diagnostics.ErrorLogger
import validation.InputValidator
import app.viewutil.ActivityViews
import com.tp.adx.sdk.InnerBannerMgr
import com.tp.adx.sdk.common.InnerTaskManager
import com.tp.adx.sdk.ui.views.InnerSecondEndCardView
import com.tp.common.InnerImpressionUtils
import com.lorlerio.dailyalert.ui.menu.city.CityManagerActivity
import ui.layout.ActivityLayoutListener
import ui.layout.ViewTracker
import ui.layout.ViewTreeWalker

/** Runs one of several small tasks on [target], chosen by [kind]. */
class TaskRunner(val target: Any, val kind: Int) : Runnable {

    /**
     * The cast in each branch must match kind, or a ClassCastException is thrown. Any kind other
     * than 0, 1 or 2 takes the last branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val mgr = target as InnerBannerMgr
                // Nothing happens while mgr.h is null.
                if (mgr.h != null) {
                    // Because || short-circuits, ++mgr.D runs only when both earlier tests are
                    // false, so the counter advances only on those checks. mgr.c() runs while the
                    // count stays below the valid count.
                    if ((InnerImpressionUtils.needViewVisible(mgr.r) && !InnerBannerMgr.a(mgr.h, mgr.t))
                        || InnerImpressionUtils.isCover(mgr.h, mgr.r, mgr.t.w, mgr.t.h)
                        || ++mgr.D < InnerImpressionUtils.getValidCount(mgr.r)) {
                        mgr.c()
                    } else {
                        mgr.g()
                    }
                }
            }
            1 -> {
                val v = target as InnerSecondEndCardView
                // The work is handed to the main thread rather than run here.
                InnerTaskManager.getInstance().runOnMainThread(TaskRunnable(v, 15))
            }
            2 -> {
                val activity = target as CityManagerActivity
                activity.binding.bannerView.loadBanner(activity, AdPlacement.BAN_CITY_MNG)
            }
            else -> {
                val listener = target as ActivityLayoutListener
                // The whole scan is skipped once ErrorLogger reports this listener class as
                // blocked.
                if (!ErrorLogger.isBlocked(ActivityLayoutListener::class.java)) {
                    // The inner catch drops any Exception from the scan, so only other Throwables,
                    // such as Errors, reach ErrorLogger.
                    try {
                        try {
                            // The activity reference is read twice and either read may be null, so
                            // both results are checked.
                            val rootView = ActivityViews.getRootView(listener.activityRef.get())
                            val activity = listener.activityRef.get() as android.app.Activity?
                            if (rootView != null && activity != null) {
                                for (child in ViewTreeWalker.getChildren(rootView)) {
                                    // Sensitive children are skipped before their text is read.
                                    if (InputValidator.isSensitiveInput(child)) {
                                        continue
                                    }
                                    val text = ViewTreeWalker.getText(child)
                                    // Only text of 1 to 300 characters is tracked, and empty text
                                    // is skipped.
                                    if (text.length > 0 && text.length <= 300) {
                                        ViewTracker.attach(child, rootView, activity.localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Failures while scanning the view tree are ignored.
                        }
                    } catch (e: Throwable) {
                        ErrorLogger.handleThrowable(ActivityLayoutListener::class.java, e)
                    }
                }
            }
        }
    }
}
