/*
 * Serves two roles, chosen by kind and both driven by the action function. Kind 0 is composable
 * content: unless the call can be skipped, it emits a full-width padded column with an uppercased
 * challenge_progress title, a centred dash, the challenge tracker image, the leaderboard_error
 * message and a try-again button whose click runs action. Any other kind is a layout measure
 * block: action supplies a Dp size, which is converted to pixels, fitted to the incoming
 * constraints and used to measure the single child, and the layout takes that child's size.
 * Remembered slots keep the semantics lambdas and the click callback across recompositions.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package com.bellavia

import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle as TextStyleCopier
import com.bellavia.TextComposables as TextComposable
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Modifier
import com.bellavia.ordering.R
import java.util.Locale
import androidx.compose.ui.unit.Dp as DpValue

class ChallengeErrorCardLambda(
	@JvmField val kind: Int,
	@JvmField val action: Function0<Any?>
) : Function3<Any?, Any?, Any?, Any?> {

	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
		return when (kind) {
			0 -> {
				// error card content shown when the challenge progress could not be loaded
				val composer = p2 as Composer
				val flags = p3 as Int
				// The card is skipped only when flags and 0x11 equals 16 while the composer is
				// skipping; for example flags 16 with skipping set skips, while flags 17 always
				// recomposes.
				if ((flags and 0x11) != 16 || !composer.skipping) {
					val modifier = Modifier
					val fullWidth: Modifier = ModifiersKt.fillMaxWidth(modifier, 1.0f)
					// The same 24 value sets the column padding, the gaps between parts and the
					// button setting below.
					val spacing = 24f
					val padded: Modifier = TransportManager3.padding(fullWidth, 0.0f, spacing, 1)
					val alignment = ExtrasColors.horizontalAlignment
					val measurePolicy = Column.columnMeasurePolicy(Arrangements.verticalArrangement, alignment, composer, 48)
					val keyHash = composer.compoundKeyHash.hashCode()
					val localMap = composer.currentCompositionLocalMap
					val materialized: Modifier = composer.materialize(padded)
					val factory = ComposeUiNode.Constructor
					// Emitting a node needs an applier, and the call cannot go on without one.
					if (composer.applier == null) {
						invalidApplier()
						throw NullPointerException()
					}
					// emit the column node and apply its settings
					composer.startReusableNode()
					// A new node is created from ComposeUiNode.Constructor only while inserting;
					// on recomposition the existing node is reused.
					if (composer.inserting) {
						composer.createNode(factory)
					} else {
						composer.useNode()
					}
					// Measure policy, composition locals, key hash and modifier are written onto
					// the node being emitted before its children are added.
					Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
					Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
					Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
					NodeUpdater.invokeOnNode(composer, UiNodeHooks.nodeCallback)
					Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
					val localized = StringResources.stringResource(composer, R.string.challenge_progress)
					// Locale.ROOT keeps the uppercase title the same on every device locale, for
					// example avoiding Turkish dotted-I rules.
					val uppercase = localized.uppercase(Locale.ROOT)
					val typographyLocal = ComposeScreen.typographyLocal
					TextComposable.text(
						uppercase, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
						ProvidedTypography.resolve((composer.consume(typographyLocal) as ChipotleTypography).labelStyle),
						composer, 0, 0, 131070
					)
					Spacers.spacer(composer, ModifiersKt.height(modifier, 8f))
					TextComposable.text(
						"--", null, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null,
						(composer.consume(typographyLocal) as ChipotleTypography).bodyStyle,
						composer, 6, 0, 130046
					)
					Spacers.spacer(composer, ModifiersKt.height(modifier, spacing))
					val iconModifier = TransportManager3.padding(ModifiersKt.fillMaxWidth(modifier, 1.0f), 47f, 0.0f, 2)
					// Composer.Empty means this slot holds nothing yet, so the SemanticsLambda is
					// created once and reused on later recompositions.
					var iconSemantics = composer.rememberedValue()
					val empty = Composer.Empty
					if (iconSemantics === empty) {
						iconSemantics = SemanticsLambda(6)
						composer.updateRememberedValue(iconSemantics)
					}
					val clickableModifier = ClickableModifiers.withSemantics(iconModifier, false, iconSemantics as Function1<Any?, Unit>)
					val iconPainter = PainterResources.painterResource(R.drawable.ic_error_challenge_tracker, 6, composer)
					Images.image(
						iconPainter, "Challenge Tracker Image", clickableModifier, null, ConfigSnapshot.imageScale, 0.0f, null, composer, 24632, 104)
					Spacers.spacer(composer, ModifiersKt.height(modifier, spacing))
					val errorModifier = TransportManager3.padding(ModifiersKt.fillMaxWidth(modifier, 1.0f), 72f, 0.0f, 2)
					val errorMessage = StringResources.stringResource(composer, R.string.leaderboard_error)
					val theme = composer.consume(typographyLocal) as ChipotleTypography
					val text = theme.bodyStyle
					val lineHeight = 18.sp
					val fontSize = 13.sp
					// The error style is bodyStyle copied with textColor, a 13 sp size and an 18
					// sp line height.
					val errorStyle = TextStyleCopier.copy(
						text, ColorPalette.textColor, fontSize, null, null, 0L, null, null, null, 0, lineHeight, null, null, 16646140
					)
					TextComposable.text(
						errorMessage, errorModifier, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null,
						errorStyle, composer, 48, 0, 130044
					)
					Spacers.spacer(composer, ModifiersKt.height(modifier, spacing))
					var retrySemantics = composer.rememberedValue()
					if (retrySemantics === empty) {
						retrySemantics = SemanticsLambda(7)
						composer.updateRememberedValue(retrySemantics)
					}
					val refreshModifier = ClickableModifiers.withSemantics(modifier, false, retrySemantics as Function1<Any?, Unit>)
					val retryText = StringResources.stringResource(composer, R.string.try_again)
					val size = ButtonSize.MEDIUM
					val colors = ButtonColors.TRANSPARENT
					val onRetry = action
					val actionChanged = composer.changed(onRetry)
					// the click callback is remembered until the action changes
					var onClick = composer.rememberedValue()
					if (actionChanged || onClick === empty) {
						onClick = ActionLambda(24, onRetry)
						composer.updateRememberedValue(onClick)
					}
					ButtonVisibility.button(
						retryText, onClick as Function0<Any?>, refreshModifier, colors, size, false, false,
						R.drawable.ic_refresh, null, null, null, spacing, null, null, null,
						composer, 12610560, 48, 30560
					)
					// endNode closes the column opened above, so every text, spacer, image and
					// button emitted since then becomes its child.
					composer.endNode()
				} else {
					// A skipped call jumps past the whole group and leaves the previous card in
					// place.
					composer.skipToGroupEnd()
				}
				Unit
			}
			else -> {
				// Here p1 is the layout scope, p2 the child to measure and p3 the incoming
				// constraints.
				val scope = p1 as LayoutScope
				val measurable = p2 as MeasurableNode
				val constraints = p3 as LayoutConstraints
				// action must return a Dp; an Unspecified Dp gives 0 px, otherwise roundToPx
				// converts it (10 dp at density 2.0 gives 20 px) before ConstraintMath.constrain
				// fits it to the constraints.
				val requested = (action.invoke() as DpValue).value
				val packed = constraints.value
				val limit = ConstraintMath.constrain(
					if (DpValue(requested) != DpValue.Unspecified) scope.roundToPx(requested) else 0,
					packed
				)
				// The child is measured with a copy of the incoming constraints that carries the
				// fitted limit, and the layout is then sized exactly to the measured child.
				val placeable = measurable.measure(LayoutConstraints.copy(constraints.value, 0, 0, limit, 0, 11))
				val width = placeable.width
				val height = placeable.height
				val placement = PlaceLambda(placeable, 10)
				scope.layout(width, height, EmptyMaps.EMPTY, placement)
			}
		}
	}
}
