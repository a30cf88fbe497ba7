/*
 * Collects feedback text, a contact string and tag selections, and sends each as an event to
 * FeedbackViewModel. The form is then redrawn from the state the view model returns. Keystrokes
 * pass through the two conflated channels, tag toggles through submitChanges, and taps on the
 * confirm row through a click flow. effectFlow merges all four into one stream. handleEffect
 * either closes the screen after a successful submission, or shows an error toast and leaves the
 * form open.
 */
package com.lorlerio.dailyalert.ui.menu.feedback

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.doOnTextChanged
import base.BaseApiActivity
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.databinding.ActivityFeedbackBinding
import common.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.flow2.asClickFlow
import feedback.FeedbackEffect
import feedback.FeedbackEvent
import app.feedback.CityPage
import app.feedback.ContentChanged
import app.feedback.EmailChanged
import app.feedback.FeedbackType
import app.feedback.FeedbackViewModel
import app.feedback.FeedbackViewState
import app.click.FeedbackTypeAdapter
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import app.util2.WeatherUtils as SafeToast

@AndroidEntryPoint
class FeedbackActivity :
    BaseApiActivity<FeedbackViewState, FeedbackEvent, FeedbackEffect>(6) {

    override val viewModel: FeedbackViewModel by viewModels()

    private val binding: ActivityFeedbackBinding by viewBinding(ActivityFeedbackBinding::inflate)

    private val adapter by lazy {
        FeedbackTypeAdapter(this)
    }

    /**
     * Conflated channel: trySend always keeps the latest text, so the collector receives the most
     * recent value even when it was not waiting at the moment of the keystroke.
     */
    private val contentChanges = Channel<String>(Channel.CONFLATED)
    private val contactChanges = Channel<String>(Channel.CONFLATED)
    /**
     * Public and buffered, not conflated, so tag toggles are queued in order up to the buffer's
     * capacity instead of only the last one surviving.
     */
    val submitChanges = Channel<Pair<FeedbackType, Boolean>>(Channel.BUFFERED)

    override fun setupViews() {
        setStatusBarColor(R.color.c1_1)
        // Each edit sends the whole current text, not just the change, so the view model receives
        // full values.
        binding.etContent.doOnTextChanged { text, _, _, _ ->
            contentChanges.trySend(text.toString())
        }
        binding.etContact.doOnTextChanged { text, _, _, _ ->
            contactChanges.trySend(text.toString())
        }
        
        // 设置 Flexbox 布局
        val flexboxLayoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        binding.itemsView.layoutManager = flexboxLayoutManager
        binding.itemsView.adapter = adapter
    }

    override fun effectFlow(): Flow<FeedbackEvent> {
        // receiveAsFlow lets these flows be collected again later, which consumeAsFlow would not
        // allow.
        val contentFlow = contentChanges.receiveAsFlow()
            .map { ContentChanged(it) }
        
        val contactFlow = contactChanges.receiveAsFlow()
            .map { EmailChanged(it) }
        
        val submitClicks = submitChanges.receiveAsFlow()
            .map { (type, selected) -> app.feedback.TypeSelected(type, selected) }
        
        // 处理确认按钮点击
        val confirmClicks = binding.llConfirm.asClickFlow()
            .map  { CityPage }
        
        return merge(contentFlow, contactFlow, submitClicks, confirmClicks)
    }

    override fun render(state: FeedbackViewState) {
        binding.tvCount.text = state.contentLength.toString()
        adapter.setTags(state.tags)
        
        // 更新字数统计可见性
        binding.llContentCount.visibility = if (state.contentLength > 0) View.VISIBLE else View.GONE
        
        // Both submit views are enabled only when submission is allowed and none is running, so
        // isSubmitEnabled true with isSubmitting true still disables them.
        binding.tvSumbitTxt.isEnabled = state.isSubmitEnabled && !state.isSubmitting
        binding.llConfirm.isEnabled =  state.isSubmitEnabled && !state.isSubmitting
        
        // While submitting, the progress bar replaces the submit text, and the two visibilities
        // are always opposite.
        binding.progressBar.visibility = if (state.isSubmitting) View.VISIBLE else View.GONE
        binding.tvSumbitTxt.visibility = if (state.isSubmitting) View.GONE else View.VISIBLE
    }

    override fun handleEffect(effect: FeedbackEffect) {
        when (effect) {
            is FeedbackEffect.FeedbackSubmitted -> {
                SafeToast.makeCompatToast(
                    applicationContext,
                    this.getString(R.string.wetter_score_txt_check)
                ).show()
                finish()
            }
            is FeedbackEffect.ShowErrorMessage -> {
                // Errors only show the message, so the form and its input stay in place for
                // another try.
                SafeToast.makeCompatToast(applicationContext, effect.message).show()
            }
        }
    }

    companion object {
        /** Opens the feedback screen, with [type] preselected when given. */
        fun openFeedback(context: Context, feedbackCode: Int? = null, type: FeedbackType? = null) {
            val intent = Intent(context, FeedbackActivity::class.java)
            // Extras are added only for non-null arguments, so a caller passing neither starts the
            // screen with no extras. The type is sent as its id, not as the object.
            feedbackCode?.let { intent.putExtra("JF3axoHCQbnYV6K", it) }
            type?.let { intent.putExtra("EjBTNqiPsnJmHLI", it.id) }
            context.startActivity(intent)
        }
    }
}
