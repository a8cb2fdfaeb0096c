/*
 * Immutable pair of a possibly null Float value and its Animatable2 config.
 */
package com.bellavia;

public final class ValueConfigPair {
    public final Float value;
    public final Animatable2 config;

    public ValueConfigPair(Float f, Animatable2 animatable2) {
        this.value = f;
        this.config = animatable2;
    }
}
