// Stand-in for com.security.SECURITY (a native security library that no registry serves):
// VB takes the app context at start-up, PH compiles a GL shader from the app's assets and answers its id or -1.
package com.security;

import android.content.Context;
import android.opengl.GLES20;

public final class SECURITY {
    private static Context appContext;

    private SECURITY() {}

    /** Start-up entry point: keeps the application context. */
    public static void VB(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Compiles the shader asset named by path as the given GL type; -1 when it can't be read or GL refuses it. */
    public static int PH(String path, int type) {
        String source;
        try (java.io.InputStream in = appContext.getAssets().open(path)) {
            source = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            return -1;
        }
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) return -1;
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            GLES20.glDeleteShader(shader);
            return -1;
        }
        return shader;
    }
}
