/*
 * Handles clicks for the DesktopWeatherWidget2 view. Type 0 opens a desktop guide dialog whose
 * confirm callback goes back to the owner. Every other type asks the launcher to pin the widget
 * class selected in the owner's indicator, and only on Android O or later with a launcher that
 * supports pinning.
 */
package app.weather.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Build
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lorlerio.dailyalert.widgets.IndicatorView
import app.messaging.ForegroundCompat
import app.dialog.DesktopGuideDialog
import app.widget.MenuAction

/**
 * Holds no state beyond its three constructor values, so one instance can be attached to a view as
 * its click listener.
 */
class WidgetActionHandler2(
    val context: FragmentActivity, // 上下文，用于显示对话框或其他UI组件
    val owner: DesktopWeatherWidget2, // 持有此监听器的视图类
    val type: Int // 动作类型，用于区分不同的点击行为
) : (View) -> Unit {
    override fun invoke(it: View) {
        // The pin path requires the indicator's selected index to lie within MenuAction.items,
        // otherwise the lookup throws; on older systems or launchers without pin support, the
        // click does nothing and shows nothing.
        when (type) {
            0 -> {
                // 当类型为0时，显示桌面指南对话框
                val dialog = DesktopGuideDialog()
                // 设置对话框的确认回调
                dialog.onConfirm = SyraNixCallback(owner, 1)
                // 显示对话框
                dialog.show(context.supportFragmentManager, null)
            }
            else -> {
                // 根据指示器当前选中的索引获取对应的小部件项
                val action = MenuAction.items.get((owner.binding.indicator as IndicatorView).selectedIndex)
                // 检查设备是否为Android O及以上版本
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // 获取应用小部件管理器
                    val appWidgetManager =
                        AppWidgetManager.getInstance(context.applicationContext)
                    // 检查是否支持请求固定应用小部件
                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                        // 创建组件名称，指向应用中的广播接收器类
                        val componentName = ComponentName(context, action.cls)
                        // 请求固定应用小部件到桌面
                        ForegroundCompat.requestPinAppWidget(appWidgetManager, componentName)
                    }
                }
            }
        }
    }
}
