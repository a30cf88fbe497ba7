/*
 * Perspective camera that stores the viewport width in yaw and the height in pitch. rebuild()
 * recomputes the projection, the look-at view and their combination.
 */
package weather.effect;

public class Frustum extends Camera {
    public float fieldOfView = 67;
    public final Vector3 scratch = new Vector3();

    public Frustum(float fieldOfView, float viewportWidth, float viewportHeight) {
        super();
        this.fieldOfView = fieldOfView;
        yaw = viewportWidth;
        pitch = viewportHeight;
        rebuild();
    }

    public Frustum(float fieldOfView, int viewportWidth, int viewportHeight) {
        this(fieldOfView, (float) viewportWidth, (float) viewportHeight);
    }

    public void rebuild(boolean direction) {
        // The aspect ratio is yaw / pitch, so an 800 by 400 viewport gives 2; near and far are
        // taken as absolute values.
        rightVec.setToProjection(Math.abs(near), Math.abs(far), fieldOfView, yaw / pitch);
        viewMatrix.setToLookAt(position, scratch.set(position).addVector(this.direction), up);
        projMatrix.set(rightVec);
        Matrix4.mul(projMatrix.val, viewMatrix.val);

        // Passing false skips the inverse and the viewVolume update, which keep the values from
        // the last rebuild(true).
        if (direction) {
            vpMatrix.set(projMatrix);
            Matrix4.inv(vpMatrix.val);
            viewVolume.update(vpMatrix);
        }
    }

    public void rebuild() {
        rebuild(true);
    }
}
