/*
 * Supplies three composable bodies through one Function3. p1 is always the Composer, p2 the
 * changed flags and p0 a scope, each read only where a branch needs it. Kinds 0 and 1 emit layout
 * nodes by hand in a fixed order: they check the applier, start a reusable node, create it while
 * inserting or reuse it otherwise, set measure policy, composition locals, key hash and modifier
 * through Updater, emit children, then end the node. The default kind wraps caller content between
 * a section title and a divider.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.ui.materialize
import androidx.compose.ui.text.style.TextAlign
import com.bellavia.TextComposables as TextComposable
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import java.util.Locale

/**
 * [kind] 0 renders the points header, 1 renders the locations-visited card,
 * anything else renders a titled list item around [content].
 */
class RewardsPointsContent(
    val content: Any,
    val value: Int,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * This constructor fixes kind at 2, so it always builds the titled wrapper, with value used as
     * the title's string resource id.
     */
    constructor(value: Int, content: Function3<*, *, *, *>) :
            this(content, value, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        // content and value change meaning with kind. Kind 0 reads a String title and a points
        // count, kind 1 a Modifier and the number shown after the label, and any other kind an
        // inner lambda and a string resource id. A content of the wrong type throws
        // ClassCastException.
        when (kind) {
            0 -> {
                // Kind 0 reads no flags and has no skip check, so it composes in full every time
                // it is invoked.
                val s = content as String
                val composer = p1 as Composer
                val alignment = ExtrasColors.headerAlignment
                val measurePolicy =
                    ColumnPolicies.create(Arrangements.headerArrangement, alignment, composer, 48)
                val hashCode = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val b1 = Modifier
                val modifier2 = composer.materialize(b1)
                val factory = ComposeUiNode.Constructor
                // The applier check comes first, and createNode or useNode must run before the
                // Updater calls, which write into that node.
                if (composer.applier == null) {
                    invalidApplier()
                }
                // This startReusableNode is matched by the endNode at the end of the branch; the
                // two texts below become children of this node.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).set(modifier2, ComposeUiNode.SetModifier)
                // Both texts read the same typography local. The title uses headline1XXSmall with
                // the title color, and the subtitle uses a bodySmall copy with the subtitle color
                // and emphasis weight.
                val typographyKey = ComposeScreen.localTypography
                val headerStyle = (composer.consume(typographyKey) as AppTypography).headline1XXSmall
                val headerColor = ColorTokens.titleText
                TextComposable.text(
                    s,
                    DataSourceHolder.withPlacement(b1, BoxStyles.titlePlacement, composer, 54),
                    headerColor,
                    0L,
                    null,
                    0L,
                    TextAlign.Center,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    headerStyle,
                    composer,
                    384,
                    0,
                    130040
                )
                // value passes through ViewModelScopes.formatNumber before it fills the points
                // string, so that helper decides how the number looks.
                val s1 = StringResources.formatted(
                    com.bellavia.ordering.R.string.rewards_exchange_youve_got_points,
                    arrayOf(
                        ViewModelScopes.formatNumber(value)
                    ),
                    composer
                )
                val subtitleStyle = ContentState.copyWith(
                    (composer.consume(typographyKey) as AppTypography).bodySmall,
                    ColorTokens.subtitleText,
                    0L,
                    FontWeights.emphasis,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0,
                    0L,
                    null,
                    null,
                    16777210
                )
                TextComposable.text(
                    s1,
                    DataSourceHolder.withPlacement(b1, BoxStyles.subtitlePlacement, composer, 54),
                    0L,
                    0L,
                    null,
                    0L,
                    TextAlign.Center,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    subtitleStyle,
                    composer,
                    0,
                    0,
                    130044
                )
                composer.endNode()
            }

            1 -> {
                val modifier = content as Modifier
                val composer = p1 as Composer
                val flags = p2 as Int
                // The branch skips only when flags masked with 0x11 give 16 and the composer
                // reports skipping. Example: flags 16 with skipping true jumps to skipToGroupEnd,
                // while flags 17 masks to 17 and the card is composed.
                if (((flags and 0x11) != 16 || !composer.skipping)) {
                    val arrangement = Arrangements.cardArrangement
                    // The column's height comes from its content's maximum intrinsic height, not
                    // only from the incoming constraints.
                    val sizedModifier = IntrinsicModifiers.height(modifier, IntrinsicSizeMode.Max)
                    val measurePolicy =
                        ColumnPolicies.create(arrangement, ExtrasColors.cardAlignment, composer, 6)
                    val hashCode = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(sizedModifier)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The Updater setters are kept in locals so the nested row below reuses the
                    // same four.
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(hashCode, setKeyHash)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    val b1 = Modifier
                    val padding = 16f
                    val imagePadding = ListUtils.padding(b1, padding, 10f, 21f, 0.0f, 8)
                    val imageModifier = LayoutHelpers.align(ExtrasColors.headerAlignment, imagePadding)
                    // The image sits in the outer column, aligned with the header alignment, above
                    // the label row.
                    ImageComposable.image(
                        PainterResources.painter(com.bellavia.ordering.R.drawable.ic_curbside_pickup, 6, composer),
                        "store image",
                        imageModifier,
                        null,
                        ContentScales.cardImage,
                        0.0f,
                        null,
                        composer,
                        24632,
                        104
                    )
                    // A second node nested in the column holds the label and count as a full-width
                    // row, opened with the same create-or-reuse steps.
                    val rowModifier = WidthModifiers.fillWidth(ListUtils.padding(b1, padding, 0.0f, padding, padding, 2), 1.0f)
                    val rowPolicy = RowPolicies.measurePolicy(arrangement, ExtrasColors.rowAlignment, composer, 54)
                    val rowHashCode = composer.compoundKeyHash
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocalMap)
                    // Unlike the column, the row's key hash is set through
                    // LayoutHelpers.updateNode instead of Updater.set.
                    LayoutHelpers.updateNode(rowHashCode, composer, setKeyHash, composer, applyOnReuse)
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    // Locale.ROOT keeps the uppercase result the same on every device locale, so
                    // for example a Turkish locale does not turn i into a dotted capital.
                    val label = StringResources.stringResource(composer, com.bellavia.ordering.R.string.locations_visited)
                        .uppercase(Locale.ROOT)
                    val labelStyle = ContentState.copyWith(
                        TextStyles.labelStyle,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        TextUnits.sp(15),
                        null,
                        null,
                        16646143
                    )
                    TextComposable.text(
                        label,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        TextAlign.Start,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        labelStyle,
                        composer,
                        0,
                        0,
                        130046
                    )
                    val countModifier = ListUtils.padding(b1, 8f, 0.0f, 0.0f, 0.0f, 14)
                    // The count is shown with plain toString, so it gets none of the number
                    // formatting used in kind 0.
                    TextComposable.text(
                        value.toString(),
                        countModifier,
                        0L,
                        0L,
                        null,
                        0L,
                        TextAlign.End,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        TextStyles.valueStyle,
                        composer,
                        48,
                        12582912,
                        130044
                    )
                    // The two endNode calls close the row and then the column, matching the two
                    // startReusableNode calls above.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val function = content as Function3<Any?, Any?, Any?, Any?>
                val scope = p0
                val composer = p1 as Composer
                var flags = p2 as Int
                // When neither bit of 6 is set, the scope's change state is worked out here: 4 if
                // composer.changed(scope) reports a change, else 2. Example: flags 0 with a
                // changed scope become 4.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(scope)) 4 else 2
                }
                // The branch skips only when flags masked with 0x13 equal 18 and the composer is
                // skipping. Example: flags 18 need no change check because 18 and 6 give 2, so
                // they mask to 18 and skip. Flags 4 mask to 0 and compose.
                if (((flags and 0x13) != 18 || !composer.skipping)) {
                    // In this branch value is a string resource id, not a count.
                    val title = StringResources.stringResource(composer, value)
                    val style = (composer.consume(ComposeScreen.localTypography) as AppTypography).sectionHeader
                    val b1 = Modifier
                    TextComposable.text(
                        title,
                        ListUtils.padding(b1, 0.0f, 0.0f, 0.0f, 12f, 7),
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        48,
                        0,
                        131068
                    )
                    // Only the bits in 0xe reach the inner content, which runs between the title
                    // and the divider, so the screen order is title, content, divider.
                    function.invoke(scope, composer, flags and 0xe)
                    BackButtonComposable.divider(6, 0, composer, ListUtils.symmetricPadding(b1, 0.0f, 20f, 1))
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every kind returns Unit, skipped ones included.
        return Unit
    }
}
