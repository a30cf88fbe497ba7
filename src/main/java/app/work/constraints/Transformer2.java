package app.work.constraints;

import v1.h;

import x1.y_2;

public interface Transformer2 {
    /**
     * Implementations may return the input unchanged, as id 0 does.
     */
    y_2 transform(y_2 resource, h options);
}
