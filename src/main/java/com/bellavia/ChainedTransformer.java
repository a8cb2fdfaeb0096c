/*
 * Composes two NameMappers into one, so a name flows through inner and then outer; both mappers
 * are fixed at construction and exposed as public fields.
 */
package com.bellavia;

import java.io.Serializable;

/**
 * Applies the inner mapper first and passes its result to the outer mapper.
 */
public final class ChainedTransformer extends NameMapper implements
 Serializable {

    public final NameMapper outer;
    public final NameMapper inner;

    public ChainedTransformer(NameMapper outer, NameMapper inner) {
        super(0);
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    public final String mapName(String object) {
        String result = inner.mapName(object);
        return outer.mapName(result);
    }

    @Override
    public final String toString() {
        // Lists outer before inner, the reverse of the order in which mapName applies them.
        return "[ChainedTransformer(" + outer + ", " + inner + ")]";
    }
}
