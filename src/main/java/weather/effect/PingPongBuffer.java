/*
 * Keeps two TextureFrameBuffers of equal size and format. Slot 1 is the back buffer that refresh
 * binds for drawing, and slot 0 is the front one whose attachment getFrontTexture returns.
 * updateBack calls bindDefaultViewport on the back buffer and then swaps, so the newest result
 * becomes the front. Any slot that is null or has lost its attachment is rebuilt by ensureBuffers.
 */
package weather.effect;

/**
 * 使用“ping-pong”机制的双帧缓冲：
 * <p>向后置缓冲区写入新数据后交换前后缓冲区，前置缓冲区的纹理即为最新结果
 */
public class PingPongBuffer implements Disposable {
    public final TextureFrameBuffer[] buffers = new TextureFrameBuffer[2];
    public final GLFormat format;
    public final int width;
    public final int height;
    public final boolean useDepth;

    public PingPongBuffer(GLFormat format, int width, int height, boolean useDepth) {
        this.format = format;
        // Width and height pass through MathUtils.clampInt with bounds 1 and 5000 before any
        // buffer is created.
        this.width = MathUtils.clampInt(width, 1, 5000);
        this.height = MathUtils.clampInt(height, 1, 5000);
        this.useDepth = useDepth;
        ensureBuffers();
    }

    @Override
    public void dispose() {
        Disposables.dispose(buffers[0]);
        Disposables.dispose(buffers[1]);
        // Clearing the slots lets a later refresh rebuild both buffers. Until then,
        // getFrontTexture or updateBack would dereference null.
        buffers[0] = null;
        buffers[1] = null;
    }

    // 确保缓冲区存在并绑定后置缓冲区
    public void refresh() {
        ensureBuffers();
        buffers[1].bindAndViewport();
    }

    // 前置缓冲区的纹理
    public Texture2 getFrontTexture() {
        return buffers[0].getFirstAttachment();
    }

    // 确保内部缓冲区已准备好
    public final void ensureBuffers() {
        FrameBuffer b1 = buffers[0];
        FrameBuffer b2 = buffers[1];
        // Each slot is checked separately, so only the buffer that is missing or has lost its
        // attachment gets recreated.
        if(b1 == null || b1.getFirstAttachment() == null) {
            buffers[0] = new TextureFrameBuffer(format, width, height, useDepth, false);
        }
        if(b2 == null || b2.getFirstAttachment() == null) {
            buffers[1] = new TextureFrameBuffer(format, width, height, useDepth, false);
        }
    }

    public final void swap() {
        // Only the array references are exchanged, and no GL call is made.
        TextureFrameBuffer temp = buffers[0];
        buffers[0] = buffers[1];
        buffers[1] = temp;
    }

    public void updateBack(int x, int y, int w, int h) {
        buffers[1].bindDefaultViewport(x, y, w, h);
        swap();
    }

    /** Draws to the screen again, in the given viewport. */
    public void bindDefaultViewport(int x, int y, int width, int height) {
        // This method touches neither buffer, unlike updateBack. Its width and height parameters
        // shadow the fields.
        FrameBuffer.bindDefault();
        android.opengl.GLES20.glViewport(x, y, width, height);
    }
}
