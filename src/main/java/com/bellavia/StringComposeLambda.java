/*
 * Adapts a string to a composable lambda whose target depends on kind: kind 0 shows the terms
 * dialog content with the text, kind 1 shows RewardsScreen, and any other kind shows TextContent.
 */
package com.bellavia;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import com.bellavia.ordering.ui.fragment.bag.BagFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringComposeLambda implements Function2 {
   public final int kind;
   public final String text;

   public StringComposeLambda(String text) {
      this.kind = 0;
      this.text = text;
   }

   /**
    * The middle int is ignored; only text and kind are stored.
    */
   public StringComposeLambda(String text, int unused, int kind) {
      this.kind = kind;
      this.text = text;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      String text = this.text;
      switch (kind) {
         case 0:
            {
               Composer composer = (Composer) composerArg;
               int changed = (Integer) changedArg;
               int maxRows = BagFragment.MAX_ROWS;
               // Only kind 0 checks for skipping; it composes when the low changed bits differ
               // from 2 or when the composer is not skipping.
               if (((changed & 3) != 2 || !composer.getSkipping())) {
                  ObjectParsingUtils.TermsDialogContent(null, StringResources_androidKt.stringResource(com.bellavia.ordering.R.string.terms, composer, 0), this.text, null, null, composer,
                          0, 25);
               } else {
                  composer.skipToGroupEnd();
               }
               return Unit.INSTANCE;
            }
         case 1:
            {
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).getClass();
               // Kinds 1 and 2 ignore the value of changedArg after its cast and always pass
               // updateChangedFlags(1) along with the text.
               ComposeModifiers.RewardsScreen(composer, RecomposeScopeImplKt.updateChangedFlags(1), text);
               return Unit.INSTANCE;
            }
         default:
            {
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).getClass();
               ResponseUtils.TextContent(composer, RecomposeScopeImplKt.updateChangedFlags(1), text);
               return Unit.INSTANCE;
            }
      }
   }
}
