@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.runtime.invalidApplier
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import com.bellavia.ordering.R
import androidx.compose.ui.Modifier

/**
 * Composable body with three variants: 0 draws the notification card, 1 lays plain tap regions
 * over a box, and any other value lays the same regions with tags.
 */
class NotificationCardLambda(
    private val variant: Int,
    private val primaryAction: () -> Unit,
    private val secondaryAction: () -> Unit
) : (Any, Composer, Int) -> Unit {

    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Background image with a close button and a bottom column of text and button
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    val fullSize = SizeModifiers.fullSize
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxModifier = composer.materialize(fullSize)
                    val nodeFactory = ComposeUiNode.Constructor
                    // A node can only be emitted with an applier present; without one this throws.
                    if (composer.applier == null) {
                        invalidApplier()
                        throw null
                    }
                    composer.startReusableNode()
                    // h() means the group is being inserted, so a new node is created; otherwise
                    // the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val policySetter = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(boxPolicy, policySetter)
                    val localsSetter = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocals, localsSetter)
                    val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(boxKeyHash, keyHashSetter)
                    val modifierSetter = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(boxModifier, modifierSetter)
                    // The background is drawn first so the close button and the column drawn after
                    // it sit on top.
                    Images.draw(
                        Painters.resourcePainter(R.drawable.bg_university_notification_modal, 6, composer),
                        null, fullSize, null, ImageScaling.backgroundScale, 0.0f, null, composer, 25016, 104
                    )
                    val topEnd = Alignment.TopEnd
                    val alignScope = AlignableScopeInstance.instance
                    val base = Modifier
                    val closeModifier = alignScope.align(base, topEnd).padding(12f.dp).size(40f.dp)
                    val closeIcon = NotificationCardContent.closeIcon
                    // The close button runs primaryAction, the same callback as the bottom tap
                    // region in the other variants.
                    IconButtons.iconButton(1572864, composer, closeModifier, null, null, primaryAction, closeIcon, false)
                    val columnModifier = alignScope.align(base, Alignment.BottomCenter).padding(bottom = 32f.dp)
                    val centered = Alignment.CenterHorizontally
                    val columnPolicy = ColumnLayouts.measurePolicy(Arrangements.columnArrangement, centered, composer, 48)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    if (composer.applier == null) {
                        invalidApplier()
                        throw null
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, policySetter)
                    Updater<ComposeUiNode>(composer).set(columnLocals, localsSetter)
                    NodeHelpers.updateKeyHashAndLocals(columnKeyHash, composer, keyHashSetter, composer, localsHook)
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, modifierSetter)
                    val description = Strings.resolve(composer, R.string.chipolte_u_notification_description)
                    val style = TextStyles.body
                    TextComposables.text(
                        description, null, 0L, 0L, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, style, composer, 0,
                        12582912, 130046
                    )
                    UiHelpers.textButton(
                        LayoutHelpers.spacedString(base, 24f, composer, R.string.get_alerts, composer), secondaryAction,
                        null, null, null, false, false, null, null, null, null, 0.0f, null, null, null, composer, 0, 0, 32764
                    )
                    // Two ends close the column first, then the outer box.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // Invisible tap regions over the video container
                val boxScope = scope as AlignableScope
                var flags = changed
                // When the scope's change state is unknown, it is checked here: 4 means changed, 2
                // means unchanged.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(boxScope)) 4 else 2)
                }
                // With mask 0x13, a value of 18 means both the scope and the other inputs are
                // unchanged, so the body can be skipped.
                if (((flags and 0x13) != 18 || !composer.skipping)) {
                    val base = Modifier
                    // The bottom region spans the full width and the lower 40% of the height.
                    val bottomModifier = boxScope.align(
                        base.fillMaxWidth(1.0f).fillMaxHeight(0.4f), Alignment.BottomCenter
                    )
                    val primary = primaryAction
                    val primaryChanged = composer.changed(primary)
                    var bottomClick = composer.rememberedValue()
                    val empty = Composer.Empty
                    // The click lambda is remembered and rebuilt only when its callback changes,
                    // so it is not reallocated on every recompose.
                    if (primaryChanged || bottomClick === empty) {
                        bottomClick = InvokeCallbackLambda(7, primary)
                        composer.updateRememberedValue(bottomClick)
                    }
                    BoxLayouts.emptyBox(
                        bottomModifier.clickable(interactionSource = null, indication = null, onClick = (bottomClick as () -> Unit)), composer, 0
                    )
                    // The two top regions each cover half the width and 15% of the height; here
                    // the left half runs secondaryAction and the right half runs primaryAction.
                    val topStartModifier = boxScope.align(
                        base.fillMaxWidth(0.5f).fillMaxHeight(0.15f), Alignment.TopStart
                    )
                    val secondary = secondaryAction
                    val secondaryChanged = composer.changed(secondary)
                    var topStartClick = composer.rememberedValue()
                    if (secondaryChanged || topStartClick === empty) {
                        topStartClick = InvokeCallbackLambda(8, secondary)
                        composer.updateRememberedValue(topStartClick)
                    }
                    BoxLayouts.emptyBox(
                        topStartModifier.clickable(interactionSource = null, indication = null, onClick = (topStartClick as () -> Unit)), composer, 0
                    )
                    val topEndModifier = boxScope.align(
                        base.fillMaxWidth(0.5f).fillMaxHeight(0.15f), Alignment.TopEnd
                    )
                    // The callback is checked again because each remembered slot is compared on
                    // its own.
                    val primaryChangedAgain = composer.changed(primary)
                    var topEndClick = composer.rememberedValue()
                    if (primaryChangedAgain || topEndClick === empty) {
                        topEndClick = InvokeCallbackLambda(9, primary)
                        composer.updateRememberedValue(topEndClick)
                    }
                    BoxLayouts.emptyBox(
                        topEndModifier.clickable(interactionSource = null, indication = null, onClick = (topEndClick as () -> Unit)), composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Invisible, tagged tap regions over the video container
                val boxScope = scope as AlignableScope
                var flags = changed
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(boxScope)) 4 else 2)
                }
                if (((flags and 0x13) != 18 || !composer.skipping)) {
                    val base = Modifier
                    val bottomModifier = boxScope.align(
                        base.fillMaxWidth(1.0f).fillMaxHeight(0.4f), Alignment.BottomCenter
                    )
                    val primary = primaryAction
                    val primaryChanged = composer.changed(primary)
                    var bottomClick = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (primaryChanged || bottomClick === empty) {
                        bottomClick = InvokeCallbackLambda(11, primary)
                        composer.updateRememberedValue(bottomClick)
                    }
                    // Tags let the regions be found by their tag; unlike variant 1 this one has no
                    // top-left region.
                    BoxLayouts.emptyBox(
                        ModifierDecorations.tagged(
                            bottomModifier.clickable(interactionSource = null, indication = null, onClick = (bottomClick as () -> Unit)),
                            RegionTags.bottomRegion, composer, 48
                        ), composer, 0
                    )
                    val topEndModifier = boxScope.align(
                        base.fillMaxWidth(0.5f).fillMaxHeight(0.15f), Alignment.TopEnd
                    )
                    val secondary = secondaryAction
                    val secondaryChanged = composer.changed(secondary)
                    var topEndClick = composer.rememberedValue()
                    if (secondaryChanged || topEndClick === empty) {
                        topEndClick = InvokeCallbackLambda(12, secondary)
                        composer.updateRememberedValue(topEndClick)
                    }
                    BoxLayouts.emptyBox(
                        ModifierDecorations.tagged(
                            topEndModifier.clickable(interactionSource = null, indication = null, onClick = (topEndClick as () -> Unit)),
                            RegionTags.topEndRegion, composer, 48
                        ), composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
