package com.bellavia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import com.bellavia.ordering.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class SheetDragHandle {
    public static final float DragHandleHeight;
    public static final TimedSpec animationSpec;

    static {
        // Height in dp.
        DragHandleHeight = 22;
        // A 300 ms tween with no delay using the standard easing.
        animationSpec = AnimationSpecs.tween(300, 0, Easings.standard, 2);
    }

    public static final void DragHandle(ComposableBlock content, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(1033612924);
        // The body is skipped only when arguments are unchanged and the composer allows skipping;
        // otherwise it recomposes fully.
        if (restartComposer.s(changed & 1, (changed & 0x13) != 18)) {
            String description = ResourceStrings.get(restartComposer, R.string.m3c_bottom_sheet_drag_handle_description);
            HorizontalAlignment alignment = Alignments.centerHorizontally;
            HorizontalAlignModifier alignModifier = new HorizontalAlignModifier(alignment);
            MeasurePolicy measurePolicy = BoxMeasurePolicies.create(Alignments.topStart, false);
            int keyHash = restartComposer.P();
            LocalValueMap localValues = restartComposer.q();
            Modifier modifier = ModifierMaterializer.materialize(restartComposer, alignModifier);
            NodeConstructor nodeConstructor = UiNodeOps.constructor;
            // An applier must be present before the layout node is created, otherwise this throws.
            if (restartComposer.k() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            restartComposer.G();
            // A new node is created only while inserting; during recomposition the existing node
            // is reused.
            if (restartComposer.h()) {
                restartComposer.I(nodeConstructor);
            } else {
                restartComposer.r();
            }
            Updaters.set(restartComposer, measurePolicy, UiNodeOps.setMeasurePolicy);
            Updaters.set(restartComposer, localValues, UiNodeOps.setLocals);
            KeyHashSetter setKeyHash = UiNodeOps.setCompositeKeyHash;
            // The key hash is written on insert or when it differs from the stored slot value.
            if (restartComposer.h() || !Intrinsics.b(restartComposer.C(), keyHash)) {
                CompositeKeys.update(keyHash, restartComposer, keyHash, setKeyHash);
            }
            Updaters.set(restartComposer, modifier, UiNodeOps.setModifier);
            float minWidth = DragHandleLayout.minWidth;
            int widthPx = ((ScreenDensity) restartComposer.V(CompositionLocals.localDensity)).toPx(minWidth);
            boolean widthChanged = restartComposer.f(widthPx);
            Object remembered = restartComposer.C();
            EmptyMarker empty = SlotValues.empty;
            // The size is rebuilt only when the pixel width changes or no value is stored yet, so
            // a density change recomputes it.
            if (widthChanged || remembered == empty) {
                remembered = new DragHandleSize(widthPx);
                restartComposer.u(remembered);
            }
            DragHandleSize dragHandleSize = (DragHandleSize) remembered;
            ComposableBlock descriptionContent = ComposableLambdaKt.b(2059851063, new DescriptionContent(description, 1), restartComposer);
            ColorToken colorToken = ColorTokens.handle;
            boolean colorsChanged = restartComposer.a(false) | restartComposer.U(colorToken);
            Object rememberedColors = restartComposer.C();
            // Colors are remembered the same way, rebuilt only when the token changes.
            if (colorsChanged || rememberedColors == empty) {
                rememberedColors = new DragHandleColors(colorToken);
                restartComposer.u(rememberedColors);
            }
            DragHandleLayout.render(dragHandleSize, descriptionContent, (DragHandleColors) rememberedColors, null, false, content, restartComposer, 100663344);
            restartComposer.w();
        } else {
            restartComposer.K();
        }
        RecomposeHandle recomposeHandle = restartComposer.l();
        if (recomposeHandle != null) {
            // Registers how to rerun this function with the same content when it is invalidated.
            recomposeHandle.block = new RestartLambda(content, changed, 3);
        }
    }
}
