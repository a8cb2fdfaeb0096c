/*
 * Holds one AnimationHost, fixed at construction, in a public field.
 */
package com.bellavia;

public final class DelegateHolder {
    public final AnimationHost delegate;

    public DelegateHolder(AnimationHost animationHost) {
        this.delegate = animationHost;
    }
}
