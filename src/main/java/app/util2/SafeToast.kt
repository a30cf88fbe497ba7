/*
 * Shows a Toast that, only on API level N_MR1, first patches its private TN object through
 * reflection. The patch replaces TN's mShow with a mode-0 RunnableWrapper so that throws during
 * display are printed. When mShow is not a Runnable or cannot be written, the patch instead sets a
 * MessageCallback as the mCallback of TN's mHandler. Any failure while patching is printed, and
 * the toast is shown anyway. The companion helpers find fields by walking up the class hierarchy.
 */
package app.util2

import android.content.Context
import android.os.Build
import android.os.Handler
import android.widget.Toast
import app.messaging2.MessageCallback
import java.lang.reflect.Field
import java.lang.reflect.Modifier

class SafeToast(context: Context) : Toast(context) {

    override fun show() {
        // Exact equality: every other SDK level skips the patch entirely.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                verifyAndOverrideMessage()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Runs whether or not the patch succeeded.
        super.show()
    }

    private fun verifyAndOverrideMessage() {
        val tn = getPrivateField(
            this, "mTN"
        )
        if (null != tn) {
            //用 RunnableWrapper 包装 mShow，捕获显示时抛出的异常
            val mShow =
                getPrivateField(
                    tn, "mShow"
                )
            if (mShow is Runnable) {
                // setPrivateField returns false when the field is absent or the write throws, and
                // that result sends control to the handler fallback.
                if (!setPrivateField(
                        tn, "mShow", RunnableWrapper(mShow, FLAG_NONE)
                    )
                ) {
                    //如果 mShow 反射设置不对，则重新赋值 mHandler#mCallback
                    val mHandler =
                        getPrivateField(
                            tn, "mHandler"
                        )
                    if (mHandler != null && mHandler is Handler) {
                        // MessageCallback is built around the same handler whose mCallback it
                        // replaces.
                        setPrivateField(
                            mHandler, "mCallback", MessageCallback(
                                mHandler
                            )
                        )
                    }
                }
            } else {
                //如果 mShow 反射设置不对，则重新赋值 mHandler#mCallback
                val mHandler =
                    getPrivateField(
                        tn, "mHandler"
                    )
                if (mHandler != null && mHandler is Handler) {
                    setPrivateField(
                        mHandler, "mCallback", MessageCallback(
                            mHandler
                        )
                    )
                }
            }
        }
    }

    companion object {
        const val FLAG_NONE = 0

        /**
         * Searches the runtime class, then each superclass, stopping before Any, so fields
         * declared on Object itself are never found. The first declaration found wins. Returns
         * null when the field is missing or reading it throws, and also when the field's value is
         * null, so callers cannot tell these cases apart.
         */
        fun getPrivateField(instance: Any, fieldName: String): Any? {
            var field: Field? = null
            var clazz: Class<*> = instance.javaClass
            while (true) {
                if (clazz == Any::class.java) {
                    break
                }
                try {
                    field = clazz.getDeclaredField(fieldName)
                } catch (e: NoSuchFieldException) {
                    clazz = clazz.superclass
                    continue
                }
                break
            }
            if (null != field) {
                return try {
                    if (!field.isAccessible) {
                        field.isAccessible = true
                    }
                    field[instance]
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                return null
            }
        }

        /**
         * Uses the same hierarchy lookup as getPrivateField. Returns true only after the value has
         * actually been written, and false when the field is missing or any step throws.
         */
        fun setPrivateField(instance: Any, fieldName: String, value: Any?): Boolean {
            var field: Field? = null
            var clazz: Class<*> = instance.javaClass
            val flagsField: Field
            while (true) {
                if (clazz == Any::class.java) {
                    break
                }
                try {
                    field = clazz.getDeclaredField(fieldName)
                } catch (e: NoSuchFieldException) {
                    clazz = clazz.superclass
                    continue
                }
                break
            }
            if (null != field) {
                return try {
                    // 去掉 final 修饰，使字段可写
                    if (Modifier.isFinal(field.modifiers)) {
                        // Clears the FINAL bit in the Field object's own accessFlags member so the
                        // write below is allowed. If Field has no such member, getDeclaredField
                        // throws, the catch prints it, and the method returns false.
                        flagsField =
                            java.lang.reflect.Field::class.java.getDeclaredField("accessFlags")
                        flagsField.isAccessible = true
                        flagsField.setInt(field,
                            field.modifiers and java.lang.reflect.Modifier.FINAL.inv())
                    }

                    if (!field.isAccessible) {
                        field.isAccessible = true
                    }

                    // Kotlin's indexed set calls Field.set on instance.
                    field[instance] = value
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            return false
        }
    }
}
