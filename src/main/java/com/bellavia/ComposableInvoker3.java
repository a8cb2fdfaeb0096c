/*
 * Stores the arguments of one IconButtonComposable.IconButton call so that the call can be run
 * again as a two-argument function that takes a Composer and an Integer and returns Unit.
 */
package com.bellavia;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker3 implements Function2 {
    public final IconSource icon;
    public final String contentDescription;
    public final Modifier modifier;
    public final long tint;
    public final int changed;
    public final int defaults;

    public ComposableInvoker3(final IconSource icon, final String contentDescription, final Modifier modifier, final long tint, final int changed, final int defaults) {
        this.icon = icon;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.tint = tint;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        // The Integer argument is only cast and its value is not passed on; IconButton gets the
        // stored changed bits with 0x1 ORed in and run through ComposeFlags.updateChangedFlags,
        // plus the stored defaults.
        IconButtonComposable.IconButton(this.icon, this.contentDescription, this.modifier, this.tint, composer, ComposeFlags.updateChangedFlags(this.changed | 0x1), this.defaults);
        return Unit.INSTANCE;
    }
}
