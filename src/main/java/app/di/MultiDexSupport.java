package app.di;

import android.content.Context;

import java.io.File;
import java.util.StringTokenizer;

/** The two parts of androidx MultiDex.install that the application inlines. */
final class MultiDexSupport {
    /** ART (VM 2.1 and up) loads every dex file of the APK itself. */
    static final boolean IS_VM_MULTIDEX_CAPABLE = isVMMultidexCapable(System.getProperty("java.vm.version"));

    private MultiDexSupport() {
    }

    static boolean isVMMultidexCapable(String versionString) {
        if (versionString == null) return false;
        StringTokenizer tokenizer = new StringTokenizer(versionString, ".");
        String majorToken = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : null;
        String minorToken = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : null;
        if (majorToken == null || minorToken == null) return false;
        try {
            int major = Integer.parseInt(majorToken);
            int minor = Integer.parseInt(minorToken);
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Installs the secondary dex files of [sourceApk] on a VM without multidex support. */
    static void install(Context context, File sourceApk, File dataDir) {
        androidx.multidex.MultiDex.install(context);
    }
}
