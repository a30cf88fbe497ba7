/*
 * Emits count particles into a ParticleSystem at y = 1. Each particle's x comes from
 * MathUtils.lerpFloat over minAlpha and maxAlpha. Its velocity starts as (0, -1), is rotated by
 * degrees taken from lerpFloat over minSpeed and maxSpeed, and is scaled by a factor from
 * lerpFloat over 9 and 11. It is then scaled per axis by scaleX and scaleY.
 */
package weather.effect;

// 粒子发射器：在给定范围内随机生成粒子的起始位置和速度
public final class ParticleSpawner {
    public float minSpeed;
    public float maxSpeed;
    public float minAlpha;
    public float maxAlpha;

    public final float getMinSpeed() {
        return this.minSpeed;
    }

    public final float getMaxSpeed() {
        return this.maxSpeed;
    }

    public final float getMinAlpha() {
        return this.minAlpha;
    }

    public final float getMaxAlpha() {
        return this.maxAlpha;
    }

    public final void setMinSpeed(float value) {
        this.minSpeed = value;
    }

    public final void setMaxSpeed(float value) {
        this.maxSpeed = value;
    }

    public final void setMinAlpha(float value) {
        this.minAlpha = value;
    }

    public final void setMaxAlpha(float value) {
        this.maxAlpha = value;
    }

    public final void spawn(ParticleSystem system, int count, float scaleX, float scaleY) {
        // A null system emits nothing, and a count of zero or less skips the loop.
        if(system != null) {
            for (int i = 0; i < count; ++i) {
                float x = MathUtils.lerpFloat(minAlpha, maxAlpha);
                // A fresh down vector is made each iteration, so rotation and scaling from earlier
                // particles never carry over.
                Vector2 down = new Vector2(0.0F, -1.0F);
                float random = MathUtils.lerpFloat(minSpeed, maxSpeed);
                Vector2 rotated = down.rotateDegrees(random);
                random = MathUtils.lerpFloat(9.0F, 11.0F);
                Vector2 scaled = rotated.scale(random);
                scaled.scale(scaleX, scaleY);
                Vector2 velocity = scaled;
                // The start position uses the value from the minAlpha to maxAlpha range as x, with
                // y fixed at 1.0.
                system.emit(new Vector2(x, 1.0F), velocity);
            }
        }
    }

    public ParticleSpawner(float minSpeed, float maxSpeed, float minAlpha, float maxAlpha) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.minAlpha = minAlpha;
        this.maxAlpha = maxAlpha;
    }
}
