/*
 * Four composable functions that each run the restart-group protocol by hand. Each one opens a
 * restart group, merges the caller's change bits with fresh comparisons of its arguments, and
 * skips the body when every argument is unchanged and the composer allows skipping. Otherwise it
 * rebuilds remembered objects only when their inputs differ. Each function then closes the group
 * and, when a scope comes back, registers a lambda holding the same arguments so the group can be
 * rerun alone.
 */
package com.bellavia;

import androidx.compose.ui.window.PopupProperties;
import androidx.compose.runtime.ScopeUpdateScope;
import android.content.Context;
import android.content.res.TypedArray;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class ComposeComponentsKt {
    /**
     * Shared popup properties that ActionButton passes to PopupStyles.PopupContent; this one
     * instance serves every call.
     */
    public static final PopupProperties defaultStyle = new PopupProperties(true, true, true, true);

    public static final void ContextEffect(Dismissible onDismissRequest, PopupData popupData, Composer composer, int i) {
        Composer composerStartRestartGroup = composer.startRestartGroup(1904307118);
        // Each argument takes three change bits, where 2 means unchanged and 4 means changed, so
        // popupData lands on 16 or 32. Mask 19 reads the force bit plus the low bit of both
        // argument slots, and 18 means both are unchanged and no rerun is forced.
        int i2 = (composerStartRestartGroup.changed(onDismissRequest) ? 4 : 2) | i | (composerStartRestartGroup.changedInstance(popupData) ? 32 : 16);
        if ((i2 & 19) != 18 || !composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.startReplaceGroup(-1009482584);
            Context context = (Context) composerStartRestartGroup.consume(ComposeLocals.localContext);
            composerStartRestartGroup.endReplaceGroup();
            boolean zE = composerStartRestartGroup.changedInstance(popupData) | ((i2 & 14) == 4) | composerStartRestartGroup.changedInstance(context);
            Object objC = composerStartRestartGroup.rememberedValue();
            // A new effect lambda is built when popupData, the dismiss field (4) or context
            // differ, or when the slot still holds Composer.Companion.getEmpty().
            if (zE || objC == Composer.Companion.getEmpty()) {
                objC = new DispatchLambda2(popupData, context, onDismissRequest, 12);
                composerStartRestartGroup.updateRememberedValue(objC);
            }
            // The remembered lambda is passed rather than a new one, so runEffect sees the same
            // instance until popupData, the dismiss argument or the context changes.
            ContextEffects.runEffect(null, null, (Function1) objC, composerStartRestartGroup, 0, 3);
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope composerL = composerStartRestartGroup.endRestartGroup();
        // A scope comes back only when the runtime can rerun this group; the lambda registered on
        // it replays the same arguments and flags.
        if (composerL != null) {
            composerL.updateScope(new ComposeLambdaDispatcher2(onDismissRequest, popupData, i, 25));
        }
    }

    /**
     * Paints, at icon size, the resource that theme attribute i points to, with a filter built
     * from j unless j equals 16. It paints nothing when the attribute resolves to no resource.
     */
    public static final void StyledAttributeText(final int i, long j, Composer composer, final int i2) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-1240244237);
        // Bits already set in mask 6 of i2 mean the caller knows i's state, so changed runs only
        // when that slot is empty; mask 48 does the same for j.
        int i3 = (i2 & 6) == 0 ? (composerStartRestartGroup.changed(i) ? 4 : 2) | i2 : i2;
        if ((i2 & 48) == 0) {
            i3 |= composerStartRestartGroup.changed(j) ? 32 : 16;
        }
        ScopeUpdateScope composerL;
        if ((i3 & 19) != 18 || !composerStartRestartGroup.getSkipping()) {
            Context context = (Context) composerStartRestartGroup.consume(ComposeLocals.localContext);
            boolean zU = ((i3 & 14) == 4) | composerStartRestartGroup.changed(context);
            Object objC = composerStartRestartGroup.rememberedValue();
            Object alignmentHorizontal = Composer.Companion.getEmpty();
            if (zU || objC == alignmentHorizontal) {
                // The attribute is resolved against the current theme only when i or the context
                // changes; getResourceId yields -1 when it finds no resource, and the TypedArray
                // is recycled right after the read.
                TypedArray typedArray = context.obtainStyledAttributes(new int[]{i});
                objC = Integer.valueOf(typedArray.getResourceId(0, -1));
                typedArray.recycle();
                composerStartRestartGroup.updateRememberedValue(objC);
            }
            int iIntValue = ((Number) objC).intValue();
            // The group is closed before this early return because every startRestartGroup needs a
            // matching endRestartGroup; this exit passes 1 to its restart lambda where the normal
            // exit passes 0.
            if (iIntValue == -1) {
                composerL = composerStartRestartGroup.endRestartGroup();
                if (composerL != null) {
                    composerL.updateScope(new StyledAttributeLambda(i, i2, 1, j));
                }
                return;
            }
            ImagePainter painterI0 = PainterLoader.load(iIntValue, 0, composerStartRestartGroup);
            // Only j's own change bit (32 within mask 112) rebuilds the filter, so a new context
            // or attribute keeps the remembered one.
            boolean zG = (i3 & 112) == 32;
            Object objC2 = composerStartRestartGroup.rememberedValue();
            if (zG || objC2 == alignmentHorizontal) {
                // Example: j of 16 leaves colorFilterHolder null, so paint receives null as its
                // filter.
                objC2 = j == 16 ? null : new LongLambda(j, 5);
                composerStartRestartGroup.updateRememberedValue(objC2);
            }
            ColorFilterHolder colorFilterHolder = (ColorFilterHolder) objC2;
            Modifier modifierV = AddMethod.paint(ComposeHost.withSize(Modifier.Companion, SizeTokens.iconSize), painterI0, null, ContentScales.standard, 0.0f, colorFilterHolder, 22);
            Composable2.Content(modifierV, composerStartRestartGroup, 0);
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        composerL = composerStartRestartGroup.endRestartGroup();
        if (composerL != null) {
            composerL.updateScope(new StyledAttributeLambda(i, i2, 0, j));
        }
    }

    /**
     * Shows a popup through PopupStyles.PopupContent with defaultStyle. Its content lambda
     * captures layoutAwareNode and dismissible, and function0 reaches the remembered holder
     * through ActionRunner4.
     */
    public static final void ActionButton(final Dismissible dismissible, final LayoutAwareNode layoutAwareNode, final Function0 function0, Composer composer, final int i) {
        int i2;
        Composer composerStartRestartGroup = composer.startRestartGroup(-2040393164);
        if ((i & 6) == 0) {
            // When bit 8 of i is set, dismissible is compared with changedInstance instead of
            // changed; bit 64 does the same for layoutAwareNode.
            i2 = (true == ((i & 8) == 0 ? composerStartRestartGroup.changed(dismissible) : composerStartRestartGroup.changedInstance(dismissible)) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= true == ((i & 64) == 0 ? composerStartRestartGroup.changed(layoutAwareNode) : composerStartRestartGroup.changedInstance(layoutAwareNode)) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= true == composerStartRestartGroup.changedInstance(function0) ? 256 : 128;
        }
        // Mask 147 reads the force bit plus the low bit of all three argument slots; 146 means all
        // three are unchanged and nothing forces a rerun.
        if ((i2 & 147) != 146 || !composerStartRestartGroup.getSkipping()) {
            boolean zU = ((i2 & 112) == 32) || ((i2 & 64) != 0 && composerStartRestartGroup.changed(layoutAwareNode));
            Object objC = composerStartRestartGroup.rememberedValue();
            Object alignmentHorizontal = Composer.Companion.getEmpty();
            if (zU || objC == alignmentHorizontal) {
                objC = new LazyHolder(new ByteBufferFetcher(new ActionRunner4(28, layoutAwareNode, function0), 26));
                composerStartRestartGroup.updateRememberedValue(objC);
            }
            LazyHolder lazyHolder = (LazyHolder) objC;
            boolean zE = ((i2 & 14) == 4) || ((i2 & 8) != 0 && composerStartRestartGroup.changedInstance(dismissible));
            Object objC2 = composerStartRestartGroup.rememberedValue();
            if (zE || objC2 == alignmentHorizontal) {
                // The dismissal provider depends only on dismissible and goes to PopupContent as
                // its Function0.
                objC2 = new DeferredValueProvider(dismissible, 16);
                composerStartRestartGroup.updateRememberedValue(objC2);
            }
            // rememberComposableLambda keeps one lambda instance across recompositions while
            // updating what it captures.
            ComposableLambda composableConfigHolderB = ComposableLambdaKt.rememberComposableLambda(1315155414, true, new ComposeLambdaDispatcher2(24, layoutAwareNode, dismissible), composerStartRestartGroup, 54);
            PopupStyles.PopupContent(lazyHolder, (Function0) objC2, defaultStyle, composableConfigHolderB, composerStartRestartGroup, 3456, 0);
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope composerL = composerStartRestartGroup.endRestartGroup();
        if (composerL != null) {
            composerL.updateScope(new ComposeLambdaWrapper(dismissible, layoutAwareNode, function0, i, 11));
        }
    }

    /**
     * Forwards modifier and the holder to CoreQualifiers.showRewardsContainer, together with
     * ContainerDefaults.INSTANCE and ContainerStyles.standard.
     */
    public static final void ModifiedContainer(Modifier modifier, ComposableConfigHolder composableConfigHolder, Composer composer, int i) {
        int i2;
        Composer composerStartRestartGroup = composer.startRestartGroup(1392105195);
        if ((i & 6) == 0) {
            i2 = (true == composerStartRestartGroup.changed(modifier) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= true == composerStartRestartGroup.changedInstance(composableConfigHolder) ? 32 : 16;
        }
        if ((i2 & 19) != 18 || !composerStartRestartGroup.getSkipping()) {
            // Shifting by six moves the holder's bits from the second slot (mask 112) into the
            // callee's fourth slot (mask 7168). For example, a changed holder's 32 becomes 2048,
            // while the modifier's bits stay in mask 14.
            int i3 = i2 << 6;
            CoreQualifiers.showRewardsContainer(modifier, ContainerDefaults.INSTANCE, ContainerStyles.standard, composableConfigHolder, composerStartRestartGroup, (i2 & 14) | 432 | (i3 & 7168));
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope composerL = composerStartRestartGroup.endRestartGroup();
        if (composerL != null) {
            composerL.updateScope(new ContainerLambda(modifier, composableConfigHolder, i, 2));
        }
    }
}
