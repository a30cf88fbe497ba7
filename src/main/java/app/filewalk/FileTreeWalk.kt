/*
 * Describes a walk from start, with direction, enter, leave and failure callbacks and a depth
 * limit; each iteration starts a fresh FileTreeIterator.
 */
package app.filewalk

import java.io.File
import java.io.IOException

class FileTreeWalk(val start: File,val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,val onEnter: ((File) -> Boolean)?,val onLeave: ((File) -> Unit)?,val onFail: ((File, IOException) -> Unit)?,val maxDepth: Int = Int.MAX_VALUE) : Sequence<File>{
    override fun iterator(): Iterator<File> {
       return FileTreeIterator(this)
    }
}
