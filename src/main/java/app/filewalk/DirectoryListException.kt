/*
 * Reports a directory whose contents could not be listed; the walk frames pass it to onFail.
 */
package app.filewalk

import java.io.File

class DirectoryListException(
    file: File,
    other: File? = null,
    reason: String? = null,
) : FileOperationException(file, other, reason)
