/*
 * Emits one layout node and runs the stored composable lambda inside it, as the body of a
 * two-argument function that receives a Composer and an int of change flags. The constructor that
 * was used fixes kind, and invoke branches on it to pick the modifier, the measure policy and the
 * first argument passed to content. Both branches run the same sequence: a skip check, building
 * the modifier and measure policy, reading the key hash and composition locals, then
 * startReusableNode, creating or reusing the node, setting its properties, running content, and
 * endNode. That order has to hold, because content emits its children into whichever node is open
 * between startReusableNode and endNode.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.foundation.ScrollState as ScrollState2
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.Unit
import kotlin.jvm.functions.Function2
import androidx.compose.runtime.internal.ComposableLambda as ComposableConfigHolder

/**
 * Composable body for two layouts: kind 0 places [content] in a sized, scrolling column,
 * any other kind places it in a box and hands it [second].
 */
class ComposeContentLambda5 : Function2<Any?, Any?, Unit> {
    /**
     * Set to 0 by the Modifier/ScrollState constructor and to 1 by the ProviderHost/ToolbarState
     * constructor; invoke sends every non-zero value to the box branch.
     */
    val kind: Int
    /**
     * Typed Any so that both constructors can share the field; invoke casts it back to Modifier or
     * ProviderHost according to kind.
     */
    val first: Any
    val second: Any
    val content: ComposableConfigHolder

    constructor(first: Modifier, second: ScrollState2, content: ComposableConfigHolder) {
        kind = 0
        this.first = first
        this.second = second
        this.content = content
    }

    /**
     * Takes content as its second parameter, unlike the first constructor, so positional callers
     * must keep that order.
     */
    constructor(first: ProviderHost, content: ComposableConfigHolder, second: ToolbarState) {
        kind = 1
        this.first = first
        this.content = content
        this.second = second
    }

    override fun invoke(p1: Any?, p2: Any?): Unit = when (kind) {
        0 -> {
            val composer = p1 as Composer
            val intValue = (p2 as Number).toInt()
            // Skips only when the low two bits of the flags equal 2 and the composer is skipping.
            // For example, 6 and 3 is 2, so the group skips if composer.skipping is true, while 7
            // and 3 is 3, so the node is always emitted again.
            if (((intValue and 3) != 2 || !composer.skipping)) {
                // Constrains first with ContentDimens.limit, sizes the result with SizeMode.Max,
                // then adds vertical scrolling driven by second, so scroll position lives in the
                // shared ScrollState rather than in this node.
                val modifierVar = CoreQualifiers.withSize(
                        CollectionUtils3.constrain(first as Modifier, 0.0f, ContentDimens.limit, 1),
                        SizeMode.Max
                    ).verticalScroll(
                    second as ScrollState2,
                    true
                )
                val measurePolicy = ColumnPolicies.measurePolicy(
                    Arrangements.columnArrangement, ExtrasColors.columnAlignment, composer, 0
                )
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                // Resolves the modifier against this composer before the node opens, so the
                // finished chain is ready when SetModifier runs.
                val materialized = composer.materialize(modifierVar)
                val factory = ComposeUiNode.Constructor
                if (composer.applier == null) {
                    ApplierChecks.fail()
                }
                composer.startReusableNode()
                // A node is created only while inserting, that is, on first composition of this
                // slot; on recomposition the existing node is reused and only its properties are
                // refreshed.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                NodeUpdater.set(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // Store the key hash on a new node or when the remembered one differs
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, setKeyHash)
                }
                NodeUpdater.set(composer, materialized, ComposeUiNode.SetModifier)
                // Runs content with ColumnScopeHolder.instance as its receiver and 6 as its flags,
                // so its emitted children become children of this column until endNode.
                content.invoke(ColumnScopeHolder.instance, composer, 6)
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
        }

        else -> {
            val composer = p1 as Composer
            val intValue = (p2 as Number).toInt()
            if (((intValue and 3) != 2 || !composer.skipping)) {
                val providerHost = first as ProviderHost
                // Wraps the provider host with the value 3 into a modifier action, which gives the
                // box its only modifier, built on the bare Modifier companion.
                val action = HostModifierAction(providerHost, 3)
                val modifier = ModifierSupport.withAction(Modifier, action)
                val toolbarState = second as ToolbarState
                val measurePolicy = BoxDefaults.getMeasurePolicy(ExtrasColors.boxAlignment, false)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val factory = ComposeUiNode.Constructor
                if (composer.applier == null) {
                    ApplierChecks.fail()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                NodeUpdater.set(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // Store the key hash on a new node or when the remembered one differs
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, setKeyHash)
                }
                NodeUpdater.set(composer, materialized, ComposeUiNode.SetModifier)
                // Runs content with the ToolbarState instead of a layout scope, so its children
                // land inside the box node.
                content.invoke(toolbarState, composer, 6)
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
