/*
 * Two NumberPicker wheels pick an hour and a minute inside a start..end window of the day. The
 * hour wheel's bounds are the window's hours, while updateMinutes recomputes the minute bounds
 * whenever the hour changes, so only the first and last hour are cut to the window's minutes. Each
 * user change on either wheel goes through notifySelected to onTimeSelectedListener. By default
 * that listener forwards to the meridiem listener with hour < 12 as the AM flag.
 */
package com.lorlerio.dailyalert.widgets.wheel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import wheel.TimeOfDay

/**
 * Hour and minute wheels limited to a range of the day. Every change is reported to
 * [onTimeSelectedListener] and to the listener set with [setOnTimeMeridiemSelectedListener].
 */
class TimeWheelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnTimeSelectedListener {
        fun onTimeSelected(hour: Int, minute: Int)
    }

    fun interface OnTimeMeridiemSelectedListener {
        fun onTimeSelected(view: TimeWheelLayout, hour: Int, minute: Int, isAnteMeridiem: Boolean)
    }

    /** The AM/PM state of the selected hour. */
    inner class MeridiemWheel {
        fun getCurrentItem(): Any? = if (selectedHour < 12) "AM" else "PM"
    }

    private val hourWheel = NumberPicker(context)
    private val minuteWheel = NumberPicker(context)
    private var start = TimeOfDay.of(0, 0, 0)
    private var end = TimeOfDay.of(23, 59, 59)
    private var meridiemListener: OnTimeMeridiemSelectedListener? = null

    val meridiemWheelView = MeridiemWheel()
    /**
     * Assigning a new listener replaces this default, so the meridiem listener stops being called
     * unless the replacement calls it.
     */
    var onTimeSelectedListener = OnTimeSelectedListener { hour, minute ->
        meridiemListener?.onTimeSelected(this, hour, minute, hour < 12)
    }

    val selectedHour: Int get() = hourWheel.value
    val selectedMinute: Int get() = minuteWheel.value

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addView(hourWheel)
        addView(minuteWheel)
        hourWheel.setFormatter { "%02d".format(it) }
        minuteWheel.setFormatter { "%02d".format(it) }
        // Minute bounds are redone before notifying, so a minute clamped by the new hour's bounds
        // is what gets reported.
        hourWheel.setOnValueChangedListener { _, _, _ -> updateMinutes(); notifySelected() }
        minuteWheel.setOnValueChangedListener { _, _, _ -> notifySelected() }
        setRange(start, end, null)
    }

    /** Limits the wheels to [startValue]..[endValue] and selects [defaultValue] (or keeps the time, clamped). */
    fun setRange(startValue: TimeOfDay, endValue: TimeOfDay, defaultValue: TimeOfDay?) {
        start = startValue
        end = endValue
        // With no default, the time currently shown is kept and then clamped into the new range;
        // seconds are ignored.
        val current = defaultValue ?: TimeOfDay.of(hourWheel.value, minuteWheel.value, 0)
        hourWheel.minValue = start.hour
        hourWheel.maxValue = end.hour
        setDefaultValue(current)
    }

    fun setDefaultValue(value: TimeOfDay) {
        // The hour must be set before updateMinutes, which reads it; e.g. range 08:30–17:15 and
        // value 08:10 gives hour 8, minutes 30..59, and the minute is clamped to 30.
        hourWheel.value = value.hour.coerceIn(start.hour, end.hour)
        updateMinutes()
        minuteWheel.value = value.minute.coerceIn(minuteWheel.minValue, minuteWheel.maxValue)
    }

    fun setOnTimeMeridiemSelectedListener(listener: OnTimeMeridiemSelectedListener?) {
        meridiemListener = listener
    }

    private fun updateMinutes() {
        // Only the start hour and end hour narrow the minutes; e.g. with an end of 17:15, hour 17
        // allows minutes 0..15 and hour 12 allows 0..59.
        minuteWheel.minValue = if (hourWheel.value == start.hour) start.minute else 0
        minuteWheel.maxValue = if (hourWheel.value == end.hour) end.minute else 59
    }

    private fun notifySelected() = onTimeSelectedListener.onTimeSelected(selectedHour, selectedMinute)
}
