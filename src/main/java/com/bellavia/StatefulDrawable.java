/*
 * Drawable over a DrawableState that always reports itself stateful, so it is given state changes.
 */
package com.bellavia;

public final class StatefulDrawable extends BaseDrawable {

    public StatefulDrawable(DrawableState state) {
        super(state);
    }

    @Override
    public final boolean isStateful() {
        return true;
    }

}
