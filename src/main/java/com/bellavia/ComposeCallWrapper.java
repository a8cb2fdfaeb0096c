/*
 * Two-argument Compose callback that runs one of three composable render functions again with the
 * stored modifier, content and changed flags. kind 0 picks FlowUtils.render, kind 1 Encoder.render
 * and any other kind MenuTabsKt.render. Each receives the composer passed in.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeCallWrapper implements Function2 {
   public final int kind;
   public final Modifier modifier;
   public final Function1 content;
   public final int changedFlags;

   public ComposeCallWrapper(Modifier modifier, Function1 content, int changedFlags, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.content = content;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).getClass();
      // Setting the lowest bit of the saved flags before updateChangedFlags marks the call as
      // forced, so the content is run again rather than skipped as unchanged.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      switch (kind) {
         case 0:
            FlowUtils.render(flags, composer, this.modifier, this.content);
            return Unit.INSTANCE;
         case 1:
            Encoder.render(flags, composer, this.modifier, this.content);
            return Unit.INSTANCE;
      }
      // Every kind other than 0 and 1 lands here.
      MenuTabsKt.render(flags, composer, this.modifier, this.content);
      return Unit.INSTANCE;
   }
}
