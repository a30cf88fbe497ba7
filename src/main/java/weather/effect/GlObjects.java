/*
 * Each method borrows a one-element array from IntArrayPool and passes it to one GLES20 generate
 * or delete call for a single object. It then returns the array to the pool. Every call therefore
 * needs a GL context current on the calling thread.
 */
package weather.effect;

import android.opengl.GLES20;

/**
 * 生成和删除 OpenGL 缓冲区、帧缓冲区、渲染缓冲区和纹理句柄，
 * 所需的临时数组取自{@link IntArrayPool}
 */
public class GlObjects {
    // 生成一个缓冲区对象并返回其句柄
    public static int genBuffer () {
        int[] handle = IntArrayPool.obtainUnset();
        GLES20.glGenBuffers(1, handle, 0);
        // The id is read before the array is freed, because once back in the pool the array can be
        // handed to another caller and overwritten.
        int id = handle[0];
        IntArrayPool.free(handle);
        return id;
    }

    // 生成一个帧缓冲区对象并返回其句柄
    public static int genFramebuffer () {
        int[] handle = IntArrayPool.obtainUnset();
        GLES20.glGenFramebuffers(1, handle, 0);
        int id = handle[0];
        IntArrayPool.free(handle);
        return id;
    }

    // 生成一个渲染缓冲区对象并返回其句柄
    public static int genRenderbuffer() {
        int[] handle = IntArrayPool.obtainUnset();
        GLES20.glGenRenderbuffers(1, handle, 0);
        int id = handle[0];
        IntArrayPool.free(handle);
        return id;
    }

    // 生成一个纹理对象并返回其句柄
    public static int genTexture() {
        // Texture helpers take a zero-preset array while the others take -1. On success
        // glGenTextures overwrites the slot either way.
        int[] handle = IntArrayPool.obtainZeroed();
        GLES20.glGenTextures(1, handle, 0);
        int id = handle[0];
        IntArrayPool.free(handle);
        return id;
    }

    // 删除给定句柄的缓冲区对象
    public static void deleteBuffer(int handle) {
        int[] arr = IntArrayPool.obtainUnset();
        // The glDelete calls take an array of names, so the handle replaces the preset value in
        // slot 0. For deletion the choice of obtain method therefore has no effect.
        arr[0] = handle;
        GLES20.glDeleteBuffers(1, arr, 0);
        IntArrayPool.free(arr);
    }

    // 删除给定句柄的帧缓冲区对象
    public static void deleteFramebuffer(int handle) {
        int[] arr = IntArrayPool.obtainUnset();
        arr[0] = handle;
        GLES20.glDeleteFramebuffers(1, arr, 0);
        IntArrayPool.free(arr);
    }

    // 删除给定句柄的渲染缓冲区对象
    public static void deleteRenderbuffer(int handle) {
        int[] arr = IntArrayPool.obtainUnset();
        arr[0] = handle;
        GLES20.glDeleteRenderbuffers(1, arr, 0);
        IntArrayPool.free(arr);
    }

    // 删除给定句柄的纹理对象
    public static void deleteTexture(int handle) {
        int[] arr = IntArrayPool.obtainZeroed();
        arr[0] = handle;
        GLES20.glDeleteTextures(1, arr, 0);
        IntArrayPool.free(arr);
    }
}
