/*
 * ik3 factory that keeps its md0 value as scope; a returns a new ytc over host, layer and this
 * factory.
 */
package com.bellavia;

public final class ScopedFactory implements ik3 {
    public final td0 scope;

    public ScopedFactory(String name, md0 value) {
        this.scope = value;
    }

    @Override
    public final fj3 a(g39 host, o29 source, dc1 layer) {
        return new ytc(host, layer, this);
    }
}
