package app.filewalk

import java.io.File

/** The walk of a start that is a plain file: gives [root] once. */
class SingleFileFrame(root: File) : WalkFrame(root) {
    private var visited = false

    override fun next(): File? {
        if (visited) return null
        visited = true
        return root
    }
}
