/*
 * Captures the arguments of one of three composable calls so the call can be run again later with
 * a fresh Composer. The first constructor always sets variant 0, which calls Card. The second
 * takes the variant as its last argument: 1 calls VideoPlayer and any other value calls Content.
 * invoke casts the stored Object fields back to the types its variant expects. Arguments that
 * don't match the chosen variant fail with ClassCastException at invoke time.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeLambdaWrapper2 implements Function2 {

    /**
     * Picks the branch in invoke; target, handler, config, style and content mean different things
     * in each branch.
     */
    public final int variant;
    public final Modifier modifier;
    public final Object target;
    public final Object handler;
    public final Object config;
    public final Object style;
    public final Function content;
    /**
     * The caller's change bits; invoke passes them on after adding bit 1, while defaults is passed
     * on unchanged.
     */
    public final int changed;
    public final int defaults;


    public ComposeLambdaWrapper2(Modifier modifier, ShapeSpec target, ColorsSpec handler, ElevationSpec config,
            BorderSpec style, Function3 content, int changed, int defaults) {
        this.variant = 0;
        this.modifier = modifier;
        this.target = target;
        this.handler = handler;
        this.config = config;
        this.style = style;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComposeLambdaWrapper2(Object target, Modifier modifier, Function1 handler, Object config, Object style,
            Function function, int changed, int defaults, int i) {
        this.variant = i;
        this.target = target;
        this.modifier = modifier;
        this.handler = handler;
        this.config = config;
        this.style = style;
        this.content = function;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object secondChangedInt) {
        switch (this.variant) {
            case 0: {
                ShapeSpec target = (ShapeSpec) this.target;
                ColorsSpec handler = (ColorsSpec) this.handler;
                ElevationSpec config = (ElevationSpec) this.config;
                BorderSpec style = (BorderSpec) this.style;
                Function3 content = (Function3) this.content;
                Composer currentComposer = (Composer) composer;
                ((Integer) secondChangedInt).getClass();
                // OR-ing in 1 before updateChangedFlags marks the re-run as forced, the Compose
                // convention for restarting a group.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CardComposables.Card(modifier, target, handler, config, style, content, currentComposer, flags, defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                ExoPlayer target = (ExoPlayer) this.target;
                Function1 handler = (Function1) this.handler;
                Function2 config = (Function2) this.config;
                Function2 style = (Function2) this.style;
                Function1 content = (Function1) this.content;
                Composer currentComposer = (Composer) composer;
                ((Integer) secondChangedInt).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeUtils.VideoPlayer(target, modifier, handler, config, style, content, currentComposer, flags, defaults);
                return Unit.INSTANCE;
            }
            // Catches every variant other than 0 and 1, including values the second constructor
            // was never meant to get.
            default: {
                ContentState target = (ContentState) this.target;
                Function1 handler = (Function1) this.handler;
                LayoutOptions config = (LayoutOptions) this.config;
                LayoutPadding style = (LayoutPadding) this.style;
                Function3 content = (Function3) this.content;
                Composer currentComposer = (Composer) composer;
                ((Integer) secondChangedInt).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ContentComposables.Content(target, modifier, handler, config, style, content, currentComposer, flags,
                        defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
