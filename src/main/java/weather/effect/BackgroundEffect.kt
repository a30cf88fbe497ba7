/*
 * Draws a full-screen background that blends a source texture into a destination texture inside a
 * half-resolution offscreen target, then draws that target to the screen on every frame. setSource
 * and setDestination record size and time data under lock and mark their side dirty. updateFrame
 * rebuilds dirty textures through BackgroundLayer. It redraws the blend only when needsRedraw is
 * set and otherwise reuses the cached result. setViewSize must run before the first frame, because
 * it creates the render target and initialises sprite and backgroundLayer.
 */
package weather.effect

import android.opengl.GLES20
import java.util.concurrent.atomic.AtomicBoolean

internal class BackgroundEffect(host: WeatherHost, width: Int, height: Int) : AbstractRenderer(host, width, height) {
	/**
	 * Any change to a blend input sets this flag. updateFrame clears it in one atomic step, so a
	 * single redraw covers every change made before that point.
	 */
	private val needsRedraw = AtomicBoolean(true)
	private var renderTarget: TextureFrameBuffer? = null

	private val backgroundProgram = ShaderProgram("base.vert", "bg/bg.frag", null, 35980)
	private val primaryPass = BlendPass(true, false)
	private val secondaryPass = BlendPass(true, true)
	private val sprite = BackgroundEffect2(true, false)
	private val quad: EffectLayer = GridMesh(0, 0, 6, 10)
	private val backgroundLayer = BackgroundLayer()

	private var srcTexture: Texture2? = null
	private var dstTexture: Texture2? = null

	private var offsetY = 0f
	private var animateAlpha = 1f
	private var slideUpAlpha = 1f
	private var srcTimeInfo = TimeInfo()
	private var dstTimeInfo = TimeInfo()
	private var srcDirty = true
	private var dstDirty = true
	private var srcWidth = 0
	private var srcHeight = 0
	private var dstWidth = 0
	private var dstHeight = 0

	private val lock = Any()

	init {
		needsRedraw.set(true)
	}

	override fun getParticleLimit(): Int {
		return 1
	}

	override fun setSpeedAbstract(speed: Float) {
		return
	}

	override fun updateFrame(deltaTime: Float) {
		runPendingTasks()
		ensureSourceTextures()
		quad.update()

		// compareAndSet tests and clears the flag together. If a change sets it again during the
		// redraw, the next frame picks it up.
		if (needsRedraw.compareAndSet(true, false)) {
			renderTarget?.bindAndViewport()
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
			// Blending is off, so the shader output replaces the cleared pixels instead of mixing
			// with them.
			GLES20.glDisable(GLES20.GL_BLEND)

			backgroundProgram.bind()
			backgroundProgram.setUniform1i("u_texSrc", quad.indexOf(srcTexture))
			backgroundProgram.setUniform1f("u_offsetY", offsetY)
			backgroundProgram.setUniform1f("u_animateAlpha", animateAlpha)
			backgroundProgram.setUniform1f("u_slideUpAlpha", slideUpAlpha)
			backgroundProgram.setUniform1i("u_texDst", quad.indexOf(dstTexture))
			backgroundProgram.setUniform2i("u_resolution", viewWidth, viewHeight)
			secondaryPass.drawWith(backgroundProgram)
			backgroundProgram.unbind()

			// Switches back with the full view size as the viewport, so the following sprite draw
			// fills the whole view instead of the half-size target.
			renderTarget?.bindDefaultViewport(0, 0, viewWidth, viewHeight)
			GLES20.glEnable(GLES20.GL_BLEND)
		}

		GLES20.glEnable(GLES20.GL_BLEND)
		// The cast needs renderTarget to exist. If it is still null, before setViewSize, the cast
		// throws.
		sprite.backgroundTexture = renderTarget?.firstAttachment as Texture2
		// The texture is marked as not owned by sprite. renderTarget releases it in dispose.
		sprite.ownsTexture = false
		sprite.render(0f, quad)
		quad.clear()
	}

	override fun setScaleFactor(f: Float) {
		// Clamps the value to 0..1, so 1.4 becomes 1 and -0.2 becomes 0. A redraw is requested
		// only when the clamped value differs from the stored one.
		var alpha = f.coerceAtLeast(0f)
		if (alpha > 1f) {
			alpha = 1f
		}
		if (alpha != animateAlpha) {
			animateAlpha = alpha
			needsRedraw.set(true)
		}
	}

