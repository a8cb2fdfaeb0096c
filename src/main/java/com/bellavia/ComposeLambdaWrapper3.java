/*
 * Acts as a two-argument composable lambda whose behaviour is picked by kind: it takes a composer
 * and changed flags and returns Unit. Kind 0 treats content as a Modifier and colorValue as a
 * packed size. A specified size becomes padding around a layout node that holds a Spacer;
 * otherwise the Spacer takes the modifier directly. Any other kind treats content as an inner
 * composable and runs it with the local color set from colorValue. Both paths skip their work when
 * the composer is skipping and the changed flags show no change.
 */
package com.bellavia;

import androidx.compose.runtime.ComposablesKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper3 implements Function2 {
   public final int kind;
   public final long colorValue;
   /**
    * Holds a Modifier for kind 0 and a Function2 composable for every other kind; invoke casts it
    * to match, so a value of the other type fails with a ClassCastException.
    */
   public final Object content;

   public ComposeLambdaWrapper3(long colorValue, Object content, int kind) {
      this.kind = kind;
      this.colorValue = colorValue;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (kind) {
         case 0:
            {
               Modifier modifier = (Modifier) this.content;
               Composer composer = (Composer) composerArg;
               int changed = (Integer) changedArg;
               // Work runs unless the low two changed bits equal 2 and the composer is skipping;
               // in that case the whole group is skipped in the else branch.
               if ((changed & 3) != 2 || !composer.getSkipping()) {
                  long size = this.colorValue;
                  // Packed value of an unspecified size
                  if (size != 9205357640488583168L) {
                     composer.startReplaceGroup(-1244013944);
                     // The width and height unpacked from the size become the first two padding
                     // values, and the other two are 0.
                     Modifier sizedModifier = ComposeTheme.paddingRaw(modifier, DpSizeUtils.width(size), DpSizeUtils.height(size), 0.0F, 0.0F, 12);
                     MeasurePolicy policy = BoxDefaults.getMeasurePolicy(ViewUtils3.TOP_CENTER, false);
                     int keyHash = composer.getCompoundKeyHash();
                     ReadOnlyMap locals = composer.getCurrentCompositionLocalMap();
                     Modifier resolvedModifier = ComposedModifierKt.materializeModifier(composer, sizedModifier);
                     ModifierSetter.CONSTANTS.getClass();
                     Function0<ComposeUiNode> nodeConstructor = ComposeUiNode.Companion.getConstructor();
                     // Emitting a node needs an applier; invalidApplier reports the failure when
                     // there is none.
                     if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                        throw null;
                     }
                     composer.startReusableNode();
                     // While inserting, a new node is built from the constructor; during
                     // recomposition the existing node at this position is reused instead.
                     if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                     } else {
                        composer.useNode();
                     }
                     // Node properties are pushed after the node is created or reused, so a later
                     // recomposition updates the same node in place.
                     BreakIteratorUtils.set(composer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
                     BreakIteratorUtils.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                     BreakIteratorUtils.setHash(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                     BreakIteratorUtils.initialize(composer, ComposeNodeFactory.APPLY_DEFERRED);
                     BreakIteratorUtils.set(composer, resolvedModifier, ComposeUiNode.Companion.getSetModifier());
                     // The Spacer is the node's only child, and the node is closed right after it
                     // so that the replace group stays balanced.
                     CardContent.Spacer(0, 1, composer, null);
                     composer.endNode();
                     composer.endReplaceGroup();
                  } else {
                     composer.startReplaceGroup(-1243644858);
                     CardContent.Spacer(0, 0, composer, modifier);
                     composer.endReplaceGroup();
                  }
               } else {
                  composer.skipToGroupEnd();
               }
               return Unit.INSTANCE;
            }
         default:
            {
               Function2 innerContent = (Function2) this.content;
               Composer composer = (Composer) composerArg;
               int changed = (Integer) changedArg;
               if ((changed & 3) != 2 || !composer.getSkipping()) {
                  // The color built from colorValue is provided to the inner content, which runs
                  // through a remembered ContentLambda5 so the lambda instance survives
                  // recompositions.
                  NullableIntUtilsKt.provideSingle(LocalColors.CURRENT.provides(ColorTokens3.fromValue(this.colorValue)),
                          ComposableLambdaKt.rememberComposableLambda(-1072292694, true, new ContentLambda5(innerContent, 3, (byte) 0), composer, 54), composer, 56);
               } else {
                  composer.skipToGroupEnd();
               }
               return Unit.INSTANCE;
            }
      }
   }
}
