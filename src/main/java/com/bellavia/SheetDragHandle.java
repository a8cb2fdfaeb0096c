/*
 * Draws a bottom-sheet drag handle in Jetpack Compose. DragHandle opens a restart group, emits a
 * layout node whose modifier centers it horizontally, and inside that node hands a remembered
 * size, a description slot, remembered colors and the caller's content to DragHandleLayout.render.
 * Node properties and remembered objects are rebuilt only when their inputs change. The static
 * fields hold a height of 22 and a tween built from 300, 0 and the standard easing.
 */
package com.bellavia;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import com.bellavia.ordering.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class SheetDragHandle {
    public static final float DragHandleHeight;
    public static final TimedSpec animationSpec;

    static {
        DragHandleHeight = 22;
        animationSpec = AnimationSpecs.tween(300, 0, Easings.standard, 2);
    }

    public static final void DragHandle(ComposableBlock content, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(1033612924);
        // The body runs unless the bits masked by 0x13 equal 18 and the composer is skipping:
        // changed 0x12 gives 18 and can be skipped, while 0x13 gives 19 and always runs; a skipped
        // call jumps to the group end without touching the node.
        if (((changed & 0x13) != 18 || !restartComposer.getSkipping())) {
            String description = ResourceStrings.get(restartComposer, R.string.m3c_bottom_sheet_drag_handle_description);
            HorizontalAlignment alignment = Alignment.Companion.getCenterHorizontally();
            HorizontalAlignModifier alignModifier = new HorizontalAlignModifier(alignment);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash = restartComposer.getCompoundKeyHash();
            CompositionLocalMap localValues = restartComposer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(restartComposer, alignModifier);
            Function0<ComposeUiNode> nodeConstructor = ComposeUiNode.Companion.getConstructor();
            // The node can only be emitted under a non-null applier; without one the call ends in
            // a throw before any node is started.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            restartComposer.startReusableNode();
            // The first composition creates the node; later ones reuse the node already at this
            // position.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeConstructor);
            } else {
                restartComposer.useNode();
            }
            // Measure policy, composition locals, key hash and modifier are each pushed to the
            // node only when the node is new or the value differs from the one remembered last
            // time. These reads and writes go to slots by position, so their order must stay the
            // same across compositions.
            if (restartComposer.getInserting() || !Intrinsics.areEqual(restartComposer.rememberedValue(), measurePolicy)) {
                restartComposer.updateRememberedValue(measurePolicy);
                restartComposer.apply(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            }
            if (restartComposer.getInserting() || !Intrinsics.areEqual(restartComposer.rememberedValue(), localValues)) {
                restartComposer.updateRememberedValue(localValues);
                restartComposer.apply(localValues, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            }
            Function2<ComposeUiNode, Integer, Unit> setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (restartComposer.getInserting() || !Intrinsics.areEqual(restartComposer.rememberedValue(), keyHash)) {
                restartComposer.updateRememberedValue(keyHash);
                restartComposer.apply(keyHash, setKeyHash);
            }
            if (restartComposer.getInserting() || !Intrinsics.areEqual(restartComposer.rememberedValue(), modifier)) {
                restartComposer.updateRememberedValue(modifier);
                restartComposer.apply(modifier, ComposeUiNode.Companion.getSetModifier());
            }
            float minWidth = DragHandleLayout.minWidth;
            // The minimum width is converted to pixels with the current density, and
            // DragHandleSize is rebuilt only when that pixel width changes or nothing was
            // remembered yet.
            int widthPx = ((ScreenDensity) restartComposer.consume(CompositionLocals.localDensity)).toPx(minWidth);
            boolean widthChanged = restartComposer.changed(widthPx);
            Object remembered = restartComposer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (widthChanged || remembered == empty) {
                remembered = new DragHandleSize(widthPx);
                restartComposer.updateRememberedValue(remembered);
            }
            DragHandleSize dragHandleSize = (DragHandleSize) remembered;
            ComposableBlock descriptionContent = ComposableLambdaKt.rememberComposableLambda(2059851063, true, new DescriptionContent(description, 1), restartComposer, 54);
            ColorToken colorToken = ColorTokens.handle;
            // The single | makes both changed calls run every time; each records a value in its
            // own slot, so short-circuiting would leave the slot sequence misaligned on the next
            // composition.
            boolean colorsChanged = restartComposer.changed(false) | restartComposer.changed(colorToken);
            Object rememberedColors = restartComposer.rememberedValue();
            if (colorsChanged || rememberedColors == empty) {
                rememberedColors = new DragHandleColors(colorToken);
                restartComposer.updateRememberedValue(rememberedColors);
            }
            DragHandleLayout.render(dragHandleSize, descriptionContent, (DragHandleColors) rememberedColors, null, false, content, restartComposer, 100663344);
            // Closes the node opened by startReusableNode, so everything render emitted above sits
            // inside it.
            restartComposer.endNode();
        } else {
            restartComposer.skipToGroupEnd();
        }
        // A non-null handle means this group can be recomposed on its own; the stored
        // RestartLambda keeps the same content and changed value for that rerun.
        RecomposeHandle recomposeHandle = restartComposer.endRestartGroup();
        if (recomposeHandle != null) {
            recomposeHandle.block = new RestartLambda(content, changed, 3);
        }
    }
}
