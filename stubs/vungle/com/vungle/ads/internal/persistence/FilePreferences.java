// Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): preferences kept in one file.
package com.vungle.ads.internal.persistence;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class FilePreferences {
    private final File file;

    public FilePreferences(File file) {
        this.file = file;
    }

    /** The SDK's minified lambda body: writes a snapshot of the values to the file. */
    public static void a(FilePreferences prefs, HashMap<?, ?> values) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(prefs.file))) {
            out.writeObject(values == null ? new HashMap<>() : values);
        } catch (IOException ignored) {
        }
    }
}
