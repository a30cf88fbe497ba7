/*
 * Contract: build an e1.e_2, list the keyframes, and report whether the value is static.
 */
package app.animation;

import java.util.List;

public interface AnimatableSource {
    e1.e_2 createAnimatable();

    List getKeyframes();

    boolean hasStaticValue();
}
