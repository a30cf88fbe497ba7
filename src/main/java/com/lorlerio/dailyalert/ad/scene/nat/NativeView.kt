package com.lorlerio.dailyalert.ad.scene.nat

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The container of the native ad on the add-city card (fragment_home_add_city, R.id.native_view). */
class NativeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
