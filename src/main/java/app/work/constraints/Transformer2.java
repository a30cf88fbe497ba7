/*
 * Maps one Glide Resource to another, given options of type h.
 */
package app.work.constraints;

import v1.h;

import com.bumptech.glide.load.engine.Resource;

public interface Transformer2 {
    Resource transform(Resource resource, h options);
}
