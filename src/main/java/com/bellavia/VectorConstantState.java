/*
 * Drawable constant state that passes theme and configuration queries to a wrapped state. Each
 * newDrawable variant builds a new VectorWrapperImpl around the drawable the wrapped state
 * creates. The cast requires that drawable to be a VectorDrawable, or ClassCastException is
 * thrown.
 */
package com.bellavia;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class VectorConstantState extends Drawable.ConstantState {
    public final Drawable.ConstantState wrappedState;

    public VectorConstantState(Drawable.ConstantState constantState) {
        wrappedState = constantState;
    }

    @Override
    public final boolean canApplyTheme() {
        return wrappedState.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return wrappedState.getChangingConfigurations();
    }

    @Override
    public final Drawable newDrawable() {
        // Every call makes a fresh wrapper and a fresh inner drawable, so drawables created from
        // this state never share a wrapper.
        VectorWrapper wrapper = new VectorWrapperImpl();
        wrapper.vectorDrawable = (VectorDrawable) wrappedState.newDrawable();
        return wrapper;
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        VectorWrapper wrapper = new VectorWrapperImpl();
        wrapper.vectorDrawable = (VectorDrawable) wrappedState.newDrawable(res);
        return wrapper;
    }

    @Override
    public final Drawable newDrawable(Resources res, Resources.Theme theme) {
        VectorWrapper wrapper = new VectorWrapperImpl();
        wrapper.vectorDrawable = (VectorDrawable) wrappedState.newDrawable(res, theme);
        return wrapper;
    }
}
