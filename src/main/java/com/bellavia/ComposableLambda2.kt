/*
 * Renders one of four Compose UI pieces from a single Function3 object, or for one case builds a
 * Modifier, with the kind field picking the branch inside invoke. Each call passes a scope, a
 * Composer and an Int of change flags as untyped arguments, and the branch casts them to the types
 * it needs. The field captured supplies the branch's data, and enabled switches one detail that
 * differs by branch. The layout branches emit each node in a fixed order: read the measure policy,
 * key hash, composition locals and materialized modifier; start or reuse a node; apply those four
 * values through Updater; emit children; then end the node. Every startReplaceGroup has a matching
 * endReplaceGroup on both sides of each condition, so the group structure stays balanced across
 * recompositions.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package com.bellavia

import androidx.compose.foundation.layout.ColumnScope as CardScope
import com.bellavia.TextComposables as Texts
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import android.content.Context
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import java.util.Locale
import androidx.compose.ui.graphics.Color as ColorValue

/**
 * Holds its inputs in three fields exposed as plain JVM fields. invoke dispatches on kind: 0 draws
 * an offer row with an optional overlay, 1 returns a highlight draw Modifier, 2 draws a message
 * box, and any other value draws a text label.
 */
class ComposableLambda2 : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the invoke branch. Every value other than 0, 1 and 2 falls to the label branch,
     * which casts captured to String.
     */
    @JvmField
    val kind: Int

    /**
     * Each branch casts this to its own type: RewardsExchangeOffers for 0, Function0 for 1,
     * nullable MessageState for 2 and String otherwise. If captured does not match the chosen
     * kind, the cast throws ClassCastException.
     */
    @JvmField
    val captured: Any?

    @JvmField
    val enabled: Boolean

    /**
     * Both constructors set the same three fields and differ only in parameter order, so callers
     * may use either as long as captured matches kind.
     */
    constructor(captured: Any?, enabled: Boolean, kind: Int) {
        this.kind = kind
        this.captured = captured
        this.enabled = enabled
    }

    constructor(enabled: Boolean, captured: Any?, kind: Int) {
        this.kind = kind
        this.enabled = enabled
        this.captured = captured
    }

    /**
     * Returns a Modifier only for kind 1 and Unit for the others. Every branch casts flags to Int,
     * so a non-Int argument throws even in branches 1 and 2, which never read the value.
     */
    override fun invoke(scope: Any?, composerValue: Any?, flags: Any?): Any? {
        when (this.kind) {
            0 -> {
                val offer = this.captured as RewardsExchangeOffers
                scope as CardScope
                val composer = composerValue as Composer
                val intValue = flags as Int
                // The body is skipped only when flags masked with 0x11 equals 16 and the composer
                // reports skipping. For example, flags 16 gives 16 and 0x11 = 16, so the body may
                // skip. Flags 17 gives 17, so the body always recomposes.
                if ((intValue and 0x11) != 16 || !composer.skipping) {
                    val start: HorizontalArrangement = Arrangement.Start
                    val rowAlignment: VerticalAlignment = Alignments.rowVertical
                    // The row policy uses Arrangement.Start and the row vertical alignment. start
                    // and rowAlignment are reused later for the favorite badge row, so both rows
                    // lay out the same way.
                    val rowPolicy: RowPolicy = RowPolicies.rowMeasurePolicy(start, rowAlignment, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap: LocalMap = composer.currentCompositionLocalMap
                    val root: Modifier = Modifier
                    // materialize resolves the plain Modifier against the current composition
                    // before it is set on the node.
                    val rowModifier: Modifier = composer.materialize(root)
                    val nodeFactory: NodeConstructor = ComposeUiNode.Constructor
                    // Emit the outer row node
                    if (composer.applier == null) {
                        // Reached only when the composer has no applier, so a node is never
                        // created without an applier to attach it to.
                        invalidApplier()
                    }
                    // Opens the outer row node. createNode builds a new node while inserting, and
                    // useNode reuses the existing one on recomposition. The second of the two
                    // endNode calls after the column content closes it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val policySetter: NodeSetter = ComposeUiNode.SetMeasurePolicy
                    // These four Updater calls apply to the node just started, each through its
                    // ComposeUiNode setter. The same setter values are reused for every later node
                    // in this branch.
                    Updater<ComposeUiNode>(composer).set(rowPolicy, policySetter)
                    val localMapSetter: NodeSetter = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, localMapSetter)
                    val keyHashValue: Int? = keyHash
                    val keyHashSetter: NodeSetter = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(keyHashValue, keyHashSetter)
                    // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                    val modifierSetter: NodeSetter = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(rowModifier, modifierSetter)
                    // The image is a 125 dp square aligned in the row scope. Its request takes
                    // data from the offer's imageUrl and the Context from the composition locals.
                    val imageSize: Modifier = root.size(Dp(125f))
                    val rowScope: RowScopeImpl = RowScopeImpl.instance
                    val imageModifier: Modifier = rowScope.aligned(imageSize)
                    val request = ImageRequestBuilder(composer.consume(AndroidLocals.localContext) as Context)
                    request.data = offer.imageUrl
                    request.applyDefaults()
                    request.allowHardware = false
                    AsyncImages.asyncImage(request.build(), imageModifier, ContentScales.imageScale, composer, 48)
                    // The info column is weighted 1.0f through rowScope.weight and wrapped by
                    // SizeModifiers.wrapContent. Its own node then uses the column policy built
                    // from Arrangement.Top.
                    val infoModifier: Modifier = rowScope.aligned(SizeModifiers.wrapContent(rowScope.weight(root, 1.0f, true), null, 3))
                    val columnPolicy: ColumnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Top, Alignments.columnHorizontal, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash.hashCode()
                    val columnLocalMap: LocalMap = composer.currentCompositionLocalMap
                    val columnModifier: Modifier = composer.materialize(infoModifier)
                    // Emit the info column node
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, policySetter)
                    Updater<ComposeUiNode>(composer).set(columnLocalMap, localMapSetter)
                    Updater<ComposeUiNode>(composer).set(columnKeyHash, keyHashSetter)
                    Updater<ComposeUiNode>(composer).set(columnModifier, modifierSetter)
                    // Only favorite offers get the badge row. The empty group in the else branch
                    // keeps a distinct group key, so when isFavorite changes between compositions
                    // the composer replaces the badge instead of reusing its slots.
                    if (offer.isFavorite) {
                        composer.startReplaceGroup(-101866879)
                        val favoritePolicy: RowPolicy = RowPolicies.rowMeasurePolicy(start, rowAlignment, composer, 0)
                        val favoriteKeyHash = composer.compoundKeyHash.hashCode()
                        val favoriteLocalMap: LocalMap = composer.currentCompositionLocalMap
                        val favoriteModifier: Modifier = composer.materialize(root)
                        // Emit the favorite badge row node
                        if (composer.applier == null) {
                            invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(favoritePolicy, policySetter)
                        Updater<ComposeUiNode>(composer).set(favoriteLocalMap, localMapSetter)
                        Updater<ComposeUiNode>(composer).set(favoriteKeyHash, keyHashSetter)
                        Updater<ComposeUiNode>(composer).set(favoriteModifier, modifierSetter)
                        val starModifier: Modifier = rowScope.aligned(root.size(Dp(16f)))
                        // Draws the ic_star_red drawable at 16 dp with a null content description,
                        // ahead of the label in the badge row.
                        Images.image(Painters.painterResource(R.drawable.ic_star_red, 6, composer), null, starModifier,
                                null, null, 0.0f, null, composer, 56, 120)
                        val labelModifier: Modifier = rowScope.aligned(root)
                        // Uppercases the label with Locale.ROOT, so the casing does not vary with
                        // the device locale. Its style is the typography's favoriteStyle merged
                        // with BrandColors.favoriteLabel.
                        val label = StringResources.string(composer, R.string.favorite).uppercase(Locale.ROOT)
                        Texts.text(label, labelModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                (composer.consume(TypographyLocals.localTypography) as TypographySet).favoriteStyle.merge(TextSpec(BrandColors.favoriteLabel)),
                                composer, 0, 0, 131068)
                        // Closes the badge row node before its replace group ends, so the node
                        // stays nested inside the group.
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-100936631)
                        composer.endReplaceGroup()
                    }
                    val title = offer.title
                    // A null title renders as an empty string. It is uppercased with Locale.ROOT,
                    // the same way as the badge label.
                    val titleText = (title ?: "").uppercase(Locale.ROOT)
                    val typographyLocal: LocalKey = TypographyLocals.localTypography
                    Texts.text(titleText, root, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (composer.consume(typographyLocal) as TypographySet).titleStyle,
                            composer, 48, 0, 131068)
                    // A 4 dp spacer separates the title from the points line.
                    Spacers.spacer(composer, root.size(Dp(4f)))
                    val points = offer.points
                    // A null points value is shown as 0 through the x_points format string.
                    Texts.text(StringResources.formatted(R.string.x_points,
                            arrayOf<Any?>(points ?: 0), composer), root, 0L, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, (composer.consume(typographyLocal) as TypographySet).pointsStyle, composer, 48, 0, 131068)
                    // The first endNode closes the info column and the second closes the outer
                    // row. The overlay emitted below is therefore a sibling of the row in the card
                    // scope, not a child of it.
                    composer.endNode()
                    composer.endNode()
                    // When enabled, a childless box is emitted that fills the maximum size and
                    // carries a vertical gradient built from the two colors. Otherwise an empty
                    // group holds its place.
                    if (this.enabled) {
                        composer.startReplaceGroup(1661197922)
                        val fill: FillModifier = SizeModifiers.fillMax
                        val colors = arrayOfNulls<ColorValue>(2)
                        val transparentWhite: Long = ColorMath.fromArgb(16777215)
                        colors[0] = ColorValue(transparentWhite)
                        val white: Long = ColorMath.fromLong(4294967295L)
                        colors[1] = ColorValue(white)
                        val overlayModifier: Modifier = Backgrounds.brushBackground(fill, Brushes.verticalGradient(UiUtils.toList(colors)))
                        val boxPolicy: MeasurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.boxContent, false)
                        val overlayKeyHash = composer.compoundKeyHash.hashCode()
                        val overlayLocalMap: LocalMap = composer.currentCompositionLocalMap
                        val overlayMaterialized: Modifier = composer.materialize(overlayModifier)
                        // Emit the gradient overlay box node
                        if (composer.applier == null) {
                            invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(boxPolicy, policySetter)
                        Updater<ComposeUiNode>(composer).set(overlayLocalMap, localMapSetter)
                        Updater<ComposeUiNode>(composer).set(overlayKeyHash, keyHashSetter)
                        Updater<ComposeUiNode>(composer).set(overlayMaterialized, modifierSetter)
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1661610191)
                        composer.endReplaceGroup()
                    }
                } else {
                    // Leaves the nodes emitted earlier untouched when the skip test passes.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val action = this.captured as Function0<*>
                val modifier = scope as Modifier
                val composer = composerValue as Composer
                flags as Int
                // The whole branch runs inside one replace group. It never checks flags or
                // skipping, so it runs on every invocation.
                composer.startReplaceGroup(-196777734)
                val color = (composer.consume(HighlightLocals.localHighlight) as Highlight).color
                // The changed results are combined with or, which does not short-circuit. Every
                // changed call therefore runs and records its input each time, keeping the
                // composer's slots aligned.
                val changed = composer.changed(color) or composer.changed(action)
                val isEnabled = this.enabled
                val changedAll = changed or composer.changed(isEnabled)
                var block = composer.rememberedValue()
                // Cache the draw block until its inputs change
                if (changedAll || block === SlotEmpty.value) {
                    block = HighlightDrawer(color, action, isEnabled)
                    composer.updateRememberedValue(block)
                }
                // Draws the remembered block over the incoming modifier. The cast to Function1
                // relies on the slot holding the HighlightDrawer stored above.
                val result: Modifier = ComposedModifiers.drawWith(modifier, block as Function1<*, *>)
                composer.endReplaceGroup()
                return result
            }
            2 -> {
                // state may be null, and a null state is handled the same as a state with no
                // message.
                val state = this.captured as MessageState?
                scope as VisibilityScope
                val composer = composerValue as Composer
                flags as Int
                // The same padding value is used inside the rounded clip and again by paddingOf
                // around the background.
                val padding = 8f
                var textModifier: Modifier = Modifier
                val clipped: Modifier = Clips.clip(UiUtils.padding(textModifier, padding), Shapes.rounded)
                val colorsLocal: LocalKey = ColorLocals.localColors
                // Draws the color scheme's background over the clipped, padded modifier, then
                // wraps it in paddingOf.
                val boxModifier: Modifier = UiUtils.paddingOf(Backgrounds.colorBackground(clipped, (composer.consume(colorsLocal) as AppColorScheme).background, ComposedModifiers.defaultShape), padding, 4)
                val boxPolicy: MeasurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.boxContent, false)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap: LocalMap = composer.currentCompositionLocalMap
                val materialized: Modifier = composer.materialize(boxModifier)
                val nodeFactory: NodeConstructor = ComposeUiNode.Constructor
                val applier: Applier<*>? = composer.applier
                // Emit the message box node
                if (applier == null) {
                    invalidApplier()
                }
                // Opens the message box node. The text emitted below is its only child, and
                // endNode at the end of the branch closes it.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                val holder: StringResourceHolder?
                if (state != null) {
                    holder = state.message
                } else {
                    holder = null
                }
                var text: String?
                if (holder == null) {
                    composer.startReplaceGroup(-1577440188)
                    composer.endReplaceGroup()
                    text = null
                } else {
                    composer.startReplaceGroup(364756829)
                    text = holder.asString(composer.consume(AndroidLocals.localContext) as Context)
                    composer.endReplaceGroup()
                }
                // A missing message becomes an empty string, so the text node is still emitted and
                // keeps the box's layout.
                if (text == null) {
                    text = ""
                }
                val textColor: Long
                // The text color is BrandColors.messageColor when a message exists and the
                // scheme's content color otherwise. This repeats the null test on state.message,
                // so both choices follow the same case as the text.
                if (state?.message != null) {
                    composer.startReplaceGroup(364761355)
                    composer.endReplaceGroup()
                    textColor = BrandColors.messageColor
                } else {
                    composer.startReplaceGroup(364765606)
                    textColor = (composer.consume(colorsLocal) as AppColorScheme).content
                    composer.endReplaceGroup()
                }
                // Copies the typography's messageStyle with FontWeights.labelWeight and leaves the
                // other style fields unchanged.
                val messageStyle: TextSpec = (composer.consume(TypographyLocals.localTypography) as TypographySet).messageStyle.copy(fontWeight = FontWeights.labelWeight)
                // When enabled, the text modifier gains a placeholder using LoadingEffects.effect.
                // Each branch opens its own group key, and the single endReplaceGroup below closes
                // whichever one was opened.
                if (this.enabled) {
                    composer.startReplaceGroup(364771128)
                    textModifier = Placeholders.placeholder(textModifier, LoadingEffects.effect, composer, 54)
                } else {
                    composer.startReplaceGroup(364773095)
                }
                composer.endReplaceGroup()
                Texts.text(text, textModifier, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0, 131064)
                composer.endNode()
                return Unit
            }
            else -> {
                // The label branch uses the same flags skip test as kind 0.
                val label = this.captured as String
                scope as RowContentScope
                val composer = composerValue as Composer
                val intValue = flags as Int
                if ((intValue and 0x11) != 16 || !composer.skipping) {
                    val buttonStyle: TextSpec = (composer.consume(TypographyLocals.localTypography) as TypographySet).buttonStyle
                    val color: Long
                    // Enabled labels use the scheme's content color and disabled labels use
                    // BrandColors.disabledText. Each branch opens its own replace group, so
                    // switching enabled replaces only this group.
                    if (this.enabled) {
                        composer.startReplaceGroup(163368273)
                        color = (composer.consume(ColorLocals.localColors) as AppColorScheme).content
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(163368923)
                        composer.endReplaceGroup()
                        color = BrandColors.disabledText
                    }
                    // Passes null for the modifier and the button style from the typography set.
                    Texts.text(label, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, buttonStyle, composer, 0, 0, 131066)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
