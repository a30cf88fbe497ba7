/*
 * Drives a depth-first walk with a stack of frames, one per open directory. Each frame supplies
 * entries until it returns null and is popped. computeNext pulls from the top frame, pushes a new
 * frame for each subdirectory it may enter, and yields everything else. The frame type picked from
 * the walk's direction decides whether a directory comes before or after its contents.
 */
package app.filewalk

import java.io.File
import java.util.ArrayDeque

class FileTreeIterator(val config: FileTreeWalk) : AbstractIterator<File>() {
    private val stack = ArrayDeque<WalkFrame>()

    init {
        val start = config.start
        if (start.isDirectory) {
            stack.push(createFrame(start))
        } else if (start.isFile) {
            this.stack.push(SingleFileFrame(start))
        } else {
            done()
        }
    }

    override fun computeNext() {
        var file: File? = null
        while (true) {
            val peek = this.stack.peek() ?: break
            val next = peek.next()
            if (next == null) {
                this.stack.pop()
                continue
            }
            // A frame returning its own root must be yielded, not pushed again, or the same
            // directory would be entered forever.
            if (next == peek.root) {
                file = next
                break
            } else if (!next.isDirectory || this.stack.size >= config.maxDepth) {
                file = next
                break
            } else {
                this.stack.push(createFrame(next))
            }

        }
        if (file != null) {
            setNext(file)
        } else {
            done()
        }
    }

    private fun createFrame(file: File): DirectoryWalkFrame {
        val direction = config.direction

        return when (direction) {
            FileWalkDirection.TOP_DOWN->{
                TopDownFrame(this, file)
            }
            FileWalkDirection.BOTTOM_UP->{
                BottomUpFrame(this, file)
            }
        }
    }
}
