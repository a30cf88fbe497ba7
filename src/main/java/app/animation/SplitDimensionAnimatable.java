/*
 * Joins two single keyframe factories into one AnimatableSource whose animatable is an o_2 of the
 * two i_2 results, first then second.
 */
package app.animation;

import e1.i_2;
import e1.o_2;

import java.util.List;

public final class SplitDimensionAnimatable implements AnimatableSource {
    public final SingleKeyframeFactory first;
    public final SingleKeyframeFactory second;

    public SplitDimensionAnimatable(SingleKeyframeFactory first, SingleKeyframeFactory second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final e1.e_2 createAnimatable() {
        // The i_2 casts hold because SingleKeyframeFactory.createAnimatable always returns an i_2.
        return new o_2((i_2) first.createAnimatable(), (i_2) second.createAnimatable());
    }

    @Override
    public final List getKeyframes() {
        // Always throws, so callers must not ask this source for its keyframes.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean hasStaticValue() {
        // Returns false as soon as either half reports false.
        return first.hasStaticValue() && second.hasStaticValue();
    }
}
