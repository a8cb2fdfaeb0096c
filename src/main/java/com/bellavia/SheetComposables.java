/*
 * Compose functions for a popup sheet and for a sheet item with default colors, both written
 * against the Composer restart-group API. renderSheet remembers a visibility slot and an offset
 * state and emits nothing while both visibility flags are false. Otherwise it builds a MultiLambda
 * from the container color, density and an offset lambda, and passes it with the content to
 * PopupStyles.renderPopup. renderSheetWithDefaults fills in colors and dimensions from the current
 * scheme and SheetDefaults, then delegates to SheetItemLayout.render.
 */
package com.bellavia;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.window.PopupProperties;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class SheetComposables {
   /**
    * Used when renderSheet fills in defaults; all four PopupProperties flags are set to true.
    */
   public static final PopupProperties DEFAULT_CONFIG;

   static {
      DEFAULT_CONFIG = new PopupProperties(true, true, true, true);
   }

   public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(1898643375, false, new ComposePreviewLambda(18));

   public static final void renderSheet(boolean visible, Function0 onDismiss, Modifier modifier, long containerColor, ScrollState scrollState, PopupProperties config, CornerBasedShape shape, long shadowColor, float maxHeight, float peekHeight, SheetContent content, Composer composer, int $changed) {
      Composer restartComposer = composer.startRestartGroup(1725609375);
      // Merges the caller's $changed with the results of restartComposer.changed for visible,
      // containerColor and shape; the arguments not checked here get fixed bits.
      int dirty = $changed | (restartComposer.changed(visible)?4:2) | 384 | (restartComposer.changed(containerColor)?2048:1024) | 204800 | (restartComposer.changed(shape)?1048576:524288) | 905969664;
      Modifier resolvedModifier;
      ScrollState resolvedScrollState;
      PopupProperties resolvedConfig;
      // The body is skipped only when the masked bits report no change and the composer is
      // skipping; otherwise everything below recomposes.
      if(((306783379 & dirty) != 306783378 || !restartComposer.getSkipping())) {
         restartComposer.startDefaults();
         int defaultsDirty;
         // With bit 0 of $changed set and valid defaults, the caller's values are kept. Otherwise
         // the else branch replaces the modifier, scroll state, config and both heights with
         // defaults, whatever was passed; the scroll state is a remembered one that starts at 0.
         if(($changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
            restartComposer.skipToGroupEnd();
            defaultsDirty = dirty & ~57344;
            resolvedModifier = modifier;
            resolvedScrollState = scrollState;
            resolvedConfig = config;
         } else {
            resolvedScrollState = ScrollKt.rememberScrollState(0, restartComposer, 0, 1);
            defaultsDirty = dirty & ~57344;
            maxHeight = SheetDefaults.MAX_HEIGHT;
            peekHeight = SheetDefaults.PEEK_HEIGHT;
            resolvedModifier = Modifier.Companion;
            resolvedConfig = DEFAULT_CONFIG;
         }

         restartComposer.endDefaults();
         // The visibility slot is created once, starting at false, and is then reused on every
         // recomposition.
         Object stateSlot = restartComposer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if(stateSlot == empty) {
            stateSlot = new MutableStateSlot(Boolean.FALSE);
            restartComposer.updateRememberedValue(stateSlot);
         }

         MutableStateSlot visibility = (MutableStateSlot)stateSlot;
         Boolean visibleValue = visible;
         ((MutableState)visibility.initialState).setValue(visibleValue);
         if(!(Boolean)((MutableState)visibility.currentState).getValue() && !(Boolean)((MutableState)visibility.initialState).getValue()) {
            // Separate group keys for the hidden and shown branches keep the runtime from reusing
            // one branch's slots for the other.
            restartComposer.startReplaceGroup(1166965571);
            restartComposer.endReplaceGroup();
         } else {
            restartComposer.startReplaceGroup(1165905588);
            // The offset holder is created once from PackedOffset.INITIAL and kept across
            // recompositions; both the offset lambda and the content lambda receive it.
            Object offsetSlot = restartComposer.rememberedValue();
            if(offsetSlot == empty) {
               long initialOffset = PackedOffset.INITIAL;
               offsetSlot = androidx.compose.runtime.d.j(new PackedOffset(initialOffset));
               restartComposer.updateRememberedValue(offsetSlot);
            }

            ComposeState offsetState = (ComposeState)offsetSlot;
            Density density = (Density)restartComposer.consume(UiLocals.density);
            // Tests the containerColor bits of dirty: when changed(containerColor) is true it adds
            // 2048 and the test passes, and when false it adds 1024 and the test fails. A color or
            // density change rebuilds the MultiLambda; otherwise the remembered one is reused.
            boolean colorChanged = (defaultsDirty & 7168) == 2048;
            boolean invalid = restartComposer.changed(density) | colorChanged;
            Object popupSlot = restartComposer.rememberedValue();
            if(invalid || popupSlot == empty) {
               popupSlot = new MultiLambda(containerColor, density, new SheetOffsetLambda(offsetState, 0));
               restartComposer.updateRememberedValue(popupSlot);
            }

            // The content is wrapped in a remembered composable lambda that captures the resolved
            // modifier, visibility slot, offset state, scroll state, shape, shadow color, heights
            // and content.
            PopupStyles.renderPopup((MultiLambda)popupSlot, onDismiss, resolvedConfig, ComposableLambdaKt.rememberComposableLambda(-917492520, true, new ComposeContentWrapper(resolvedModifier, visibility, offsetState, resolvedScrollState, shape, shadowColor, maxHeight, peekHeight, content), restartComposer, 54), restartComposer, 3504, 0);
            restartComposer.endReplaceGroup();
         }
      } else {
         restartComposer.skipToGroupEnd();
         resolvedModifier = modifier;
         resolvedScrollState = scrollState;
         resolvedConfig = config;
      }

      // Only a non-null scope gets the block, a ButtonComposableLambda holding the resolved
      // arguments and the original $changed.
      ComposeScopeRecord scope = restartComposer.endRestartGroup();
      if(scope != null) {
         scope.block = new ButtonComposableLambda(visible, onDismiss, resolvedModifier, containerColor, resolvedScrollState, resolvedConfig, shape, shadowColor, maxHeight, peekHeight, content, $changed);
      }

   }

   public static final void renderSheetWithDefaults(Function2 content, Function0 onDismiss, Modifier modifier, boolean dragHandle, NormalColorSet colors, MatchQueryFilters dimensions, Composer composer, int $changed) {
      Composer restartComposer = composer.startRestartGroup(-532959117);
      // Here only onDismiss and modifier are checked for change, and onDismiss is compared by
      // instance.
      int dirty = $changed | (restartComposer.changedInstance(onDismiss)?32:16) | (restartComposer.changed(modifier)?256:128) | 113994752;
      NormalColorSet resolvedColors;
      MatchQueryFilters resolvedDimensions;
      if(((38347923 & dirty) != 38347922 || !restartComposer.getSkipping())) {
         restartComposer.startDefaults();
         int defaultsDirty;
         // Same default rule as renderSheet: bit 0 with valid defaults keeps the passed colors and
         // dimensions; otherwise they are resolved.
         if(($changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
            restartComposer.skipToGroupEnd();
            defaultsDirty = dirty & -3670017;
            resolvedColors = colors;
            resolvedDimensions = dimensions;
         } else {
            float defaultMaxHeight = SheetDefaults.MAX_HEIGHT;
            ListContext colorScheme = (ListContext)restartComposer.consume(StyleResolver.LOCAL_SCHEME);
            // Colors are cached on the scheme: the first call builds a NormalColorSet from six
            // resolved tokens, applying the matching alpha to the three disabled ones, and stores
            // it so that later calls reuse it.
            resolvedColors = colorScheme.normalColors;
            if(resolvedColors == null) {
               long color = StyleResolver.resolveColor(colorScheme, ColorTokens.COLOR);
               long contentColor = StyleResolver.resolveColor(colorScheme, ColorTokens.CONTENT_COLOR);
               long iconColor = StyleResolver.resolveColor(colorScheme, ColorTokens.ICON_COLOR);
               long disabledBase = StyleResolver.resolveColor(colorScheme, ColorTokens.DISABLED_COLOR);
               long disabledColor = ColorUtils.withAlpha(ColorTokens.DISABLED_ALPHA, disabledBase);
               long disabledContentBase = StyleResolver.resolveColor(colorScheme, ColorTokens.DISABLED_CONTENT_COLOR);
               long disabledContentColor = ColorUtils.withAlpha(ColorTokens.DISABLED_CONTENT_ALPHA, disabledContentBase);
               long disabledIconBase = StyleResolver.resolveColor(colorScheme, ColorTokens.DISABLED_ICON_COLOR);
               long disabledIconColor = ColorUtils.withAlpha(ColorTokens.DISABLED_ICON_ALPHA, disabledIconBase);
               resolvedColors = new NormalColorSet(color, contentColor, iconColor, disabledColor, disabledContentColor, disabledIconColor);
               colorScheme.normalColors = resolvedColors;
            }

            defaultsDirty = dirty & -3670017;
            resolvedDimensions = SheetDefaults.DIMENSIONS;
            // The defaults branch always sets dragHandle to true, whatever the caller passed.
            dragHandle = true;
         }

         restartComposer.endDefaults();
         SheetItemLayout.render(content, onDismiss, modifier, dragHandle, resolvedColors, resolvedDimensions, restartComposer, defaultsDirty & 268435454);
      } else {
         restartComposer.skipToGroupEnd();
         resolvedColors = colors;
         resolvedDimensions = dimensions;
      }

      ComposeScopeRecord scope = restartComposer.endRestartGroup();
      if(scope != null) {
         scope.block = new ComposeModifierLambda(content, onDismiss, modifier, dragHandle, resolvedColors, resolvedDimensions, $changed);
      }

   }
}
