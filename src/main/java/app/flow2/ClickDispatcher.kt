/*
 * Routes view clicks to many unrelated targets, so one listener class serves several screens and
 * libraries. The constructor stores an untyped target and an integer kind. On each click, the kind
 * picks the cast and the action: sending the view to a channel, running a callback, switching a
 * tab, cancelling a dialog, or forwarding to library-side handlers.
 */
package app.flow2

import android.app.Activity
import android.text.TextUtils
import android.view.View
import app.adapters.MoreFooterAdapter
import app.ads.listener.ListenerAdapter
import app.city.ui.CityManagerFunction
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.internal.WebDialog
import com.google.android.material.datepicker.MaterialDatePicker
import com.tp.adx.sdk.InnerMediaVideoMgr
import com.tp.adx.sdk.InnerSplashMgr
import com.tp.adx.sdk.common.GlobalInner
import com.lorlerio.dailyalert.ui.weather.daily.detail.WeatherDailyDetailActivity
import com.lorlerio.dailyalert.widgets.tablayout.SlidingTabLayout
import java.lang.ref.WeakReference
import app.util.LibraryInternals
import kotlinx.coroutines.channels.ProducerScope

class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // A target whose type does not match its kind fails with a ClassCastException only at
        // click time. Any kind above 8 falls to the last branch.
        when (kind) {
            0 -> (target as ProducerScope<View>).trySend(view)
            1 -> (target as MoreFooterAdapter).onMoreClick.invoke()
            2 -> (target as CityManagerFunction).invoke()
            3 -> {
                val tabLayout = target as SlidingTabLayout
                // Clicking the third tab gives index 2. A view that is not in the container gives
                // -1 and does nothing.
                val index = tabLayout.tabContainer.indexOfChild(view)
                // Acts only when there is no pager, or when the pager is not already on that page.
                // With no pager, nothing scrolls, but the listener is still told.
                if (index != -1 && (tabLayout.viewPager == null || tabLayout.viewPager?.currentItem != index)) {
                    // When smoothScroll is false, the pager jumps without animation. Otherwise the
                    // currentItem setter takes the pager's default path.
                    if (!tabLayout.smoothScroll) {
                        tabLayout.viewPager?.setCurrentItem(index, false)
                    } else {
                        tabLayout.viewPager?.currentItem = (index)
                    }
                    // The listener is assumed to wrap the detail activity, which records the
                    // selected tab.
                    val currentTabListener = tabLayout.tabListener;
                    if (currentTabListener != null) {
                        (currentTabListener as ListenerAdapter).target.let {
                            ( it as WeatherDailyDetailActivity ).selectedTab = index
                        }
                    }
                }
            }

            4 -> LibraryInternals.call(MaxNativeAdView::class.java, "a", target as MaxNativeAd, view)
            5 -> (target as WebDialog).cancel()
            6 -> LibraryInternals.call(com.facebook.login.DeviceAuthDialog::class.java, "onCancel", target)
            7 -> LibraryInternals.call(MaterialDatePicker::class.java, "lambda\$initHeaderToggle\$0", target as MaterialDatePicker<*>, view)
            8 -> {
                val manager = target as InnerMediaVideoMgr
                // Nothing happens unless an advertiser link is present and non-empty.
                if (manager.j.ext == null || TextUtils.isEmpty(manager.j.ext.aboutAdvertiserLink)) {
                    return
                } else {
                    val activity = GlobalInner.getInstance().activity ?: return
                    val weakReference = WeakReference(activity)
                    // The dialog is built only for a live activity that is not finishing.
                    if (weakReference.get() != null && !(weakReference.get() as Activity).isFinishing) {
                        // Any earlier dialog is dismissed before its field is replaced, so two
                        // never stay open together.
                        if (manager.C != null) {
                            manager.C?.dismiss()
                        }
                        manager.C = LibraryInternals.create(
                            "p3.o", activity, manager.B,
                            LibraryInternals.create("p3.k", manager, weakReference),
                            manager.j.ext.advertiserinfo
                        ) as android.app.Dialog
                        LibraryInternals.call(manager.C!!.javaClass, "a", manager.C, manager.B)
                    }
                }
            }

            else -> (target as InnerSplashMgr).a(view)

        }
    }
}
