/*
 * Full-screen variant of LoadingDialog that lays the window out edge to edge and blocks dismissal
 * by back or outside touch. It paints the root with a fixed color and pads the root's bottom by
 * the navigation bar height whenever insets are applied.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.view.WindowCompat
import com.weather.forecast.dailyalert.R

class FullscreenDialog : LoadingDialog(R.style.AppDialog_Fullscreen) {

    companion object {
        const val defaultFlag = 0
    }

    override fun applyWindowStyle(window: Window) {

        // Draws behind the system bars (the root is padded by the insets below), light status bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Status-bar icons are set for a light background, while navigation-bar icons are not.
        WindowCompat.getInsetsController(window, window.decorView).run { isAppearanceLightStatusBars = true; isAppearanceLightNavigationBars = false }

        // The parent's window setup runs after these calls.
        super.applyWindowStyle(window)
        // 不支持返回键
        isCancelable = false
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.c1_1
            )
        )

        // 底部挤出距离, 防止被导航条挡住
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val barInsets =
                insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Only the bottom padding changes; the insets object is passed on unchanged.
            v.updatePadding(bottom = barInsets.bottom)
            insets
        }
    }

}
