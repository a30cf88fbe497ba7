/*
 * An IOException whose message joins the file, an optional other file and an optional reason, as
 * in "a -> b: reason".
 */
package app.filewalk

import java.io.File
import java.io.IOException

open class FileOperationException(
    file: File,
    other: File?,
    reason: String?,
) : IOException(buildString {
    append(file.toString())
    if (other != null) {
        append(" -> $other")
    }
    if (reason != null) {
        append(": $reason")
    }
})
