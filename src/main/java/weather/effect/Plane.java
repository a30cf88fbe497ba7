/*
 * Orthographic camera that stores the viewport width in yaw and the height in pitch, with near
 * starting at 0. rebuild() builds a box centred on the view axis, scaled by scale, then the
 * look-at view and their combination.
 */
package weather.effect;

public class Plane extends Camera {
    public float scale = 1.0f;
    public final Vector3 scratch = new Vector3();

    public Plane(float viewportWidth, float viewportHeight) {
        super();
        yaw = viewportWidth;
        pitch = viewportHeight;
        near = 0;
        this.rebuild();
    }

    public void rebuild(boolean rebuildInverse) {
        // Example: yaw 800, pitch 600 and scale 0.5 give left -200, right 200, bottom -150 and top
        // 150.
        rightVec.setToOrtho((-yaw * scale) / 2.0f, (yaw * scale) / 2.0f, (-pitch * scale) / 2.0f,
                (pitch * scale) / 2.0f, near, far);
        viewMatrix.setToLookAt(position, scratch.set(position).addVector(direction), up);
        projMatrix.set(rightVec);
        Matrix4.mul(projMatrix.val, viewMatrix.val);

        if (rebuildInverse) {
            vpMatrix.set(projMatrix);
            Matrix4.inv(vpMatrix.val);
            viewVolume.update(vpMatrix);
        }
    }

    public void rebuild() {
        rebuild(true);
    }
}
