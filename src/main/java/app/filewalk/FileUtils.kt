package app.filewalk

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

// Replaces target; a directory source only creates the target directory, its contents are not copied.
fun File.copyRecursively(target: File) {
    if (!this.exists()) {
        throw NoSuchFileException(this, null, "The source file doesn't exist.")
    }
    // An existing target is deleted first. A non-empty target directory cannot be deleted, so this
    // throws.
    if (target.exists() && !target.delete()) {
        throw FileAlreadyExistsException(this, target, "Tried to overwrite the destination, but failed to delete it.")
    }
     if (!this.isDirectory) {
        target.parentFile?.mkdirs()
        FileInputStream(this).use { fis ->
            FileOutputStream(target).use { fos ->
                val buffer = ByteArray(8192)
                var bytesRead = fis.read(buffer)
                while (bytesRead >= 0) {
                    fos.write(buffer, 0, bytesRead)
                    bytesRead = fis.read(buffer)
                }
            }
        }
        return
    }
    // mkdirs returns false if the directory cannot be created, and that throws here.
    if (!target.mkdirs()) {
        throw FileOperationException(this, target, "Failed to create target directory.")
    }
}

// Deletes children before their parents; true only if every entry is gone.
fun File.deleteRecursively(): Boolean {
    var res = true

    for(file in FileTreeWalk(this, FileWalkDirection.BOTTOM_UP, null, null, null)) {
         // delete runs before the &&, so every entry is tried even after a failure. An entry that
         // is already gone counts as success.
         res = (file.delete() || !file.exists()) && res
    }
    return res
}
