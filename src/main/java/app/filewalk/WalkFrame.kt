/*
 * One level of the walk: a root and a source of entries, where null means this level is finished.
 */
package app.filewalk

import java.io.File

abstract class WalkFrame(val root: File) {
    abstract fun next(): File?
}
