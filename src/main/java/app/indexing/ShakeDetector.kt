/*
 * Turns sensor readings into a shake signal. Each event's first three values are divided by
 * standard gravity, and when their combined magnitude passes 2.3 g the attached listener's
 * activateApp is called. Both callbacks return early once the error logger flags this object, and
 * they hand any throwable to it.
 */
package app.indexing

import app.airquality.MultiDispatchListener
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.diagnostics.ErrorLogger as CrashShieldHandler
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    var listener: MultiDispatchListener? = null
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(this, e)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val listener = listener
            if (listener != null) {
                val x = event.values[0] / SensorManager.GRAVITY_EARTH
                val y = event.values[1] / SensorManager.GRAVITY_EARTH
                val z = event.values[2] / SensorManager.GRAVITY_EARTH
                // This is the Euclidean magnitude in g. For example, readings of 9.81, 19.61 and 0
                // give 1, 2 and 0, so sqrt(5) ≈ 2.24 stays under the threshold and nothing fires.
                val gForce = sqrt(x.toDouble() * x + y.toDouble() * y + z.toDouble() * z)
                // shake threshold in g
                if (gForce > 2.3) {
                    listener.activateApp()
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(this, e)
        }
    }
}
