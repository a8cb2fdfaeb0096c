/*
 * Captures the arguments of one ChipItem.render call and replays them when invoked with a
 * Composer, so the call can rerun with the same inputs. Every field is passed through unchanged
 * except the flags.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRenderLambda implements Function2 {
   public final boolean $isEnabled;
   public final boolean $isVisible;
   public final ChipStyle $style;
   public final UiState4 $viewState;
   public final long color;
   public final float borderWidth;
   public final Modifier modifier;
   public final int changedFlags;

   public ComposeRenderLambda(UiState4 viewState, boolean isVisible, ChipStyle style, boolean isEnabled, long color, float borderWidth, Modifier modifier, int changedFlags) {
      this.$viewState = viewState;
      this.$isVisible = isVisible;
      this.$style = style;
      this.$isEnabled = isEnabled;
      this.color = color;
      this.borderWidth = borderWidth;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer) composerArg;
      ((Integer) changed).intValue();
      // Bit 0 is ORed into the stored flags before updateChangedFlags adjusts them for this rerun.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      ChipItem.render(this.$viewState, this.$isVisible, this.$style, this.$isEnabled, this.color, this.borderWidth, this.modifier, composer, flags);
      // Render returns nothing, so Unit is the result.
      return Unit.INSTANCE;
   }
}
