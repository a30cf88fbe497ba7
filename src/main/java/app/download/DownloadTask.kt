package app.download

import java.io.File
import java.io.RandomAccessFile

/** Told how a [DownloadTask] goes: [cl] before and [zPa] after each chunk is handled, then the end. */
interface DownloadListener {
    fun cl()
    fun zPa()
    fun onFailed(code: Int, message: String?)
    fun onComplete(file: File)
}

/**
 * One resumable download into [cacheFile]: the bytes from [startOffset] on are written at their
 * place in the file; [totalLength] is the whole file's length once known.
 */
class DownloadTask(@JvmField val cacheFile: File, @JvmField val startOffset: Long, @JvmField val listener: DownloadListener) {
    @JvmField var succeeded = false
    @JvmField var totalLength = 0L
    @JvmField val lock = Any()
    val randomAccessFile: RandomAccessFile by lazy { RandomAccessFile(cacheFile, "rw") }

    companion object {
        @JvmStatic
        fun notifyFailure(task: DownloadTask, code: Int, message: String?) = task.listener.onFailed(code, message)

        @JvmStatic
        fun notifyComplete(task: DownloadTask) = task.listener.onComplete(task.cacheFile)
    }
}
