package app.filelock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.HashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * Utility to aid in multi-process / multi-thread filesystem locking.
 *
 * @param lockDir  lock dir
 * @param name     name of the lock and of its lock file
 */
class NamedFileLock(lockDir: File?, name: String, val isShared: Boolean) {
    companion object {
        /**
         * One in-process lock per name, shared by every instance and never removed.
         */
        val locksByName = HashMap<String, Lock>()
    }

    /**
     * With a null lockDir, any file-lock request fails and only the thread lock is taken.
     */
    val lockFile = lockDir?.let { File(it, "$name.lck") }
    /**
     * The map is guarded by its own monitor, so two threads get the same lock for a name.
     */
    val lock: Lock = synchronized(locksByName) {
        locksByName.getOrPut(name) { ReentrantLock() }
    }
    var lockChannel: FileChannel? = null

    /**
     * Attempts to acquire lock. If unsuccessful, blocks until lock can be acquired.
     *
     * @param isFileLock File Lock flag
     */
    fun acquire(isFileLock: Boolean) {
        lock.lock()
        if (isFileLock) {
            try {
                val file = lockFile ?: throw IOException("No lock directory was provided.")
                file.parentFile?.mkdirs()
                val channel = FileOutputStream(file).channel
                // Blocks until no other process holds the file lock; lock only excludes threads in
                // this process.
                try {
                    channel.lock()
                } catch (e: Throwable) {
                    channel.close()
                    throw e
                }
                lockChannel = channel
            } catch (e: IOException) {
                lockChannel = null
            }
        }
    }

    /**
     * Releases the lock, allowing others waiting for it to continue if nobody else has the lock.
     */
    fun release() {
        try {
            lockChannel?.close()
        } catch (ignored: IOException) {
        }

        // Unlocked only after the channel closes, so no other thread enters while this file lock
        // is still held.
        lock.unlock()
    }
}
