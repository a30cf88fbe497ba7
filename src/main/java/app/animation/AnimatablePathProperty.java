/*
 * Immutable holder that groups a cache manager, one AnimatableSource and six keyframe factories
 * for a single property. All of them are set once through the constructor and read through public
 * final fields, and the class implements i1.b_2 by returning null.
 */
package app.animation;

public final class AnimatablePathProperty
        implements i1.b_2 {
    public final SingleKeyframeFactory factory1;
    public final M1.b_2 cacheManager;

    public final SingleKeyframeFactory keyframeFactoryF;
    public final SingleKeyframeFactory keyframeFactoryG;
    public final SingleKeyframeFactory keyframeFactoryH;
    public final SingleKeyframeFactory keyframeFactoryI;
    public boolean dirty = false;
    public final AnimatableSource keyframeSource;
    public final KeyframeFactory transform;
    public final KeyframeFactory valueFactory;

    /**
     * Returns null for every host, source and parent passed in, and reads none of the fields.
     */
    @Override
    public final d1.c_2 a(b1.u_2 host, b1.h source, j1.b_2 parent) {
        return null;
    }

    public AnimatablePathProperty() {
        // Passes nine nulls, so every final field is null after this constructor.
        this(null, null, null, null, null, null, null, null, null);
    }


    /**
     * Parameters do not follow field order: the fifth fills valueFactory, the sixth and seventh
     * fill H and I, and the eighth and ninth fill F and G.
     */
    public AnimatablePathProperty(M1.b_2 manager, AnimatableSource animatableSource, KeyframeFactory factoryTransform, SingleKeyframeFactory factory1,KeyframeFactory factory, SingleKeyframeFactory factoryH, SingleKeyframeFactory factoryI, SingleKeyframeFactory factoryF, SingleKeyframeFactory factoryG) {
        cacheManager = manager;
        keyframeSource = animatableSource;
        transform = factoryTransform;
        this.factory1 = factory1;

        valueFactory = factory;
        keyframeFactoryH = factoryH;
        keyframeFactoryI = factoryI;
        keyframeFactoryF = factoryF;
        keyframeFactoryG = factoryG;
    }

}
