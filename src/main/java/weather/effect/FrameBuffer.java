/*
 * Builds and owns an OpenGL framebuffer whose attachments are described by a Builder stored in
 * spec. Subclasses decide how a texture attachment is created, attached in the single-texture
 * case, and freed. build() creates the framebuffer, any depth, stencil or depth-stencil
 * renderbuffers, and one or several textures, then checks completeness; if the framebuffer is
 * incomplete it deletes everything and prints the reason instead of throwing. spec must be set
 * before build(), getWidth(), getHeight() or dispose(), all of which read it, and dispose() frees
 * the same objects that build() creates.
 */
package weather.effect;

import android.opengl.GLES20;
import android.opengl.GLES30;

import java.util.Iterator;

public abstract class FrameBuffer<T extends Texture> implements Disposable {
    public int stencilRenderbuffer;
    public int depthStencilRenderbuffer;
    public Builder<? extends FrameBuffer<T>> spec;
    /**
     * Holds the textures build() creates, one per attachment spec.
     */
    public ObjectPool<T> attachments = new ObjectPool<>();
    public int handle;
    public boolean depthStencilPacked;
    /**
     * Set by build(): true when the spec lists more than one attachment.
     */
    public boolean multipleTargets;
    /**
     * Shared by all framebuffers; bindDefault(), bindDefaultViewport() and the end of build()
     * rebind it.
     */
    public static int defaultFramebuffer;
    /**
     * Ensures that only the first build() on any framebuffer sets defaultFramebuffer.
     */
    public static boolean initialized;
    public int depthRenderbuffer;

    public static void bindDefault() {
        // Rendering goes back to the default target.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, FrameBuffer.defaultFramebuffer);
    }