	override fun setIntensity(intensity: Float) {
		// Uses the same clamp and change check as setScaleFactor, but feeds u_slideUpAlpha.
		var alpha = intensity.coerceAtLeast(0f)
		if (alpha > 1f) {
			alpha = 1f
		}
		if (alpha != slideUpAlpha) {
			slideUpAlpha = alpha
			needsRedraw.set(true)
		}
	}

	fun setOffsetY(offset: Float) {
		if (offsetY != offset) {
			needsRedraw.set(true)
			offsetY = offset
		}
	}

	private fun ensureRenderTarget() {
		// The target is created only once. A later setViewSize with a different size keeps the
		// first target's dimensions.
		if (renderTarget == null) {
			// Half the view size on each axis, so 1080x1920 gives 540x960. Nearest filtering means
			// it is enlarged without smoothing when drawn full size.
			renderTarget = TextureFrameBuffer(GLFormat.RGBA8888, viewWidth / 2, viewHeight / 2, false, false)
			renderTarget!!.attachments.first().let {
				val mode = Texture2.FilterMode.Nearest
				(it as Texture2).setFilter(mode, mode)
			}
		}
	}

	private fun ensureSourceTextures() {
		synchronized(lock) {
			if (srcDirty) {
				srcDirty = false
				srcTexture?.dispose()
				// srcWidth and srcHeight are passed as chooseNightTexture's weather and id
				// parameters. The old texture was disposed just above.
				srcTexture = backgroundLayer.chooseNightTexture(srcWidth, srcHeight, srcTimeInfo)
				srcTexture!!.setFilter(Texture2.FilterMode.Linear, Texture2.FilterMode.Linear)
				srcTexture?.setWrap(Texture2.TextureWrap.ClampToEdge, Texture2.TextureWrap.ClampToEdge)
				needsRedraw.set(true)
			}
			if (dstDirty) {
				dstDirty = false
				dstTexture?.dispose()
				dstTexture = backgroundLayer.chooseDayTexture(dstWidth, dstHeight, dstTimeInfo)
				dstTexture!!.setFilter(Texture2.FilterMode.Linear, Texture2.FilterMode.Linear)
				dstTexture?.setWrap(Texture2.TextureWrap.ClampToEdge, Texture2.TextureWrap.ClampToEdge)
				needsRedraw.set(true)
			}
		}
	}

	override fun setViewSize(width: Int, height: Int) {
		super.setViewSize(width, height)
		ensureRenderTarget()
		Disposables.dispose(sprite)
		sprite.initResources()
		sprite.resize(viewWidth, viewHeight)
		backgroundLayer.dispose()
		// init must come before resize, because resize uses the shader that init creates.
		backgroundLayer.init(quad)
		backgroundLayer.resize(viewWidth, viewHeight)
		// Marking both sides dirty makes the next updateFrame rebuild both textures for the new
		// layout and redraw.
		srcDirty = true
		dstDirty = true
		needsRedraw.set(true)
	}

	fun setDestination(w: Int, h: Int, timeInfo: TimeInfo?) {
		synchronized(lock) {
			// null is stored as a default TimeInfo. Because null never equals that stored value,
			// every call with null marks this side dirty again.
			if (dstWidth != w || dstHeight != h || dstTimeInfo != timeInfo) {
				dstDirty = true
				dstWidth = w
				dstHeight = h
				dstTimeInfo = timeInfo?.copy() ?: TimeInfo()
				needsRedraw.set(true)
			}
		}
	}

	/**
	 * Does the same for the source side, which the next frame rebuilds through chooseNightTexture.
	 */
	fun setSource(w: Int, h: Int, timeInfo: TimeInfo?) {
		synchronized(lock) {
			if (srcWidth != w || srcHeight != h || srcTimeInfo != timeInfo) {
				srcDirty = true
				srcWidth = w
				srcHeight = h
				srcTimeInfo = timeInfo?.copy() ?: TimeInfo()
				needsRedraw.set(true)
			}
		}
	}


	public override fun dispose() {
		Disposables.dispose(backgroundProgram)
		primaryPass.dispose()
		secondaryPass.dispose()
		sprite.dispose()
		backgroundLayer.dispose()
		renderTarget?.dispose()
		srcTexture?.dispose()
		dstTexture?.dispose()
		// The fields are cleared so that a later setViewSize creates a fresh target and both
		// textures are rebuilt.
		renderTarget = null
		srcTexture = null
		dstTexture = null
	}
}
