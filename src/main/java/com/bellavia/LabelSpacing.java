/*
 * Builds selectable donation cards in Compose. DonationCard provides a content color and a text
 * style to its slot lambda. DonationSectionCard fills in the default shape and elevation from
 * SelectableCardTokens, resolves the label typography and passes everything to DonationCardContent
 * with repacked changed flags. DonationCardContent picks a container color from enabled and
 * selected, animates elevation from the latest interaction, and draws the card through
 * SelectableComposable with content color and absolute elevation provided. Each composable opens a
 * restart group, skips when its changed bits show no change, and registers a restart block built
 * from its arguments.
 */
package com.bellavia;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;

public abstract class LabelSpacing {
   /**
    * Set to 8 in the static block and used as the second argument of every ListUtils.create call
    * there.
    */
   public static final float defaultSpacing;
   public static final ComposeSpacing defaultShape;

   static {
      defaultSpacing = 8;
      ListUtils.create(2, defaultSpacing);
      // Only this second create result is kept; DonationSectionCard passes it to
      // DonationCardContent as labelShape.
      defaultShape = ListUtils.create(2, defaultSpacing);
      ListUtils.create(2, defaultSpacing);
   }

   public static final void DonationCard(ComposableLambda content, TextStyle textStyle, long contentColor, long primaryColor,
           long secondaryColor, float elevation, SizeProvider shape, Composer composer, int changed) {
      Composer restartComposer = composer.startRestartGroup(-2070754602);
      // Each parameter adds either its changed bit (4, 32, 256, ...) or its unchanged bit (2, 16,
      // 128, ...), one three-bit slot per parameter in order; the three middle slots are compared
      // against null.
      int flags = changed | (restartComposer.changedInstance(content) ? 4 : 2) | (restartComposer.changed(textStyle) ? 32 : 16)
              | (restartComposer.changed(contentColor) ? 256 : 128)
              | (restartComposer.changedInstance(null) ? 2048 : 1024) | (restartComposer.changedInstance(null) ? 16384 : 8192)
              | (restartComposer.changedInstance(null) ? 131072 : 65536) | (restartComposer.changed(primaryColor) ? 1048576 : 524288)
              | (restartComposer.changed(secondaryColor) ? 8388608 : 4194304) | (restartComposer.changed(elevation) ? 67108864 : 33554432)
              | (restartComposer.changed(shape) ? 536870912 : 268435456);
      // Skipping needs every slot to report unchanged and bit 0 clear. With all nine unchanged,
      // the flags are 2+16+128+1024+8192+65536+524288+4194304+33554432+268435456 = 306783378,
      // exactly the masked value checked here.
      if (((0x12492493 & flags) != 306783378 || !restartComposer.getSkipping())) {
         // Content color and text style are provided together, and the card body runs inside a
         // remembered lambda, so elevation, shape, both colors and content reach
         // IconTextFieldSlots.
         NullableIntUtilsKt.provideAll(new ProvidedLocalValue[]{LocalContentColors.LOCAL.provides(new ColorTokens3(contentColor)), TextComposables.LOCAL_STYLE.provides(textStyle)},
                 ComposableLambdaKt.rememberComposableLambda(-668234218, true, new IconTextFieldSlots(elevation, shape, primaryColor, content, secondaryColor), restartComposer, 54), restartComposer, 56);
      } else {
         restartComposer.skipToGroupEnd();
      }
      // A non-null scope gets a restart block built from the same arguments and the caller's
      // original changed value.
      RestartScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.block = new DonationCardRestart(content, textStyle, contentColor, primaryColor, secondaryColor, elevation, shape, changed);
      }
   }

   public static final void DonationSectionCard(boolean selected, Function0 onClick, ComposableLambda content, Modifier modifier,
           boolean enabled, ShapeSpec shape, SelectionColors colors, SelectionElevation elevation, AddOrUpdateMealInput border,
           Composer composer, int changed) {
      Composer restartComposer = composer.startRestartGroup(-1385473344);
      // Only selected, onClick, modifier and colors are asked of the composer; the remaining slots
      // come from the caller's changed value and the fixed constants.
      int flags = changed | (restartComposer.changed(selected) ? 4 : 2) | (restartComposer.changedInstance(onClick) ? 32 : 16)
              | (restartComposer.changed(modifier) ? 2048 : 1024) | 0x5b6000 | (restartComposer.changed(colors) ? 67108864 : 33554432)
              | 0x10000000;
      // Border is tracked in a second flag word, and 0x30 fills its next slot, so (flags1 & 0x13)
      // is 18 (2+16) exactly when border is unchanged and 16 when it changed.
      int flags1 = (restartComposer.changed(border) ? 4 : 2) | 0x30;
      boolean isEnabled = true;
      ShapeSpec resolvedShape;
      SelectionElevation resolvedElevation;
      if (((0x12492493 & flags) != 306783378 || (flags1 & 0x13) != 18 || !restartComposer.getSkipping())) {
         // startDefaults and endDefaults bracket the default-value block so the composer can skip
         // it while the defaults are still valid.
         restartComposer.startDefaults();
         int adjustedFlags;
         // Bit 0 of the caller's changed value together with still-valid defaults means the
         // previous defaults stand, so the passed enabled, shape and elevation are used as given.
         if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
            restartComposer.skipToGroupEnd();
            adjustedFlags = flags & 0x8e3fffff;
            isEnabled = enabled;
            resolvedShape = shape;
            resolvedElevation = elevation;
         } else {
            // Otherwise shape and elevation are rebuilt from SelectableCardTokens; the last
            // SelectionElevation argument repeats the default elevation.
            float spacing = SelectableCardDefaults.SPACING;
            resolvedShape = ShapeTokens.toShape(SelectableCardTokens.SHAPE, restartComposer);
            float defaultElevation = SelectableCardTokens.DEFAULT_ELEVATION;
            float pressedElevation = SelectableCardTokens.PRESSED_ELEVATION;
            float focusedElevation = SelectableCardTokens.FOCUSED_ELEVATION;
            float hoveredElevation = SelectableCardTokens.HOVERED_ELEVATION;
            float draggedElevation = SelectableCardTokens.DRAGGED_ELEVATION;
            resolvedElevation = new SelectionElevation(defaultElevation, pressedElevation, focusedElevation, hoveredElevation,
                    draggedElevation, defaultElevation);
            // The mask 0x8e3fffff clears bits 22–24 and 28–30 before the flags are repacked for
            // DonationCardContent.
            adjustedFlags = flags & 0x8e3fffff;
         }
         restartComposer.endDefaults();
         // The two trailing ints move the caller's bits into DonationCardContent's parameter order
         // and OR in constant bits for the arguments computed here, such as the typography,
         // spacing and defaultShape.
         DonationCardContent(selected, modifier, onClick, isEnabled, content,
                 TypographyResolver.resolve(SelectableCardTokens.LABEL_TYPOGRAPHY, restartComposer), resolvedShape, colors,
                 resolvedElevation, border, SelectableCardDefaults.SPACING, defaultShape, restartComposer,
                 adjustedFlags & 0xe | 0xc00000 | adjustedFlags >> 6 & 0x70 | adjustedFlags << 3 & 0x380 | 0x6186c00,
                 adjustedFlags >> 24 & 0xe | 0x6c00 | flags1 << 6 & 0x380 | 0x30000);
      } else {
         // When skipping, the passed values are kept so that the restart block below still
         // receives them.
         restartComposer.skipToGroupEnd();
         isEnabled = enabled;
         resolvedShape = shape;
         resolvedElevation = elevation;
      }
      RestartScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         // The restart block receives the resolved enabled, shape and elevation rather than the
         // raw arguments, together with the original changed value.
         scope.block = new ContentLambda(selected, onClick, content, modifier, isEnabled, resolvedShape, colors, resolvedElevation,
                 border, changed);
      }
   }

   public static final void DonationCardContent(boolean selected, Modifier modifier, Function0 onClick, boolean enabled,
           ComposableLambda content, TextStyle textStyle, ShapeSpec shape, SelectionColors colors,
           SelectionElevation elevation, AddOrUpdateMealInput border, float spacing, SizeProvider labelShape,
           Composer composer, int changed, int changed1) {
      Composer restartComposer = composer.startRestartGroup(1786844928);
      int flags;
      // A slot is asked of the composer only when the caller left its two bits at zero; otherwise
      // the caller's bits for that argument are kept as passed.
      if ((changed & 6) == 0) {
         flags = (restartComposer.changed(selected) ? 4 : 2) | changed;
      } else {
         flags = changed;
      }
      if ((changed & 0x30) == 0) {
         flags |= restartComposer.changed(modifier) ? 32 : 16;
      }
      if ((changed & 0x180) == 0) {
         flags |= restartComposer.changedInstance(onClick) ? 256 : 128;
      }
      int spacingUnchanged = 1024;
      if ((changed & 0xc00) == 0) {
         flags |= restartComposer.changed(enabled) ? 2048 : 1024;
      }
      int shapeUnchanged = 8192;
      if ((changed & 0x6000) == 0) {
         flags |= restartComposer.changedInstance(content) ? 16384 : 8192;
      }
      int slotUnchanged = 65536;
      if ((changed & 0x30000) == 0) {
         flags |= restartComposer.changed(textStyle) ? 131072 : 65536;
      }
      // These three slots, and the last slot of flags1, are compared against null rather than
      // against an argument.
      if ((changed & 0x180000) == 0) {
         flags |= restartComposer.changedInstance(null) ? 1048576 : 524288;
      }
      if ((changed & 0xc00000) == 0) {
         flags |= restartComposer.changedInstance(null) ? 8388608 : 4194304;
      }
      if ((changed & 0x6000000) == 0) {
         flags |= restartComposer.changedInstance(null) ? 67108864 : 33554432;
      }
      if ((changed & 0x30000000) == 0) {
         flags |= restartComposer.changed(shape) ? 536870912 : 268435456;
      }
      int flags1;
      if ((changed1 & 6) == 0) {
         flags1 = changed1 | (restartComposer.changed(colors) ? 4 : 2);
      } else {
         flags1 = changed1;
      }
      if ((changed1 & 0x30) == 0) {
         flags1 |= restartComposer.changed(elevation) ? 32 : 16;
      }
      if ((changed1 & 0x180) == 0) {
         flags1 |= restartComposer.changed(border) ? 256 : 128;
      }
      if ((changed1 & 0xc00) == 0) {
         flags1 |= restartComposer.changed(spacing) ? 2048 : spacingUnchanged;
      }
      if ((changed1 & 0x6000) == 0) {
         flags1 |= restartComposer.changed(labelShape) ? 16384 : shapeUnchanged;
      }
      if ((changed1 & 0x30000) == 0) {
         flags1 |= restartComposer.changed(null) ? 131072 : slotUnchanged;
      }
      boolean trueValue = true;
      // Skipping needs both words to show every slot unchanged; 74898 is 2+16+128+1024+8192+65536,
      // the unchanged bits of the six flags1 slots.
      if (((0x12492493 & flags) != 306783378 || (flags1 & 0x12493) != 74898 || !restartComposer.getSkipping())) {
         restartComposer.startReplaceGroup(73215547);
         // The interaction source is taken from the slot table, or from rememberInteractionStream
         // while the slot is still empty.
         Object remembered = restartComposer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         InteractionStream interactionSource = (InteractionStream) (remembered == empty ? StringUtils.rememberInteractionStream(restartComposer) : remembered);
         restartComposer.endReplaceGroup();
         // The semantics block is created once and stored, so later recompositions pass the same
         // LambdaDispatcher3 instance to semantics.
         Object semanticsBlock = restartComposer.rememberedValue();
         if (semanticsBlock == empty) {
            semanticsBlock = new LambdaDispatcher3(5);
            restartComposer.updateRememberedValue(semanticsBlock);
         }
         Modifier semanticModifier = ClickableModifiers.semantics(modifier, false, (Function1) semanticsBlock);
         long containerColor;
         // For example, enabled false and selected true gives disabledSelectedColor, while enabled
         // true and selected false gives unselectedColor.
         if (!enabled) {
            if (selected) {
               containerColor = colors.disabledSelectedColor;
            } else {
               containerColor = colors.disabledUnselectedColor;
            }
         } else if (!selected) {
            containerColor = colors.unselectedColor;
         } else {
            containerColor = colors.selectedColor;
         }
         AnimatableValue animatedState;
         // Without an elevation spec, an empty replace group keeps the group structure aligned,
         // and the animated elevation falls back to 0 below.
         if (elevation == null) {
            restartComposer.startReplaceGroup(73531126);
            restartComposer.endReplaceGroup();
            animatedState = null;
         } else {
            restartComposer.startReplaceGroup(-828912021);
            // elevationFlags carries the enabled slot in bits 1–3 and the elevation slot in bits
            // 7–9; only the enabled part is read in the change test below.
            int elevationFlags = flags1 << 3 & 0x380 | flags >> 9 & 0xe;
            Object interactionsObject = restartComposer.rememberedValue();
            if (interactionsObject == empty) {
               interactionsObject = new SnapshotStateList<>();
               restartComposer.updateRememberedValue(interactionsObject);
            }
            SnapshotStateList interactions = (SnapshotStateList) interactionsObject;
            Object stateObject = restartComposer.rememberedValue();
            if (stateObject == empty) {
               stateObject = androidx.compose.runtime.d.j(null);
               restartComposer.updateRememberedValue(stateObject);
            }
            ComposeState lastInteraction = (ComposeState) stateObject;
            // The collecting effect is rebuilt whenever the interaction source changes, so the
            // interactions list is fed from the current source.
            boolean sourceChanged = restartComposer.changed(interactionSource);
            Object collectEffect = restartComposer.rememberedValue();
            if (sourceChanged || collectEffect == empty) {
               collectEffect = new ItemCollectorLambda(interactionSource, interactions, null, 2);
               restartComposer.updateRememberedValue(collectEffect);
            }
            ScanFabListComponents.launchedEffect(restartComposer, interactionSource, (Function2) collectEffect);
            // The newest interaction in the list decides the target; with no interactions,
            // lastOrNull gives null and the default elevation applies.
            CallbackMarker interaction = (CallbackMarker) CollectionsKt.lastOrNull(interactions);
            float targetElevation;
            // Disabled overrides any interaction; after that, the interaction classes are checked
            // in the order pressed, hovered, focused and dragged.
            if (!enabled) {
               targetElevation = elevation.disabledElevation;
            } else if (interaction instanceof PageRequest) {
               targetElevation = elevation.pressedElevation;
            } else if (interaction instanceof NoOpCallback2) {
               targetElevation = elevation.hoveredElevation;
            } else if (interaction instanceof NoOpMarker2) {
               targetElevation = elevation.focusedElevation;
            } else if (interaction instanceof DragMarker) {
               targetElevation = elevation.draggedElevation;
            } else {
               targetElevation = elevation.defaultElevation;
            }
            // The animatable is created once with the first target; later targets reach it through
            // the effect below rather than through a new instance.
            Object animatableObject = restartComposer.rememberedValue();
            if (animatableObject == empty) {
               animatableObject = new AnimationController(new DpValue(targetElevation), ComposeModifierChain.THEME_PAIR_3, null, 12);
               restartComposer.updateRememberedValue(animatableObject);
            }
            AnimationController animatable = (AnimationController) animatableObject;
            DpValue target = new DpValue(targetElevation);
            // The effect is rebuilt when the animatable, the target or the interaction changes, or
            // when enabled changes as allowed by its slot bits. The non-short-circuit | makes
            // every changed call run, so the slot reads stay in the same order.
            boolean animationChanged = restartComposer.changedInstance(animatable) | restartComposer.changed(targetElevation)
                    | (((elevationFlags & 0xe ^ 6) <= 4 || !restartComposer.changed(enabled)) && (elevationFlags & 6) != 4 ? false : trueValue) | restartComposer.changedInstance(interaction);
            Object animateEffect = restartComposer.rememberedValue();
            AnimationController effectAnimatable;
            if (!animationChanged && animateEffect != empty) {
               effectAnimatable = animatable;
            } else {
               AnimatedSelectionLambda animateBlock = new AnimatedSelectionLambda(effectAnimatable = animatable, targetElevation, enabled, interaction, lastInteraction, null);
               restartComposer.updateRememberedValue(animateBlock);
               animateEffect = animateBlock;
            }
            // The effect is keyed on the target DpValue, so a new target restarts it, while an
            // unchanged target leaves the running animation alone.
            ScanFabListComponents.launchedEffect(restartComposer, target, (Function2) animateEffect);
            animatedState = effectAnimatable.state;
            restartComposer.endReplaceGroup();
         }
         // Reads the animatable's current value through its state holder; the value is 0 when
         // there is no elevation spec.
         float animatedElevation = animatedState != null ? ((DpValue) ((MutableState) animatedState.holder).getValue()).value : 0;
         ComposableLambda buttonContent = ComposableLambdaKt.rememberComposableLambda(-990050154, true, new ButtonContentLambda(colors, enabled, selected, content, textStyle, spacing, labelShape), restartComposer, 54);
         ProvidableLocal elevationLocal = ElevationLocals.ABSOLUTE_ELEVATION;
         long resolvedColor = ColorResolver.resolve(containerColor, restartComposer);
         float extraElevation = 0;
         // The empty replace group in the else branch keeps the group structure the same on both
         // branches.
         if (interactionSource == null) {
            restartComposer.startReplaceGroup(1528143336);
            Object rememberedSource = restartComposer.rememberedValue();
            interactionSource = (InteractionStream) (rememberedSource == empty ? StringUtils.rememberInteractionStream(restartComposer) : rememberedSource);
            restartComposer.endReplaceGroup();
         } else {
            restartComposer.startReplaceGroup(-227800369);
            restartComposer.endReplaceGroup();
         }
         ProvidedLocalValue[] values = new ProvidedLocalValue[2];
         ProvidableLocal absoluteElevationLocal = ElevationLocals.ABSOLUTE_ELEVATION;
         // Absolute elevation is the enclosing value plus extraElevation, which is 0 here, so the
         // provided value equals the inherited one.
         float absoluteElevation = ((DpValue) restartComposer.consume(absoluteElevationLocal)).value + extraElevation;
         values[0] = LocalContentColors.LOCAL.provides(new ColorTokens3(resolvedColor));
         values[1] = absoluteElevationLocal.provides(new DpValue(absoluteElevation));
         // The content color, resolved from the container color, and the absolute elevation are
         // provided to SelectableComposable, which also receives the modifier, shape, border,
         // click handling and the animated elevation.
         NullableIntUtilsKt.provideAll(values,
                 ComposableLambdaKt.rememberComposableLambda(1508735219, true, new SelectableComposable(semanticModifier, shape, containerColor, absoluteElevation, border, selected, interactionSource, enabled, onClick, animatedElevation, buttonContent),
                 restartComposer, 54), restartComposer, 56);
      } else {
         restartComposer.skipToGroupEnd();
      }
      RestartScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.block = new DonationCardContentRestart(selected, modifier, onClick, enabled, content, textStyle, shape, colors, elevation, border, spacing, labelShape, changed, changed1);
      }
   }
}
