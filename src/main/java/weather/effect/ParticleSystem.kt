/*
 * Holds up to maxParticles particles in a flat float array of seven floats each, mirrored into a
 * dynamic vertex buffer with matching attributes. emit writes into a ring slot and overwrites the
 * oldest particle once the buffer is full. update moves particles, applies gravity and a damped
 * bounce below y = -1, and uploads the live range. draw issues one point per particle.
 */
package weather.effect

import android.opengl.GLES20

class ParticleSystem(val maxParticles: Int, var windStrength: Float) :
    Disposable {

    /**
     * Per particle: x, y, velocity x, velocity y, size, depth, alpha, in that order.
     */
    val particleData: FloatArray = FloatArray(7 * maxParticles)
    var buffer: VertexBuffer
    var particleCount = 0
    /**
     * Ring cursor for the next slot emit writes. It wraps to 0 at maxParticles.
     */
    var writeIndex = 0

    init {
        buffer = VertexBuffer(
            isStatic = false,
            size = particleData.size,
            attributes = VertexAttributes(
                VertexAttribute(2, "a_position"),
                VertexAttribute(2, "a_velocity"),
                VertexAttribute(1, "a_size"),
                VertexAttribute(1, "a_depth"),
                VertexAttribute(1, "a_alpha")
            )
        ).also {
            // Uploads the zero-filled array once so the buffer holds all slots from the start.
            it.setVertices(particleData, 0, particleData.size)
        }
    }

    override fun dispose() {
        buffer.dispose()
    }

    fun update(deltaTime: Float) {
        var i = 0
        while (i < particleCount) {
            val currentIndex: Int = i * 7
            val pos = Vector2(
                particleData[currentIndex],
                particleData[currentIndex + 1]
            )
            val vel = Vector2(
                particleData[currentIndex + 2],
                particleData[currentIndex + 3]
            )

            // Works on a copy so vel itself is not scaled by deltaTime.
            val prev: Vector2 = vel.copy()
            prev.scale(deltaTime)
            pos.add(prev)

            // Particles falling below the bottom edge bounce back with damped speed
            if (pos.y < -1.0f) {
                // A particle with vertical speed within 0.05 of -1 is left as it is for this step:
                // neither its new position nor gravity is written back.
                if (MathUtils.withinTolerance(vel.y, -1.0f, 0.05f)) {
                    i++
                    continue
                } else if (vel.y < 0.0f) {
                    // Bounce: with vy -4, factor 0.3 and windStrength 1, vy becomes +1.2.
                    // Horizontal speed keeps 60–70%.
                    vel.y =
                        MathUtils.lerpFloat(0.25f, 0.45f) * -vel.y * windStrength
                    vel.x *= MathUtils.lerpFloat(0.6f, 0.7f)
                }
            }

            // Gravity of 20 units/s²: at deltaTime 0.016 this subtracts 0.32.
            vel.y -= 20.0f * deltaTime

            particleData[currentIndex] = pos.x
            particleData[currentIndex + 1] = pos.y
            particleData[currentIndex + 2] = vel.x
            particleData[currentIndex + 3] = vel.y
            i++
        }
        // Uploads only the first particleCount particles.
        buffer.updateVertices(0, particleData, 0, particleCount * 7)
    }

    fun emit(position: Vector2, velocity: Vector2) {
        // The offset is taken before the cursor advances. With maxParticles 100, the 101st emit
        // reuses slot 0.
        val offset = writeIndex * 7
        // scale is applied to the passed vector itself, so the caller's velocity is halved too.
        velocity.scale(0.5f)
        writeIndex++
        if (writeIndex >= maxParticles) {
            writeIndex = 0
        }
        if (particleCount < maxParticles) {
            particleCount++
        }

        // The draw picks a class: below 0.6 small (size 12–18), below 0.95 medium (15–45),
        // otherwise large (60–80) with 1.6× speed. Depth is the draw cubed, so 0.5 gives 0.125.
        val random = MathUtils.lerpFloat(0f, 1f)
        particleData[offset] = position.x
        particleData[offset + 1] = position.y
        when {
            random < 0.6f -> {
                particleData[offset + 2] = velocity.x
                particleData[offset + 3] = velocity.y
                particleData[offset + 4] = MathUtils.lerpFloat(12f, 18f)
                particleData[offset + 5] = random * random * random
                particleData[offset + 6] = MathUtils.lerpFloat(0.1f, 0.25f)
            }

            random < 0.95f -> {
                particleData[offset + 2] = velocity.x
                particleData[offset + 3] = velocity.y
                particleData[offset + 4] = MathUtils.lerpFloat(15f, 45f)
                particleData[offset + 5] = random * random * random
                particleData[offset + 6] = MathUtils.lerpFloat(0.1f, 0.35f)
            }

            else -> {
                particleData[offset + 2] = velocity.x * 1.6f
                particleData[offset + 3] = velocity.y * 1.6f
                particleData[offset + 4] = MathUtils.lerpFloat(60f, 80f)
                particleData[offset + 5] = random * random * random
                particleData[offset + 6] = MathUtils.lerpFloat(0.1f, 0.7f)
            }
        }
        // Uploads only this particle's seven floats.
        buffer.updateVertices(offset, particleData, offset, 7)
    }

    fun draw(program: ShaderProgram) {
        buffer.bind(program)
        // Mode 0 is GL_POINTS, so each particle is drawn as one point.
        GLES20.glDrawArrays(0x0000, 0, particleCount)
        buffer.unbind(program)
    }
}
