/*
 * Captures every argument of one `NavGraphWithArgs` composable call so the call can be replayed as
 * a Kotlin `Function2`. `invoke` receives the `Composer` and a changed value, rebuilds the stored
 * change flags and calls `ReadyToActivateNavigator.NavGraphWithArgs` again with the same
 * navigation controller, graph, modifier, alignment, argument map and transition functions. All
 * fields are final and set once in the constructor, so each replay passes identical inputs.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeCallWrapper2 implements Function2 {
    /**
     * `$$changed`, `$$changed1` and `$$default` are the bit masks from the original call, kept so
     * `invoke` can rebuild the flags it passes on.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final Alignment alignment;
    public final Modifier modifier;
    public final NavController navController;
    public final Object navGraph;
    public final Map navGraphArgsMap;
    public final Function1 onEnterTransition;
    public final Function1 onExitTransition;
    public final Function1 onPopEnterTransition;
    public final Function1 onPopExitTransition;
    public final Function1 onSizeTransform;

    public ComposeCallWrapper2(NavController navController, Object obj, Modifier modifier, Alignment alignment, Map map, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, int i, int i2, int i3) {
        this.navController = navController;
        this.navGraph = obj;
        this.modifier = modifier;
        this.alignment = alignment;
        this.navGraphArgsMap = map;
        this.onEnterTransition = function1;
        this.onExitTransition = function12;
        this.onPopEnterTransition = function13;
        this.onPopExitTransition = function14;
        this.onSizeTransform = function15;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$default = i3;
    }

    /**
     * The incoming changed argument is unboxed but not used; the flags passed on come from the
     * stored fields instead.
     */
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // Only the first flag word has bit 1 ORed in before conversion; the second is converted as
        // stored and `$$default` is passed unchanged.
        int access$updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int access$updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        ReadyToActivateNavigator.NavGraphWithArgs(this.navController, this.navGraph, this.modifier, this.alignment, this.navGraphArgsMap, this.onEnterTransition, this.onExitTransition, this.onPopEnterTransition, this.onPopExitTransition, this.onSizeTransform, (Composer) composer, access$updateChangedFlags, access$updateChangedFlags2, this.$$default);
        // Returns `Unit` because `Function2` must produce an `Object` and the composable call
        // yields nothing.
        return Unit.INSTANCE;
    }
}
