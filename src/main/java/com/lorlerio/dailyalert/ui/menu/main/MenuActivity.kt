/*
 * Shows the main menu in one RecyclerView through a ConcatAdapter: the item list is always
 * present, and a header adapter is inserted once state supplies a header. render applies the view
 * model's state only after loading ends. handleEffect turns each UiEvent into a side action:
 * showing or hiding the loading dialog, a consent form, a toast, an upgrade dialog, or copying and
 * sharing text. effectFlow turns entries from menuClicks into OnItemClick intents.
 */
package com.lorlerio.dailyalert.ui.menu.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import com.google.firebase.sessions.MultiPurposeListener
import androidx.core.os.bundleOf as posArgs
import base.BaseApiActivity
import app.dialog.LoadingDialogs
import com.weather.forecast.dailyalert.R
import app.binding.ListPanelBinding as ActivityMenuBinding
import common.AppHelpers2
import common.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import app.mainmenu.ClearErrorEvent
import app.mainmenu.DismissDialogEvent
import app.mainmenu.MainMenuViewModel
import app.mainmenu.MainMenuViewState
import mainmenu.MenuEntry
import app.mainmenu.MenuHeaderAdapter
import mainmenu.MenuIntent
import app.mainmenu.MenuItemAdapter
import app.mainmenu.RefreshEvent
import app.mainmenu.ShareIntent
import app.mainmenu.ShowToastEvent
import app.mainmenu.ShowUpdateDialogIntent
import app.mainmenu.UiEvent
import app.dialog.UpgradeDialog
import app.util2.WeatherUtils as SafeToast

@AndroidEntryPoint
class MenuActivity :
    BaseApiActivity<MainMenuViewState, MenuIntent, UiEvent>(7) {

    /**
     * The footer is added in setupViews and the header later in render at index 0, so the header
     * is drawn above the items.
     */
    private val concatAdapter by lazy { ConcatAdapter() }
    private val headerAdapter by lazy { MenuHeaderAdapter(this) }
    val footerAdapter by lazy {  MenuItemAdapter() }

    private val menuClicks = Channel<MenuEntry>(Channel.BUFFERED)

    override val viewModel: MainMenuViewModel by viewModels()
    val cityClickHandler by lazy { app.mainmenu.MenuCityClickHandler(viewModel) }

    private val binding: ActivityMenuBinding by viewBinding(ActivityMenuBinding::inflate)

    override fun setupViews() {
        setStatusBarColor(R.color.c1_1)

        // 设置RecyclerView
        binding.rvContent.adapter = concatAdapter

        // 添加footer adapter
        concatAdapter.addAdapter(footerAdapter)

        // 设置footer点击事件
        footerAdapter.itemListener = MultiPurposeListener(this, 19)
    }
    
    /**
     * While isLoading is true nothing is touched, so the list keeps whatever the last finished
     * state put there.
     */
    override fun render(state: MainMenuViewState) {
        if (!state.isLoading) {
            // A null menuItemHeader leaves the header as it was, while a non-null one replaces the
            // header's item and refreshes position 0.
            state.menuItemHeader?.let {
                headerAdapter.item = it
                headerAdapter.notifyItemChanged(0)
                // 确保头部适配器被添加到适配器列表中
                concatAdapter.addAdapter(0, headerAdapter)
            }

            footerAdapter.submitList(state.menuItems)
        }
    }
    
    override fun effectFlow(): Flow<MenuIntent> {
        // consumeAsFlow allows a single collection: collecting it again throws, and cancelling the
        // collector cancels menuClicks.
        return merge(menuClicks.consumeAsFlow().map { MenuIntent.OnItemClick(it) })
    }
    
    override fun handleEffect(effect: UiEvent) {
        when(effect){
            is ClearErrorEvent -> {
                // ClearErrorEvent and RefreshEvent form a pair that hides and shows the same
                // loading dialog.
                LoadingDialogs.dismiss(this)
            }
            is DismissDialogEvent -> {
                AppHelpers2.showConsentForm(this, true) { }
            }

            is RefreshEvent -> {
                LoadingDialogs.show(this)
            }

            is ShowToastEvent -> {
                SafeToast.makeCompatToast(applicationContext, this.getString(R.string.wetter_update_title_nowork)).show()
            }
            is ShowUpdateDialogIntent -> {
                UpgradeDialog().apply {
                    // The version travels in the dialog's arguments bundle, so it is kept when the
                    // fragment is recreated.
                    arguments = posArgs("x83Xuwhp9YDJSdR" to effect.version)
                }.show(supportFragmentManager, null)
            }
            is ShareIntent -> {
                // Here a null copyText becomes the text null, while the share intent below falls
                // back to an empty string.
                val shareBody = "${effect.copyText}"

                // 复制到剪贴板
                try {
                    val clipboard =
                        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText(null, shareBody)
                    clipboard.setPrimaryClip(clip)
                } catch (e: Exception) {
                }

                // Facebook 需要这样放，其余 App 忽略
                val fbExtra = Bundle().apply { putString(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.weather.forecast.dailyalert") }

                val sendIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, effect.copyText ?: "")
                    putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, Bundle().apply {
                        putBundle("com.facebook.katana", fbExtra)
                    })
                }

                // 分享选择器
                val chooser = Intent.createChooser(sendIntent, null).apply {
                    // Assigning flags replaces any flags already set rather than adding to them.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }

                startActivity(chooser)
            }

        }
    }

    companion object
}
