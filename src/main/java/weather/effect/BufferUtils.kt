package weather.effect

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.IntBuffer

object BufferUtils {
    /** A direct int buffer in native order, as GL writes into it. */
    @JvmStatic
    fun newIntBuffer(count: Int): IntBuffer =
        ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()).asIntBuffer()
}
