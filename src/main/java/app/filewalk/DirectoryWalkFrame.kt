/*
 * Common base for the frames that walk one directory, adding nothing to WalkFrame.
 */
package app.filewalk

import java.io.File

abstract class DirectoryWalkFrame(rootDir: File) : WalkFrame(rootDir) {
}
