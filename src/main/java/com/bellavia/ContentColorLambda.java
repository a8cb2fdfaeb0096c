/*
 * Holds the arguments for a composable call that provides a content color, and replays that call
 * when Compose invokes the lambda with a composer. kind picks the target: 0 calls
 * Types.ProvideContentColor, and any other value calls ContentColorHelper.provideContentColor,
 * both with the same color, style, content and flags.
 */
package com.bellavia;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentColorLambda implements Function2 {
   public final int kind;
   public final long color;
   public final TextStyle state;
   public final Function2 content;
   public final int changed;

   public ContentColorLambda(long color, TextStyle state, Function2 content, int changed, int kind) {
      super();
      this.kind = kind;
      this.color = color;
      this.state = state;
      this.content = content;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedId) {
      switch (this.kind) {
         case 0: {
            Composer currentComposer = (Composer) composer;
            // Sets the lowest bit of the saved changed mask before updateChangedFlags adjusts it
            // for the re-run call; the second invoke argument is ignored.
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            Types.ProvideContentColor(this.color, this.state, this.content, currentComposer, flags);
            return Unit.INSTANCE;
         }
         default: {
            Composer currentComposer = (Composer) composer;
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            ContentColorHelper.provideContentColor(this.color, this.state, this.content, currentComposer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
