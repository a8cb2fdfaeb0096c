/*
 * Stores the arguments of one of two composable calls in a single Kotlin two-argument function, so
 * the call can be made again later with a given Composer. The variant field picks the call: 0
 * invokes LabeledInput and 1 invokes TextInput. Both constructors write into the same Object
 * fields, whose names mostly don't describe what variant 0 puts there. invoke casts each field
 * back to the type its constructor stored, so its cast lists must stay in step with the
 * constructors.
 */
package com.bellavia;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeCallback implements Function2 {
   /**
    * The fields are shared by both variants; for example, colors holds the AttachedAlignment in
    * variant 0 but the VersatileDelegate in variant 1, and keyboardOptions holds either the
    * options function or the TextStyle.
    */
   public final Function2 content;
   public final FieldInteraction interactionSource;
   public final Object label;
   /**
    * Variant 0 keeps its two Compose changed-flag masks here, and variant 1 keeps its real line
    * limits.
    */
   public final int maxLines;
   public final int minLines;
   public final Object state;
   public final Object textStyle;
   public final Object trailingIcon;
   public final Object colors;
   public final Object keyboardOptions;
   public final Object modifier;
   public final Object shape;
   public final boolean enabled;
   public final int variant;

   public ComposeCallback(ButtonStyle2 style, CharSequence text, Function2 content, AttachedAlignment alignment, Function3 trailing, Function2 modifierContent, boolean enabled, FieldShape fieldShape, SizeProvider sizeProvider, FieldInteraction interaction, Function2 options, int changed, int changed1) {
      this.variant = 0;
      this.state = style;
      this.label = text;
      this.content = content;
      this.colors = alignment;
      this.trailingIcon = trailing;
      this.modifier = modifierContent;
      this.enabled = enabled;
      this.shape = fieldShape;
      this.textStyle = sizeProvider;
      this.interactionSource = interaction;
      this.keyboardOptions = options;
      this.minLines = changed;
      this.maxLines = changed1;
   }

   public ComposeCallback(String value, Function1 onValueChange, Modifier fieldModifier, boolean enabled, TextStyle styleCopier, Function2 content, VersatileDelegate delegate, InputOptions inputOptions, InputShape inputShape, int minLines, int maxLines, MeasureFactory measureFactory, FieldInteraction interaction, int mask) {
      this.variant = 1;
      this.state = value;
      this.label = onValueChange;
      this.modifier = fieldModifier;
      this.enabled = enabled;
      this.keyboardOptions = styleCopier;
      this.content = content;
      this.colors = delegate;
      this.trailingIcon = inputOptions;
      this.shape = inputShape;
      this.minLines = minLines;
      this.maxLines = maxLines;
      this.textStyle = measureFactory;
      this.interactionSource = interaction;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Only the constructors set variant, to 0 or 1, so the default branch is the TextInput call.
      switch (this.variant) {
         case 0: {
            ButtonStyle2 style = (ButtonStyle2) this.state;
            CharSequence text = (CharSequence) this.label;
            AttachedAlignment alignment = (AttachedAlignment) this.colors;
            Function3 trailing = (Function3) this.trailingIcon;
            Function2 modifierContent = (Function2) this.modifier;
            FieldShape fieldShape = (FieldShape) this.shape;
            SizeProvider sizeProvider = (SizeProvider) this.textStyle;
            Function2 options = (Function2) this.keyboardOptions;
            // changedArg is cast to Integer and null-checked through getClass, but its value is
            // not used; the stored masks are used instead.
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).getClass();
            // updateChangedFlags recomputes the stored masks for the new call. OR-ing in 1 sets
            // bit 0, which Compose reads as a request to force recomposition instead of skipping.
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.minLines | 1);
            int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.maxLines);
            LabeledInputKt.LabeledInput(style, text, this.content, alignment, trailing, modifierContent, this.enabled, fieldShape, sizeProvider, this.interactionSource, options, composer, changed, changed1);
            return Unit.INSTANCE;
         }
         default: {
            String value = (String) this.state;
            Function1 onValueChange = (Function1) this.label;
            Modifier fieldModifier = (Modifier) this.modifier;
            TextStyle styleCopier = (TextStyle) this.keyboardOptions;
            VersatileDelegate delegate = (VersatileDelegate) this.colors;
            InputOptions inputOptions = (InputOptions) this.trailingIcon;
            InputShape inputShape = (InputShape) this.shape;
            MeasureFactory measureFactory = (MeasureFactory) this.textStyle;
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).getClass();
            // TextInput gets a constant mask instead of a stored one, so every repeat of this call
            // passes the same flags.
            int changed = RecomposeScopeImplKt.updateChangedFlags(12582913);
            TextInputKt.TextInput(value, onValueChange, fieldModifier, this.enabled, styleCopier, this.content, delegate, inputOptions, inputShape, this.minLines, this.maxLines, measureFactory, this.interactionSource, composer, changed);
            return Unit.INSTANCE;
         }
      }
   }
}