    /**
     * Unlike bindDefault(), this also sets the viewport to the given rectangle.
     */
    public void bindDefaultViewport(int x, int y, int width, int height) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, FrameBuffer.defaultFramebuffer);
        GLES20.glViewport(x, y, width, height);
    }

    /**
     * Returns a texture for one spec; build() stores it in attachments and attaches it.
     */
    public abstract T createAttachment(AttachmentSpec attachmentSpec);

    public abstract void disposeTexture(T texture);

    /**
     * Called by build() in the single-attachment case, while this framebuffer and the texture are
     * bound.
     */
    public abstract void bindSingleTexture(T texture);

    /**
     * The size comes from the spec, so it is the value the Builder clamped to the range 1 to 5000.
     */
    public int getWidth() {
        return this.spec.width;
    }

    public int getHeight() {
        return this.spec.height;
    }

    public void bind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.handle);
    }

    /**
     * Covers the whole framebuffer from the origin; it binds nothing, so call bind() first when
     * the target matters.
     */
    public final void applyViewport() {
        GLES20.glViewport(0, 0, this.spec.width, this.spec.height);
    }

    public void bindAndViewport() {
        bind();
        applyViewport();
    }


    public T getFirstAttachment() {
        return attachments.first();
    }

    public void build() {
        // Framebuffer 0 is the GL default target, so binding defaultFramebuffer renders to the
        // window surface.
        if (!FrameBuffer.initialized) {
            FrameBuffer.initialized = true;
            FrameBuffer.defaultFramebuffer = 0;
        }
        // The new framebuffer stays bound through every attachment call until the status check.
        this.handle = GlObjects.genFramebuffer();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.handle);
        int width = this.spec.width;
        int height = this.spec.height;
        // Each renderbuffer gets storage sized to the spec's width and height now; it is attached
        // only after the textures.
        if (this.spec.hasDepth) {
            this.depthRenderbuffer = GlObjects.genRenderbuffer();
            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, this.depthRenderbuffer);
            GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, this.spec.depthSpec.format, width, height);
        }
        if (this.spec.hasStencil) {
            this.stencilRenderbuffer = GlObjects.genRenderbuffer();
            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, this.stencilRenderbuffer);
            GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, this.spec.stencilSpec.format, width, height);
        }
        if (this.spec.hasDepthStencil) {
            this.depthStencilRenderbuffer = GlObjects.genRenderbuffer();
            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, this.depthStencilRenderbuffer);
            GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, this.spec.depthStencilSpec.format, width, height);
        }
        this.multipleTargets = this.spec.attachmentSpecs.size > 1;
        if (this.multipleTargets) {
            // Counts color attachments so each one takes the next color slot. Example: specs
            // color, depth, color attach to COLOR_ATTACHMENT0, DEPTH_ATTACHMENT and
            // COLOR_ATTACHMENT1, leaving colorIndex at 2.
            int colorIndex = 0;
            Iterator<AttachmentSpec> attachmentSpecsIterator = spec.attachmentSpecs.iterator();
            while (attachmentSpecsIterator.hasNext()) {
                AttachmentSpec attachmentSpec = attachmentSpecsIterator.next();
                T texture = this.createAttachment(attachmentSpec);
                this.attachments.add(texture);
                // A spec with both depth and stencil set takes the depth branch only.
                if (attachmentSpec.isColor()) {
                    GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0 + colorIndex, GLES20.GL_TEXTURE_2D, texture.textureId, 0);
                    colorIndex++;
                } else if (attachmentSpec.depth) {
                    GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_TEXTURE_2D, texture.textureId, 0);
                } else if (attachmentSpec.stencil) {
                    GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_STENCIL_ATTACHMENT, GLES20.GL_TEXTURE_2D, texture.textureId, 0);
                }
            }
            // Lists COLOR_ATTACHMENT0 up to colorIndex - 1 so the shader can write to every color
            // target; glDrawBuffers is a GLES 3.0 call, so this path needs a 3.0 context.
            int[] drawBuffers = new int[colorIndex];
            for (int i = 0; i < colorIndex; i++) {
                drawBuffers[i] = i + GLES20.GL_COLOR_ATTACHMENT0;
            }
            GLES30.glDrawBuffers(colorIndex, drawBuffers, 0);
        } else {
            // With a single spec, the texture is bound to its own target before the subclass
            // attaches it.
            T texture = this.createAttachment(this.spec.attachmentSpecs.first());
            this.attachments.add(texture);
            GLES20.glBindTexture(texture.target, texture.textureId);
            this.bindSingleTexture(this.attachments.first());
        }
        // Renderbuffers are attached after the textures, using the handles created above.
        if (this.spec.hasDepth) {
            GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, this.depthRenderbuffer);
        }
        if (this.spec.hasStencil) {
            GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_STENCIL_ATTACHMENT, GLES20.GL_RENDERBUFFER, this.stencilRenderbuffer);
        }
        if (this.spec.hasDepthStencil) {
            GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES30.GL_DEPTH_STENCIL_ATTACHMENT, GLES20.GL_RENDERBUFFER, this.depthStencilRenderbuffer);
        }
        // Unbinding the renderbuffer and every texture target stops later calls from changing
        // these objects through the current bindings.
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0);
        Iterator<T> attachmentsIterator = this.attachments.iterator();
        while (attachmentsIterator.hasNext()) {
            T texture = attachmentsIterator.next();
            GLES20.glBindTexture(texture.target, 0);
        }
        // The status is read while this framebuffer is still bound; the default target is rebound
        // whatever the result.
        int result = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, FrameBuffer.defaultFramebuffer);
        // Incomplete framebuffer: release what was created and report the status.
        if (result != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            attachmentsIterator = this.attachments.iterator();
            while (attachmentsIterator.hasNext()) {
                T texture = attachmentsIterator.next();
                this.disposeTexture(texture);
            }
            // Cleanup follows the same steps as dispose().
            if (this.depthStencilPacked) {
                GlObjects.deleteRenderbuffer(this.depthStencilRenderbuffer);
            } else {
                if (this.spec.hasDepth) {
                    GlObjects.deleteRenderbuffer(this.depthRenderbuffer);
                }
                if (this.spec.hasStencil) {
                    GlObjects.deleteRenderbuffer(this.stencilRenderbuffer);
                }
                if (this.spec.hasDepthStencil) {
                    GlObjects.deleteRenderbuffer(this.depthStencilRenderbuffer);
                }
            }
            GlObjects.deleteFramebuffer(this.handle);
            // Each exception is caught right here and only its stack trace is printed, so build()
            // returns normally even when the framebuffer is incomplete.
            try {
                if (result == GLES20.GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT) {
                    throw new IllegalStateException("Frame buffer couldn't be constructed: incomplete attachment");
                } else if (result == GLES20.GL_FRAMEBUFFER_INCOMPLETE_DIMENSIONS) {
                    throw new IllegalStateException("Frame buffer couldn't be constructed: incomplete dimensions");
                } else if (result == GLES20.GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT) {
                    throw new IllegalStateException("Frame buffer couldn't be constructed: missing attachment");
                } else if (result == GLES20.GL_FRAMEBUFFER_UNSUPPORTED) {
                    throw new IllegalStateException("Frame buffer couldn't be constructed: unsupported combination of formats");
                }
                throw new IllegalStateException("Frame buffer couldn't be constructed: unknown error " + result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dispose() {
        // Frees the textures through the subclass, then the renderbuffers the spec says exist,
        // then the framebuffer itself.
        Iterator<T> attachmentsIterator = this.attachments.iterator();
        while (attachmentsIterator.hasNext()) {
            T texture = attachmentsIterator.next();
            this.disposeTexture(texture);
        }
        if (this.depthStencilPacked) {
            GlObjects.deleteRenderbuffer(this.depthStencilRenderbuffer);
        } else {
            if (this.spec.hasDepth) {
                GlObjects.deleteRenderbuffer(this.depthRenderbuffer);
            }
            if (this.spec.hasStencil) {
                GlObjects.deleteRenderbuffer(this.stencilRenderbuffer);
            }
            if (this.spec.hasDepthStencil) {
                GlObjects.deleteRenderbuffer(this.depthStencilRenderbuffer);
            }
        }
        GlObjects.deleteFramebuffer(this.handle);
    }

    /**
     * Collects the attachment specs and the renderbuffer formats for a framebuffer. The size is
     * clamped to the range 1 to 5000 here, and the add methods return this so calls can be
     * chained.
     */
    public static abstract class Builder<U extends FrameBuffer<? extends Texture>> {
        public ObjectPool<AttachmentSpec> attachmentSpecs = new ObjectPool<>();
        public int width;
        public int height;
        public boolean hasDepth;
        public boolean hasStencil;
        public boolean hasDepthStencil;
        public RenderbufferSpec depthSpec;
        public RenderbufferSpec stencilSpec;
        public RenderbufferSpec depthStencilSpec;

        public Builder(int width, int height) {
            this.width = MathUtils.clampInt(width, 1, 5000);
            this.height = MathUtils.clampInt(height, 1, 5000);
        }

        /**
         * Same as addColorAttachment; each call adds one more color attachment.
         */
        public Builder<U> addTexture(GLFormat formattedTexture) {
            return addColorAttachment(formattedTexture);
        }

        /**
         * Uses GL_STENCIL_INDEX8 as the default stencil format.
         */
        public Builder<U> addStencilBuffer() {
            return addStencilBuffer(GLES20.GL_STENCIL_INDEX8);
        }

        /**
         * Uses GL_DEPTH_COMPONENT16 as the default depth format.
         */
        public Builder<U> addDepthBuffer() {
            return addDepthBuffer(GLES20.GL_DEPTH_COMPONENT16);
        }

        public Builder<U> addColorAttachment(GLFormat formattedTexture) {
            attachmentSpecs.add(new AttachmentSpec(formattedTexture));
            return this;
        }

        /**
         * A second call replaces the format, so there is never more than one depth renderbuffer.
         */
        public Builder<U> addDepthBuffer(int i) {
            this.depthSpec = new RenderbufferSpec(i);
            this.hasDepth = true;
            return this;
        }

        public Builder<U> addStencilBuffer(int i) {
            this.stencilSpec = new RenderbufferSpec(i);
            this.hasStencil = true;
            return this;
        }
    }

    /**
     * Each override behaves exactly like the base method; only the type parameter is fixed to
     * TextureFrameBuffer.
     */
    public static class Texture2DBuilder extends Builder<TextureFrameBuffer> {
        public Texture2DBuilder(int width, int height) {
            super(width, height);
        }

        @Override
        public Builder<TextureFrameBuffer> addTexture(GLFormat formattedTexture) {
            return addColorAttachment(formattedTexture);
        }

        @Override
        public Builder<TextureFrameBuffer> addStencilBuffer() {
            return addStencilBuffer(GLES20.GL_STENCIL_INDEX8);
        }

        @Override
        public Builder<TextureFrameBuffer> addDepthBuffer() {
            return addDepthBuffer(GLES20.GL_DEPTH_COMPONENT16);
        }

        @Override
        public Builder<TextureFrameBuffer> addColorAttachment(GLFormat formattedTexture) {
            attachmentSpecs.add(new AttachmentSpec(formattedTexture));
            return this;
        }

        @Override
        public Builder<TextureFrameBuffer> addDepthBuffer(int i) {
            return super.addDepthBuffer(i);
        }

        @Override
        public Builder<TextureFrameBuffer> addStencilBuffer(int i) {
            return super.addStencilBuffer(i);
        }
    }

    /**
     * depth and stencil start false, so a spec made by the constructor counts as a color
     * attachment.
     */
    public static class AttachmentSpec {
        public GLFormat format;
        public boolean depth;
        public boolean stencil;

        public AttachmentSpec(GLFormat formattedTexture) {
            this.format = formattedTexture;
        }

        public boolean isColor() {
            return !this.depth && !this.stencil;
        }
    }

    /**
     * format is the internal format passed to glRenderbufferStorage.
     */
    public static class RenderbufferSpec {
        public int format;

        public RenderbufferSpec(int i) {
            this.format = i;
        }
    }
}
