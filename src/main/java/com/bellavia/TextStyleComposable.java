/*
 * Holds every argument of one textStyleComposable call, captured by the constructor, and when
 * invoked with a Composer and an Integer replays that call with the stored values, returning Unit.
 */
package com.bellavia;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextStyleComposable implements Function2 {
   public final String text;
   public final androidx.compose.ui.Modifier modifier;
   public final long color;
   public final long background;
   public final long border;
   public final TextFieldStub style;
   public final long letterSpacing;
   public final int maxLines;
   public final boolean enabled;
   public final int minLines;
   public final int overflow;
   public final Function1 onClick;
   public final TextStyle shape;
   /**
    * The three flag words are passed back to textStyleComposable; only changed and changedFlags go
    * through ChangedFlags.update.
    */
   public final int changed;
   public final int changedFlags;
   public final int defaultFlags;

   public TextStyleComposable(String text, androidx.compose.ui.Modifier modifier, long color, long background, long border, TextFieldStub style, long letterSpacing, int maxLines, boolean enabled, int minLines, int overflow, Function1 onClick, TextStyle shape, int changed, int changedFlags, int defaultFlags) {
      this.text = text;
      this.modifier = modifier;
      this.color = color;
      this.background = background;
      this.border = border;
      this.style = style;
      this.letterSpacing = letterSpacing;
      this.maxLines = maxLines;
      this.enabled = enabled;
      this.minLines = minLines;
      this.overflow = overflow;
      this.onClick = onClick;
      this.shape = shape;
      this.changed = changed;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   public Object invoke(Object composerArg, Object changedArg) {
      ((Integer)changedArg).intValue();
      Composer composer = (Composer)composerArg;
      // changed is ORed with 1 before ChangedFlags.update, so bit 0 is set in the value handed to
      // update; changedFlags is updated as stored.
      int updatedChanged = ChangedFlags.update(this.changed | 1);
      int updatedFlags = ChangedFlags.update(this.changedFlags);
      // Arguments follow the stored order, with the composer placed after shape and defaultFlags
      // passed unchanged.
      TextStyleComposableKt.textStyleComposable(this.text, this.modifier, this.color, this.background, this.border, this.style, this.letterSpacing, this.maxLines, this.enabled, this.minLines, this.overflow, this.onClick, this.shape, composer, updatedChanged, updatedFlags, this.defaultFlags);
      return Unit.INSTANCE;
   }
}
