/*
 * Walks one directory for the bottom-up order. It hands out each listed child first and the
 * directory itself last, so the iterator can descend into child directories before the parent
 * appears. onEnter runs before listing, and a false result ends the frame with nothing yielded. A
 * failed listing is reported to onFail, and the root is still returned.
 */
package app.filewalk

import java.io.File

class BottomUpFrame(private val walker: FileTreeIterator,rootDir: File) : DirectoryWalkFrame(rootDir) {
    private var rootVisited = false
    private var childIndex = 0
    private var failed = false
    private var children: Array<File>? = null

    override fun next(): File? {
        if (!failed && this.children == null) {
            val onEnter = walker.config.onEnter
            if (onEnter != null && !onEnter(root)) {
                return null
            }
            this.children = root.listFiles()
            if (this.children == null) {
                walker.config.onFail?.invoke(root, DirectoryListException(root, null, "Cannot list files in a directory"))
                this.failed = true
            }
        }
        var fileArray = this.children
        fileArray?.run {
            val index = this@BottomUpFrame.childIndex
            if (index < this.size) {
                this@BottomUpFrame.childIndex = index + 1
                return this[index]
            }
        }
        // Once the root has been handed out, the next call fires onLeave and returns null, which
        // makes the iterator pop this frame.
        return if (this@BottomUpFrame.rootVisited) {
            val onLeave = walker.config.onLeave
            onLeave?.invoke(root)
            null
        } else {
            this@BottomUpFrame.rootVisited = true
            this@BottomUpFrame.root
        }
    }
}
