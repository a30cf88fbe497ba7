/*
 * Immutable four-edge inset value that converts to and from the platform Insets. It offers an
 * edge-wise maximum union and value-based equals and hashCode. The of factory, used by
 * fromPlatform and union, returns the shared NONE for all-zero edges. The public constructor can
 * still create other zero instances, so compare with equals, not identity.
 */
package graphics.compat;

import android.graphics.Insets;

public final class Insets2 {
    
    public final static Insets2 NONE = new Insets2(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Insets2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static Insets2 of(int left, int top, int right, int bottom) {
        // The OR of the four edges is zero only when each edge is 0. (0,0,0,0) returns NONE, while
        // (0,-1,0,0) ORs to nonzero and allocates.
        if ((left | top | right | bottom) == 0) {
            return Insets2.NONE;
        }
        return new Insets2(left, top, right, bottom);
    }

    public static Insets2 fromPlatform(Insets insets) {
        return Insets2.of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toPlatform() {
        return Insets.of(left, top, right, bottom);
    }

    
    /**
     * Takes the larger value per edge, so (1,5,0,0) with (3,2,0,0) gives (3,5,0,0). An all-zero
     * result comes back as NONE.
     */
    public static Insets2 union(Insets2 a, Insets2 b) {
        return of(
                Math.max(a.left, b.left),
                Math.max(a.top, b.top),
                Math.max(a.right, b.right),
                Math.max(a.bottom, b.bottom)
        );
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Insets2.class != o.getClass()) return false;

        Insets2 insets = (Insets2) o;

        if (bottom != insets.bottom) return false;
        if (left != insets.left) return false;
        if (right != insets.right) return false;
        if (top != insets.top) return false;

        return true;
    }

    /**
     * Combines left, top, right and bottom with multiplier 31 over the same four fields that
     * equals compares, so equal insets hash alike.
     */
    @Override public int hashCode() {
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override public String toString() {
        return (new StringBuilder("Insets{left=").append(left)
                .append(", top=").append(top)
                .append(", right=").append(right)
                .append(", bottom=")).append(bottom).append('}').toString();
    }
}
