/*
 * Walks one directory for the top-down order. The directory itself is returned first, then its
 * children one per call. After that, onLeave fires and null tells the iterator to pop the frame.
 * onEnter is asked before the root is returned, and false ends the frame with nothing yielded and
 * no onLeave.
 */
package app.filewalk

import java.io.File

class TopDownFrame(private val walker: FileTreeIterator,rootDir: File) : DirectoryWalkFrame(rootDir) {
    private var rootVisited = false
    private var childIndex = 0
    private var children: Array<File>? = null

    override fun next(): File? {
        var fileArray : Array<out File>? = this.children
        if (!rootVisited) {
            val onEnter = walker.config.onEnter
            if (onEnter != null && !onEnter(root)) {
                return null
            }
            this.rootVisited = true
            return this.root
        }
        if (fileArray != null && childIndex >= fileArray.size) {
            val onLeave = walker.config.onLeave
            onLeave?.invoke(root)
            return null
        }
        // Children are listed lazily on the second call. A failed listing is reported to onFail
        // and, like an empty directory, ends the frame after onLeave.
        if (fileArray == null) {
            this.children = this.root.listFiles()
            fileArray = this.children
            if (fileArray == null) {
                val onFail = walker.config.onFail
                onFail?.invoke(this.root, DirectoryListException(this.root, null, "Cannot list files in a directory"))
            }
            fileArray = this.children
            if (fileArray == null || fileArray.isEmpty()) {
                val onLeave = walker.config.onLeave
                onLeave?.invoke(root)
                return null
            }
        }
        this.children?.run {
            val index = this@TopDownFrame.childIndex
            this@TopDownFrame.childIndex = index + 1
            return this[index]
        }

        return null


    }
}
