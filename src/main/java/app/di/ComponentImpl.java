package app.di;

import com.google.common.collect.ImmutableMap;

import ads.mediator.TaggedHolder;

public final class ComponentImpl extends AppComponent {
    public final AppComponent2 component;
    public final SingletonModule module;
    public final ComponentImpl self;

    public ComponentImpl(AppComponent2 component, SingletonModule module) {
        this.self = this;
        this.component = component;
        this.module = module;
    }

    /**
     * Builds a new holder on every call, and all twenty keys map to true.
     */
    public final TaggedHolder a() {
        // The expected size matches the twenty entries. ImmutableMap's build throws on a duplicate
        // key, so each key must stay unique.
        ImmutableMap<String, Boolean> keys = ImmutableMap.<String, Boolean>builderWithExpectedSize(20)
                .put("r5.B", true)
                .put("t5.B", true)
                .put("g5.J", true)
                .put("v5.g", true)
                .put("j5.p", true)
                .put("x5.r", true)
                .put("o5.p", true)
                .put("o5.O", true)
                .put("o5.v0", true)
                .put("k5.p", true)
                .put("n5.j", true)
                .put("z5.F", true)
                .put("B5.G", true)
                .put("D5.o", true)
                .put("r5.d0", true)
                .put("G5.q", true)
                .put("H5.x", true)
                .put("J5.y", true)
                .put("I5.q", true)
                .put("K5.n", true).build();
        i6.c_2 remoteConfig = new i6.c_2(keys);
        // The inner holder, tagged 1, carries the graph and module. The outer holder, tagged 11,
        // wraps it together with the key map.
        TaggedHolder holder = new TaggedHolder(1, component, module);
        return new TaggedHolder(11, remoteConfig, holder);
    }
}
