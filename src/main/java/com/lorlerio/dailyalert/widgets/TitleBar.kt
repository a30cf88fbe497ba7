/*
 * Builds a title bar from an inflated layout that holds a back icon, a title text and a right-side
 * container. The text, textColor and textSize XML attributes style the title at construction, and
 * the setters change it later. A back tap first asks onBackListener and otherwise falls back to
 * the hosting activity's back handling. Child views declared inside the bar are moved into the
 * right container by the addView overrides.
 */
package com.lorlerio.dailyalert.widgets

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import com.weather.forecast.dailyalert.R
import com.weather.forecast.dailyalert.databinding.ViewTitleBarBinding

class TitleBar(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {
    /**
     * Inflating with attachToRoot calls addView on this bar before binding is assigned. The
     * overrides below must therefore pass the view with id titleBarRoot to super instead of
     * touching rightContainer.
     */
    val binding =
        ViewTitleBarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Returns true when it handled the tap; false or a null listener lets the activity's back
     * press run.
     */
    var onBackListener: (() -> Boolean)? = null

    init {
        if (attributeSet != null) {
            val array: TypedArray =
                context.obtainStyledAttributes(
                    attributeSet,
                    intArrayOf(
                        android.R.attr.text,
                        android.R.attr.textColor,
                        android.R.attr.textSize
                    )
                )
            array.getString(0)?.let {
                binding.tvTitle.text = it
                binding.tvTitle.visibility = VISIBLE
            }
            // hasValue is needed because the default -1 is 0xFFFFFFFF, opaque white, which a real
            // color can equal.
            array.getColor(1, -1).takeIf { array.hasValue(1) }?.let {
                binding.tvTitle.setTextColor(it)
            }
            // getDimension yields pixels, hence COMPLEX_UNIT_PX; -1 marks an absent attribute.
            array.getDimension(2, -1.0f)
                .takeIf { it != -1.0f }?.let {
                    binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
                }
            array.recycle()
        }
        binding.ivBack.setOnClickListener {
            val flag = onBackListener?.invoke() ?:false
            if (!flag) {
                (context as? FragmentActivity)?.apply {
                    onBackPressed()
                }
            }
        }
    }

    /** The back tap runs only this listener; the activity's own back handling is skipped. */
    @JvmName("setOnBackAction")
    fun setOnBackListener(listener: () -> Unit) {
        onBackListener = { listener(); true }
    }

    fun setBackIcon(@DrawableRes icon: Int) {
        binding.ivBack.setImageResource(icon)
    }

    fun setTitle(title: CharSequence) {
        binding.tvTitle.visibility = VISIBLE
        binding.tvTitle.text = title
    }

    fun setTitleColor(color: Int) {
        binding.tvTitle.setTextColor(color)
    }

    fun setTitleSize(size: Float) {
        // The textSize property takes sp, unlike the pixel value read from XML.
        binding.tvTitle.textSize = size
    }

    override fun addView(child: View?) {
        // Any other child, such as one nested in the bar's XML, goes into rightContainer.
        if (child == null || child.id == R.id.titleBarRoot) super.addView(child) else binding.rightContainer.addView(
            child
        )
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        if (child == null || child.id == R.id.titleBarRoot) super.addView(child, params) else binding.rightContainer.addView(
            child,
            params
        )
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (child == null || child.id == R.id.titleBarRoot) super.addView(child, index, params) else binding.rightContainer.addView(child, params)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
