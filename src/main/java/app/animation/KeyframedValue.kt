package app.animation

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation
import com.airbnb.lottie.value.Keyframe

/**
 * An animatable property value: its keyframes, whether it never changes, and the animation that
 * plays it. Only the keyframe factories can make that animation.
 */
interface KeyframedValue {
    fun getKeyframes(): List<Keyframe<*>>
    fun hasStaticValue(): Boolean
    fun createAnimatable(): BaseKeyframeAnimation<*, *> =
        throw UnsupportedOperationException("${javaClass.name} holds no keyframe animation")
}
