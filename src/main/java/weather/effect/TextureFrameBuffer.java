/*
 * A framebuffer whose single color attachment is a linearly filtered, edge-clamped texture, with
 * an optional 16-bit depth buffer and an optional 8-bit stencil buffer. The constructor records
 * what to attach in a Texture2DBuilder and assigns it to spec before calling build.
 * createAttachment and bindSingleTexture are the hooks that make the color texture and attach it.
 * begin and end switch drawing into the buffer and back to the screen.
 */
package weather.effect;

import android.opengl.GLES20;

public class TextureFrameBuffer extends FrameBuffer<Texture2>
{
    public TextureFrameBuffer(GLFormat format, int width, int heigth, boolean depth)
    {
        // Without the extra flag, no stencil buffer is added.
        this(format, width, heigth, depth, false);
    }
    public TextureFrameBuffer(GLFormat format, int width, int heigth, boolean depth, boolean stencilMask) {
        Texture2DBuilder textureBuilder = new Texture2DBuilder(width, heigth);
        textureBuilder.addColorAttachment(format);

        if (depth) {
            textureBuilder.addDepthBuffer(GLES20.GL_DEPTH_COMPONENT16);
        }
        if (stencilMask) {
            textureBuilder.addStencilBuffer(GLES20.GL_STENCIL_INDEX8);
        }
        spec = textureBuilder;

        build();
    }

    @Override
    public Texture2 createAttachment(AttachmentSpec spec)
    {
        // The texture takes the buffer's width and height and the attachment spec's format.
        final Texture2 texture = new Texture2(TextureData.TextureDataFactory.create(spec.format, getWidth(), getHeight()));
        texture.setFilter(Texture2.FilterMode.Linear, Texture2.FilterMode.Linear);
        texture.setWrap(Texture2.TextureWrap.ClampToEdge, Texture2.TextureWrap.ClampToEdge);
        return texture;
    }

    /** Draws into this buffer at its own size. */
    public void begin()
    {
        bindAndViewport();
    }

    /** Draws to the screen again, in the given viewport. */
    public void end(int x, int y, int width, int height)
    {
        bindDefaultViewport(x, y, width, height);
    }

    public Texture2 colorTexture()
    {
        return getFirstAttachment();
    }

    public Texture2 getColorTexture()
    {
        return getFirstAttachment();
    }

    @Override
    public void disposeTexture(Texture2 texture)
    {
        texture.dispose();
    }

    @Override
    public void bindSingleTexture(Texture2 texture)
    {
        // Attaches mip level 0 of the texture to color attachment 0 of the currently bound
        // framebuffer.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture.textureId, 0);
    }


}
