/*
 * Holds every argument of ComposeModifiers.StyledCard so Compose can re-run that call with a new
 * composer. invoke ignores its second argument. It passes both saved masks through
 * updateChangedFlags, but sets bit 0 only on the changed mask; the defaults mask keeps its bits.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StyledCardComposable implements Function2 {
   public final CompositeKey key;
   public final String label;
   public final Modifier modifier;
   public final Function1 onClick;
   public final Function1 onLongClick;
   public final Alignment alignment;
   public final ContentScale contentScale;
   public final ColorFilterHolder colorFilter;
   public final int changed;
   public final int defaults;

   public StyledCardComposable(CompositeKey key, String label, Modifier modifier, Function1 onClick, Function1 onLongClick, Alignment alignment, ContentScale contentScale, ColorFilterHolder colorFilter, int changed, int defaults) {
      super();
      this.key = key;
      this.label = label;
      this.modifier = modifier;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.alignment = alignment;
      this.contentScale = contentScale;
      this.colorFilter = colorFilter;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      // Arguments are passed by position from the saved fields, so their order must match
      // StyledCard's parameter order.
      ComposeModifiers.StyledCard(this.key, this.label, this.modifier, this.onClick, this.onLongClick, this.alignment, this.contentScale, this.colorFilter, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.defaults));
      return Unit.INSTANCE;
   }
}
