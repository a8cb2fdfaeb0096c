/*
 * Composable content lambda that takes a Composer and a changed-flags Integer, with kind choosing
 * what to draw from the two stored texts. Kind 0 looks up a TextStyleViewModel for the current
 * ViewModelStoreOwner and Koin scope and passes it to textStyleScreen with both texts. Kind 1
 * hands the texts to CoreQualifiers.render, and any other kind composes textStyleContent. Kinds 0
 * and 1 honour Compose skipping, and every branch returns Unit.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;
import org.koin.core.scope.Scope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.tooling.PreviewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class ComposableActionLambda implements Function2 {
   public final int kind;
   public final String primaryText;
   public final String secondaryText;

   /**
    * Sets kind to 2 whatever flags holds, so invoke always takes the default branch.
    */
   public ComposableActionLambda(String primaryText, String secondaryText, int flags) {
      this.kind = 2;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
   }

   /**
    * Kind is kept as given, so any value other than 0 or 1 ends in the default branch.
    */
   public ComposableActionLambda(String primaryText, String secondaryText, int kind, byte marker) {
      this.kind = kind;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      String secondaryText = this.secondaryText;
      String primaryText = this.primaryText;
      Composer composer = (Composer) composerArg;
      Integer changed = (Integer) changedArg;

      Object result;
      switch (kind) {
         case 0: {
            int flags = changed;
            // Skips only when the low two bits equal 2 and the composer is skipping; e.g. flags 6
            // (6 & 3 = 2) while skipping jumps to the group end, but flags 1 composes the screen.
            if ((flags & 3) != 2 || !composer.getSkipping()) {
               // The view-model lookup runs in its own replace group, closed before the screen is
               // composed.
               composer.startReplaceGroup(-1614864554);
               ViewModelStoreOwner owner = LocalViewModelStoreOwner.a(composer);

               // No view model can be resolved without an owner, so composition stops with this
               // message.
               if (owner == null) {
                  throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
               }

               CreationExtras extras = ExtrasFactory.defaultExtras(owner);
               Scope scope = ViewModelQualifierProvider.currentScope(composer);
               ScopedViewModel viewModel = CommonExtensions.resolveViewModel(
                       Reflection.a.b(TextStyleViewModel.class), owner.getViewModelStore(), null, extras, scope, null);
               composer.endReplaceGroup();
               LoginRepository.textStyleScreen((TextStyleViewModel) viewModel, primaryText, secondaryText, composer, 0);
            } else {
               composer.skipToGroupEnd();
            }

            result = Unit.INSTANCE;
            break;
         }
         case 1: {
            int flags = changed;
            int previewFlag = PreviewActivity.c;
            if ((flags & 3) != 2 || !composer.getSkipping()) {
               CoreQualifiers.render(primaryText, secondaryText, composer);
            } else {
               composer.skipToGroupEnd();
            }

            result = Unit.INSTANCE;
            break;
         }
         default: {
            // Dereferences changed, so a null flags argument throws NullPointerException before
            // anything is composed.
            changed.getClass();
            // This branch has no skipping check; it always composes, passing flags built from 1 by
            // updateChangedFlags.
            LoginRepository.textStyleContent(primaryText, secondaryText, composer, RecomposeScopeImplKt.updateChangedFlags(1));
            result = Unit.INSTANCE;
         }
      }

      return result;
   }
}
