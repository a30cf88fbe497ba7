/*
 * Shows the about screen. It pads the root view by the system-bar insets, builds the agreement
 * sentence with the service and privacy names as tappable spans, and sets a version label. The
 * layout comes from a view binding created on first access, and edge-to-edge drawing is turned on
 * through the base class hook.
 */
package com.lorlerio.dailyalert.ui.menu

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import androidx.core.view.ViewCompat
import app.ui.BaseActivity
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowInsetsCompat
import com.weather.forecast.dailyalert.R
import app.binding.ActivityAboutBinding
import common.viewBinding
import androidx.core.content.ContextCompat as h

/**
 * 关于页面
 */
class AboutActivity : BaseActivity() {

    val binding by viewBinding(ActivityAboutBinding::inflate)

    /**
     * Returning true after enableEdgeToEdge reports that edge-to-edge is in effect; the insets
     * listener in onCreate then keeps content clear of the system bars.
     */
    override fun applyEdgeToEdge(): Boolean {
        enableEdgeToEdge()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 全屏适配
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets -> insets.getInsets(WindowInsetsCompat.Type.systemBars()).let { v.setPadding(it.left, it.top, it.right, it.bottom) }; insets }
        // 构造协议文案并处理点击
        val tvProto = binding.tvAgreement
        val service = getString(R.string.wetter_index_btn_service)
        val privacy = getString(R.string.wetter_index_btn_privacy)
        val text = this.getString(R.string.wetter_about_txt_agree, service, privacy)
        val spannable = SpannableStringBuilder(text)
        // Span ranges are found by searching the formatted text for each name, so each name must
        // appear verbatim in the agreement string.
        val start1 = text.indexOf(service)
        val end1 = start1 + service.length
        val start2 = text.indexOf(privacy)
        val end2 = start2 + privacy.length

        val span1 = UrlClickSpan(this, service, 1)
        val span2 = UrlClickSpan(this, privacy, 0)

        // The colour span covers the whole text and is set first; the two click spans then sit on
        // top of it over their own ranges.
        spannable.setSpan(
            ForegroundColorSpan(h.getColor(this, R.color.t2)),
            0,
            spannable.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(span1, start1, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(span2, start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        tvProto.text = spannable
        // LinkMovementMethod routes taps on the text to the spans under them.
        tvProto.movementMethod = LinkMovementMethod.getInstance()
        // Colour 0 is fully transparent, so no highlight box appears behind a tapped span.
        tvProto.setHighlightColor(0)

        binding.tvVersion.text = "Version 1.1.1"
    }

    companion object
}
