/*
 * Holds tooltip size and padding constants and two Compose functions: one draws a plain tooltip
 * surface and the other wraps content in a tooltip host. Both fold the caller's change bits in i
 * into a dirty mask. They skip their body when the mask reports nothing changed and the composer
 * is skipping. They then register an invoker on the restart group, so the same call can be
 * replayed on recomposition.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

public abstract class TooltipDefaults {
    public static final float MinWidth;
    public static final float MaxWidth;
    public static final ComposeSpacing ContentPadding;
    public static final float ArrowHeight = 4f;

    static {
        MinWidth = 24f;
        MaxWidth = 40f;
        float f = 8f;
        // The padding is built from 8, 4, 8, 4, reusing ArrowHeight for the second and fourth
        // values.
        ContentPadding = new ComposeSpacing(f, ArrowHeight, f, ArrowHeight);
    }

    public static final void PlainTooltipSurface(ToolbarState toolbarState, Modifier modifier, float arrowHeight, Shape shape, long color, long contentColor, float tonalElevation, float shadowElevation, ComposableLambda content, Composer composer, int i) {
        Shape shape2;
        Composer $composer = composer.startRestartGroup(-343758958);
        int group;
        // If the caller left this slot's bits clear, the composer compares toolbarState and stores
        // 4 for changed or 2 for unchanged; bit 8 picks instance comparison over equals.
        if ((i & 6) == 0) {
            group = (((i & 8) == 0 ? $composer.changed(toolbarState) : $composer.changedInstance(toolbarState)) ? 4 : 2) | i;
        } else {
            group = i;
        }
        // When the caller leaves bits 24576 clear, 11696 is used instead of 3504; the next checks
        // likewise add fixed bits for further slots.
        int i2 = group | 3504;
        if ((i & 24576) == 0) {
            i2 = group | 11696;
        }
        if ((i & 196608) == 0) {
            i2 |= 65536;
        }
        int base2 = 113246208 | ((i & 1572864) == 0 ? i2 | 524288 : i2);
        if ((i & 805306368) == 0) {
            base2 |= $composer.changedInstance(content) ? 536870912 : 268435456;
        }
        // The body runs unless the mask masked by 306783379 equals 306783378, which means every
        // tracked slot is unchanged, and the composer also allows skipping.
        if (((306783379 & base2) != 306783378 || !$composer.getSkipping())) {
            $composer.startDefaults();
            int dirty;
            // If bit 1 is set and the defaults are still valid, the earlier argument values are
            // kept. Otherwise arrowHeight, shape, both colors, modifier and both elevations are
            // all replaced with style values, Modifier.Companion and zero, whatever the caller
            // passed.
            if ((i & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                // -4186113 clears bits 13 through 21 of the mask before it is forwarded.
                dirty = base2 & -4186113;
                shape2 = shape;
            } else {
                arrowHeight = TooltipValues.defaultArrowHeight;
                shape2 = ShapeResolver.resolveShape(TooltipStyleKeys.CONTAINER_SHAPE, $composer);
                color = StyleResolver.resolveColor(TooltipStyleKeys.CONTENT_COLOR, $composer);
                contentColor = StyleResolver.resolveColor(TooltipStyleKeys.CONTAINER_COLOR, $composer);
                dirty = base2 & -4186113;
                modifier = Modifier.Companion;
                tonalElevation = 0;
                shadowElevation = 0;
            }
            $composer.endDefaults();
            $composer.startReplaceGroup(-1719831991);
            $composer.endReplaceGroup();
            // The wrapper holding arrowHeight, color and the caller's content is remembered under
            // a fixed key across recompositions.
            ComposableLambda composableLambda = ComposableLambdaKt.rememberComposableLambda(-1573998995, true, new ColorProvidedContentLambda(arrowHeight, color, content), $composer, 54);
            int shifted = dirty >> 9;
            // The mask shifted right by 9 and masked with 57344 and 458752 forwards part of this
            // call's change bits to Surfaces.surface, and 12582912 is always set.
            Surfaces.surface(modifier, shape2, contentColor, 0L, tonalElevation, shadowElevation, null, composableLambda, $composer, (57344 & shifted) | 12582912 | (shifted & 458752), 72);
        } else {
            // On skip the defaults step does not run, so the restart invoker records the incoming
            // values unchanged.
            $composer.skipToGroupEnd();
            shape2 = shape;
        }
        ComposeScopeRecord endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The invoker captures the argument values after any default substitution, so a
            // recomposition replays with those values.
            endRestartGroup.block = new ComposableInvoker(toolbarState, modifier, arrowHeight, shape2, color, contentColor, tonalElevation, shadowElevation, content, i);
        }
    }

    public static final void TooltipContainer(ScreenState2 screenState2, ComposableLambda composableContent3, FlowTarget flowTarget, Modifier modifier, boolean z, ComposableLambda composableContent32, Composer composer, int i) {
        Modifier modifierOut;
        Composer $composer = composer.startRestartGroup(-293753984);
        int dirty3;
        if ((i & 6) == 0) {
            dirty3 = ($composer.changed(screenState2) ? 4 : 2) | i;
        } else {
            dirty3 = i;
        }
        if ((i & 48) == 0) {
            dirty3 |= $composer.changedInstance(composableContent3) ? 32 : 16;
        }
        // flowTarget's slot uses the same changed/changedInstance choice, selected by bit 512, and
        // 14380032 is ORed in as fixed bits.
        int dirty4 = ((i & 384) == 0 ? dirty3 | (((i & 512) == 0 ? $composer.changed(flowTarget) : $composer.changedInstance(flowTarget)) ? 256 : 128) : dirty3) | 14380032;
        if ((i & 100663296) == 0) {
            dirty4 |= $composer.changedInstance(composableContent32) ? 67108864 : 33554432;
        }
        if (((38347923 & dirty4) != 38347922 || !$composer.getSkipping())) {
            ComposeContentHost composeContentHost = SheetKt.updateTransition(flowTarget.transitionState, "tooltip transition", $composer, 48);
            Object tooltipState$delegate = $composer.rememberedValue();
            AlignmentHorizontal empty = Composer.Companion.getEmpty();
            // The state holder is created only on the first composition, when rememberedValue
            // returns the empty marker, and is read back after that.
            if (tooltipState$delegate == empty) {
                tooltipState$delegate = androidx.compose.runtime.d.j(null);
                $composer.updateRememberedValue(tooltipState$delegate);
            }
            final ComposeState tooltipState$delegate2 = (ComposeState) tooltipState$delegate;
            Object rememberedValue2 = $composer.rememberedValue();
            if (rememberedValue2 == empty) {
                new StateUpdateLambda(tooltipState$delegate2, 10);
                // ToolbarState is remembered the same way, so one instance lasts for this call
                // site.
                rememberedValue2 = new ToolbarState();
                $composer.updateRememberedValue(rememberedValue2);
            }
            ToolbarState toolbarState = (ToolbarState) rememberedValue2;
            ComposableLambda tooltipContent = ComposableLambdaKt.rememberComposableLambda(-23901870, true, new TooltipContentLambda(10, tooltipState$delegate2, composableContent32), $composer, 54);
            // The flags for tooltipBox mask dirty4 slot by slot and add 100663344, forwarding the
            // caller's change state.
            TooltipHost.tooltipBox(screenState2, ComposableLambdaKt.rememberComposableLambda(-527401546, true, new ComposeContentLambda5(composeContentHost, composableContent3, toolbarState), $composer, 54), flowTarget, tooltipContent, $composer, (dirty4 & 14) | 100663344 | (dirty4 & 896) | (dirty4 & 7168) | (57344 & dirty4) | (458752 & dirty4) | (3670016 & dirty4) | (29360128 & dirty4));
            // After the body has run, the invoker receives Modifier.Companion and true instead of
            // the passed modifier and z.
            modifierOut = Modifier.Companion;
            z = true;
        } else {
            $composer.skipToGroupEnd();
            modifierOut = modifier;
        }
        ComposeScopeRecord endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new TooltipContainerInvoker(screenState2, composableContent3, flowTarget, modifierOut, z, composableContent32, i);
        }
    }
}
