/*
 * Composes the contents of a terms card inside a column node. In order, it emits an ExtraPoints
 * block built from heading, body and imageRes, a vertical spacer, the upper label in uppercase,
 * the legal text, and a PrimaryButton that receives onTermsClick. It is a Function3 that takes the
 * column scope, the Composer and the changed bitmask, and it emits the column by hand. That means
 * starting a reusable node, creating or reusing it, setting the measure policy, composition
 * locals, key hash and modifier through Updater, emitting the children, and ending the node. When
 * nothing relevant changed and the composer is skipping, all of this is skipped.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.ui.unit.sp
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnScope as CardScope
import androidx.compose.ui.text.style.TextAlign
import com.bellavia.ViewUtils2 as ArgsUtil

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import java.util.Locale
import kotlin.jvm.functions.Function3

/**
 * The card's texts, image resource and click callback are fixed at construction, and every call to
 * invoke reads them again.
 */
class TermsCardContent(
    val heading: String,
    val body: String,
    val imageRes: Int,
    val upperLabel: String,
    val legalText: String,
    val onTermsClick: () -> Unit
) : Function3<CardScope, Composer, Int, Unit> {

    override fun invoke(cardScope: CardScope, composer: Composer, changed: Int) {
        // Skipping happens only when changed and 0x11 equals 16, which means bit 4 is set and bit
        // 0 is clear, and the composer is also skipping. For example, changed = 0x10 with skipping
        // true skips, while changed = 0x11 always composes.
        if (((changed and 0x11) != 16 || !composer.skipping)) {
            val modifier = CollectionUtils3.paddingEach(
                ComposeHost.fillHorizontal(Modifier, 1.0f),
                0.0f, 34f, 0.0f, 34f, 5
            )
            val measurePolicy = ColumnPolicies.measurePolicy(
                Arrangement.Top,
                ExtrasColors.CENTER_VERTICAL_BIAS,
                composer,
                48
            )
            // The key hash, locals and modifier are read before startReusableNode, so they come
            // from the enclosing composition and are then written onto the new node.
            val compositionId = composer.compoundKeyHash
            val compositionLocalMap = composer.currentCompositionLocalMap
            val innerModifier = composer.materialize(modifier)
            ComposeNodeCompanion.CONSTANTS.javaClass
            val applier = ComposeUiNode.Constructor
            // With no applier, reportInvalidApplier runs first and a NullPointerException is
            // thrown after it.
            if (composer.applier == null) {
                CoroutineLauncher.reportInvalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new node is created only while the composer is inserting. Otherwise the node from
            // the previous composition is reused, and the Updater calls below update its
            // properties.
            if (composer.inserting) {
                composer.createNode(applier)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(compositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(compositionId, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).set(innerModifier, ComposeUiNode.SetModifier)
            // The typography is read from the ComposeScreen.typographyKey local and cast to the
            // app's typography type. This cast, and the two later ones, throw if a different type
            // is provided.
            val textStyle = (composer.consume(ComposeScreen.typographyKey) as ChipotleTypography).bodyMedium
            val imageHeight = 140
            val fontSize = 18.sp
            // Everything from here to endNode is emitted as a child of the column node.
            ExtraPoints(
                null,
                heading,
                body,
                imageRes,
                imageHeight,
                textStyle,
                fontSize,
                false,
                false,
                composer,
                1597440,
                385
            )
            LayoutSpacers.WrapInColumn(
                composer,
                ComposeHost.paddingVertical(Modifier, 22f)
            )
            val topModifier =
                CollectionUtils3.paddingSymmetric(Modifier, 24f, 0.0f, 2)
            // Locale.ROOT keeps the uppercasing the same on every device locale. For example, a
            // lowercase i does not become a dotted capital under a Turkish locale.
            val heading1 = upperLabel.uppercase(Locale.ROOT)
            val headline1Style = (composer.consume(ComposeScreen.typographyKey) as ChipotleTypography).headline1Large
            TextComposables.StyledText(
                heading1,
                topModifier,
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
                headline1Style,
                composer,
                48,
                0,
                130044
            )
            val secondaryModifier = ArgsUtil.applyModifierPair(Modifier, 8f, composer, Modifier, 1.0f)
            val bodyTopModifier = CollectionUtils3.paddingSymmetric(secondaryModifier, 24f, 0.0f, 2)
            val labelStyle = (composer.consume(ComposeScreen.typographyKey) as ChipotleTypography).bodySmall
            // The legal text is styled with bodySmall and receives TextFieldStub(3) where the
            // label receives TextAlign.Center.
            val mutedTextColor = TextFieldStub(3)
            TextComposables.StyledText(
                legalText,
                bodyTopModifier,
                0L,
                0L,
                null,
                0L,
                mutedTextColor,
                0L,
                0,
                false,
                0,
                0,
                null,
                labelStyle,
                composer,
                48,
                0,
                130044
            )
            // The button label comes from R.string.terms_and_conditions through
            // formatWithComposer.
            val buttonLabel =
                ArgsUtil.formatWithComposer(Modifier, 8f, composer, com.bellavia.ordering.R.string.terms_and_conditions, composer)
            // onTermsClick is passed to PrimaryButton unchanged, along with ButtonColors.HYPERLINK
            // and ButtonSize.SMALL.
            ComposeModifierChain.PrimaryButton(
                buttonLabel,
                onTermsClick,
                null,
                ButtonColors.HYPERLINK,
                ButtonSize.SMALL,
                false,
                false,
                null,
                null,
                null,
                null,
                0.0f,
                null,
                null,
                null,
                composer,
                27648,
                0,
                32740
            )
            // This closes the node opened by startReusableNode. The two calls must stay paired, or
            // the composer's group structure is left unbalanced.
            composer.endNode()
        } else {
            // This keeps the output from the previous composition without emitting anything new.
            composer.skipToGroupEnd()
        }
    }

}
