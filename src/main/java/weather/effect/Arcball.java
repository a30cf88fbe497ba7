package weather.effect;

import java.io.Serializable;

public class Arcball implements Serializable {

    /** A unit vector for the axis */
    public final Vector3 axis = new Vector3();

    public float angle = 0;

    public Arcball(Vector3 axis, float angle) {
        // The axis is normalized. For example, (0, 0, 2) becomes (0, 0, 1).
        this.axis.set(axis).nor();
        this.angle = angle;
    }

    /**
     * Sets the axis to the normalized cross product of (rhs - lhs) and
     * (lhs - origin), and the angle to the negated dot product of rhs with
     * that axis.
     */
    public void computeRotation(Vector3 rhs, Vector3 lhs, Vector3 origin) {
        axis.set(rhs).sub(lhs).cross(lhs.x - origin.x,
                lhs.y - origin.y, lhs.z - origin.z).nor();
        // The angle is this projection of rhs on the axis, not a value in radians.
        angle = -rhs.dot(axis);
    }

    @Override
    public String toString() {
        return axis.toString() + ", " + angle;
    }
}
