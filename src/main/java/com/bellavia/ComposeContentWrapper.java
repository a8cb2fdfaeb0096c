/*
 * Captures everything a content layout needs and replays it as a composable lambda taking a
 * composer and change flags. Each invocation either renders ContentLayout with the captured
 * modifier, state, scroll state, shape, color, two sizes and inner content, or skips the group
 * when Compose reports nothing changed. The fields are set once in the constructor, so every
 * recomposition renders with the same arguments.
 */
package com.bellavia;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentWrapper implements Function2 {

   public final Modifier modifier;
   public final MutableStateSlot stateSlot;
   public final ComposeState composeState;
   public final ScrollState scrollState;
   public final ContentShape shape;
   public final long color;
   public final float primarySize;
   public final float secondarySize;
   public final ComposableLambda content;


   public ComposeContentWrapper(Modifier modifier, MutableStateSlot stateSlot, ComposeState composeState, ScrollState scrollState, ContentShape shape, long color, float primarySize, float secondarySize, ComposableLambda content) {
      this.modifier = modifier;
      this.stateSlot = stateSlot;
      this.composeState = composeState;
      this.scrollState = scrollState;
      this.shape = shape;
      this.color = color;
      this.primarySize = primarySize;
      this.secondarySize = secondarySize;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();
      // The low two change bits equal 2 only when no parameter changed. Even then, rendering still
      // happens if the composer refuses to skip.
      if(((changed & 3) != 2 || !composer.getSkipping())) {
         ComposableLambda content = this.content;
         ContentLayout.render(this.modifier, this.stateSlot, this.composeState, this.scrollState, this.shape, this.color, this.primarySize, this.secondarySize, content, composer, 384);
      } else {
         // Skipping must still close the group so the composer's slot table stays aligned.
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

}
