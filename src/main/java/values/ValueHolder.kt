package values

/** The frame values handed to a value callback: progress floats and the start/end values. */
class ValueHolder {
    @JvmField var firstFloat = 0f
    @JvmField var secondFloat = 0f
    @JvmField var firstObject: Any? = null
    @JvmField var secondObject: Any? = null
    @JvmField var thirdFloat = 0f
    @JvmField var fourthFloat = 0f
    @JvmField var fifthFloat = 0f
}
