/*
 * Emits one list item as a layout node. The node gets a box measure policy and a modifier built
 * from modifier plus a PairedNodeElement tied to rd.scope. Inside the node it invokes itemContent
 * with listState and the item index. The changed bit flags decide whether the whole item can be
 * skipped. The node calls from startReusableNode to endNode must stay paired and in order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.ComposableLambda as ComposableConfigHolder

class ItemsListContent(
    val modifier: ItemStyle,
    val itemContent: ComposableConfigHolder,
    val listState: ConstantsHolder,
) : Lambda<Unit>(4), Function4<EdgePair, Int, Composer, Int, Unit> {
    override fun invoke(rd: EdgePair, index: Int, composer: Composer, changed: Int) {
        var flags = changed
        // Bits 1..3 (mask 14) describe rd. When the caller gave no information there,
        // composer.changed decides: 4 means changed and 2 means unchanged.
        if ((changed and 14) == 0) {
            flags = changed or (if (composer.changed(rd)) 4 else 2)
        }
        // Bits 4..6 (mask 112) describe the index the same way: 32 means changed and 16 means
        // unchanged.
        if ((changed and 112) == 0) {
            flags = flags or if (composer.changed(index)) 32 else 16
        }
        // The masked flags equal 146 (2 + 16 + 128) only when both rd and index read as unchanged
        // and bit 7 is set. Only then, and only while the composer is skipping, is the item body
        // skipped.
        if ((flags and 731) != 146 || !composer.skipping) {
            val modifier2 = um1.Q(
                Modifier,
                modifier,
                null
            )
            val wrappedModifier = ColorPalette.wrapModifier(modifier2.then(PairedNodeElement(rd.scope, null, 4)), null, 3)
            val largeRingGradient = maybeCachedBoxMeasurePolicy(ExtrasColors.defaultAlignment, false)
            val currentCompositeKeyHash = composer.compoundKeyHash
            val persistentCompositionLocalMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materialize(wrappedModifier)
            val factory = ComposeUiNode.Constructor
            // Without an applier no node can be emitted, so this path ends in an exception.
            if (composer.applier == null) {
                invalidApplier()
                throw NullPointerException()
            } else {
                composer.startReusableNode()
                // On first composition a new node is created; on later passes the existing node is
                // reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(largeRingGradient, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(persistentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is pushed to the node only on insertion or when it differs from the
                // remembered value. This avoids a redundant set on every recomposition.
                if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                    composer.updateRememberedValue(currentCompositeKeyHash)
                    composer.apply(currentCompositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                // Only the index bits of the flags are forwarded as itemContent's changed value.
                itemContent.invoke(
                    listState,
                    index,
                    composer,
                    flags and 112
                )
                // Closes the node opened by startReusableNode, so the content above is composed as
                // its children.
                composer.endNode()
            }
        } else {
            composer.skipToGroupEnd()
            return
        }
    }
}
