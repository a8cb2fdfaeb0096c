/*
 * Compose entry points that put a screen's styling objects into composition locals and then draw
 * the given content inside them. RenderScreen takes every argument explicitly.
 * RenderScreenWithDefaults fills the list context, input state and slot key from the current
 * locals, always takes the header data from defaultContentColors, and then calls RenderScreen.
 * Both follow the restartable-group pattern: they start a group, record for each argument whether
 * it changed, skip the body when nothing changed, and register a lambda that calls the function
 * again with the same arguments.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.LazyKt;

public abstract class ComposableGroup {
    /**
     * Composition local that holds the header data. RenderScreen provides into it, and
     * RenderScreenWithDefaults reads from it.
     */
    public static final ComposableLambdaFactory defaultContentColors;

    static {
        LazyKt.a(new SwitchSupplier(20));
        defaultContentColors = new ComposableLambdaFactory(new SwitchSupplier(21));
    }

    public static final void RenderScreen(ListContext listContext, HeaderData headerData, InputState inputState, SlotKey slotKey, ComposableLambda composableContent3, Composer composer, int i) {
        int i2;
        Composer restarted = composer.startRestartGroup(904511636);
        // Each argument has a 3-bit slot in the flag word. When the caller left a slot at 0, the
        // value is compared here, and the slot is set to 4 if it changed and 2 if not. Later slots
        // use 32/16, 256/128, 2048/1024 and 16384/8192.
        if ((i & 6) == 0) {
            i2 = i | (restarted.changed(listContext) ? 4 : 2);
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= restarted.changed(headerData) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= restarted.changed(inputState) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= restarted.changed(slotKey) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i2 |= restarted.changedInstance(composableContent3) ? 16384 : 8192;
        }
        // The mask 9363 covers bit 0 and the "unchanged" bit of each of the five slots. If all
        // five are unchanged the sum is 2+16+128+1024+8192 = 9362, and the body is skipped when
        // the composer allows skipping.
        if ((i2 & 9363) != 9362 || !restarted.getSkipping()) {
            restarted.startDefaults();
            if ((i & 1) != 0 && !restarted.getDefaultsInvalid()) {
                restarted.skipToGroupEnd();
            }
            restarted.endDefaults();
            PlacementSpec placement = PlacementSpecs.create(0.0f, 7, 0L, false);
            long j = listContext.accentColor;
            boolean colorChanged = restarted.changed(j);
            Object remembered = restarted.rememberedValue();
            // The SelectionColors are rebuilt only when accentColor changes or nothing has been
            // remembered yet. They pair the accent colour with a copy at 0.4 alpha.
            if (colorChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new SelectionColors(j, ColorTokens3.copyWithAlpha(0.4f, j));
                restarted.updateRememberedValue(remembered);
            }
            NullableIntUtilsKt.provideAll(new ProvidedLocal[]{StyleResolver.LOCAL.provides(listContext), defaultContentColors.createLambda(headerData), ModifierExtensions.defaultPlacement.provides(placement), InputStateLocals.LOCAL.provides(inputState), Defaults5.DEFAULT_TEXT_STYLE.provides((SelectionColors) remembered), SlotKeyLocals.LOCAL.provides(slotKey)}, ComposableLambdaKt.rememberComposableLambda(-1750539308, true, new IndexedContentLambda(4, slotKey, composableContent3), restarted, 54), restarted, 56);
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            // When this scope recomposes, the lambda calls RenderScreen again with the same
            // arguments and the original flags.
            scope.updateScope(new ComposeLambdaWrapper(listContext, headerData, inputState, slotKey, composableContent3, i, 5));
        }
    }

    public static final void RenderScreenWithDefaults(ListContext listContext, InputState inputState, SlotKey slotKey, ComposableLambda composableContent3, Composer composer, int i, int i2) {
        int i5;
        ListContext listContext2;
        InputState inputState2;
        SlotKey slotKey2;
        Composer restarted = composer.startRestartGroup(-449719819);
        // The input state slot is always marked unchanged (16) without a comparison. A slot whose
        // argument is defaulted in i2 (bit 1 for listContext, bit 4 for slotKey) is never compared
        // and counts as unchanged.
        int i3 = ((i2 & 1) == 0 && restarted.changed(listContext) ? 4 : 2) | i | 16;
        if ((i & 384) == 0) {
            i3 |= (i2 & 4) == 0 && restarted.changed(slotKey) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= restarted.changedInstance(composableContent3) ? 2048 : 1024;
        }
        // Mask 1171 covers bit 0 plus the unchanged bits of the four slots. The sum 2+16+128+1024
        // = 1170 means nothing changed.
        if ((i3 & 1171) != 1170 || !restarted.getSkipping()) {
            restarted.startDefaults();
            if ((i & 1) != 0 && !restarted.getDefaultsInvalid()) {
                restarted.skipToGroupEnd();
                if ((i2 & 1) != 0) {
                    // -15 clears bits 1 to 3 and -113 clears bits 4 to 6. This drops the change
                    // info for the defaulted list context and input state, so RenderScreen
                    // compares them again.
                    i3 &= -15;
                }
                i5 = i3 & (-113);
                if ((i2 & 4) != 0) {
                    // -1009 clears bits 4 to 9, covering both the input state slot and the slot
                    // key slot when the slot key is defaulted.
                    i5 = i3 & (-1009);
                }
            } else {
                if ((i2 & 1) != 0) {
                    listContext = (ListContext) restarted.consume(StyleResolver.LOCAL);
                    i3 &= -15;
                }
                // The input state is always read from its local here, whatever value was passed
                // in.
                inputState = (InputState) restarted.consume(InputStateLocals.LOCAL);
                i5 = i3 & (-113);
                if ((i2 & 4) != 0) {
                    slotKey = (SlotKey) restarted.consume(SlotKeyLocals.LOCAL);
                    i5 = i3 & (-1009);
                }
            }
            listContext2 = listContext;
            inputState2 = inputState;
            slotKey2 = slotKey;
            restarted.endDefaults();
            // slotKey's slot moves from bits 7–9 to bits 10–12 (shift by 3, mask 7168), where
            // RenderScreen expects it. The content slot likewise moves from bits 10–12 to bits
            // 13–15 (mask 57344), so RenderScreen reuses the comparison made here.
            RenderScreen(listContext2, (HeaderData) restarted.consume(defaultContentColors), inputState2, slotKey2, composableContent3, restarted, (i5 & 14) | ((i5 << 3) & 7168) | ((i5 << 3) & 57344));
        } else {
            restarted.skipToGroupEnd();
            slotKey2 = slotKey;
            inputState2 = inputState;
            listContext2 = listContext;
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableSlotLambda(listContext2, inputState2, slotKey2, composableContent3, i, i2));
        }
    }
}
