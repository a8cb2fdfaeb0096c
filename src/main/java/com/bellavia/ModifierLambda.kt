/*
 * Compose update block that materializes a modifier against the given composer and, inside a
 * replaceable group, writes it and the composition key hash into the node being updated. Variant 0
 * materializes the modifier as it is. Any other variant first prepends a node carrying the current
 * composition locals, except for the bare Modifier, which passes through unchanged.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.bellavia

import androidx.compose.ui.materialize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ModifierLambda(
    @JvmField val modifier: Modifier,
    @JvmField val variant: Int
) : Lambda<Unit>(3), Function3<SkippableUpdater, Composer, Int, Unit> {

    override fun invoke(skippableUpdater: SkippableUpdater, composer: Composer, num: Int) {
        when (variant) {
            0 -> {
                val target = skippableUpdater.composer
                val hash = composer.compoundKeyHash
                val materialized = composer.materialize(modifier)
                target.startReplaceableGroup(509942095)
                BreakIteratorUtils.update(target, materialized, ComposeNodeFactory.defaultCd0RValue)
                BreakIteratorUtils.updateInt(target, hash, ComposeNodeFactory.defaultCd0LValue)
                target.T()
            }
            else -> {
                val target = skippableUpdater.composer
                // hashCode of an Int is the Int itself, so this hash equals the one used in
                // variant 0.
                val hash = composer.compoundKeyHash.hashCode()
                val emptyModifier = Modifier
                val current = modifier
                // The bare Modifier is kept as is, so no locals node is added to an empty chain.
                val materialized = if (current !== emptyModifier) {
                    composer.materialize(ConfigNodeElement(composer.currentCompositionLocalMap).then(current))
                } else {
                    current
                }
                target.startReplaceableGroup(509942095)
                BreakIteratorUtils.update(target, materialized, ComposeNodeFactory.defaultCd0RValue)
                BreakIteratorUtils.updateInt(target, hash, ComposeNodeFactory.defaultCd0LValue)
                target.T()
            }
        }
    }
}
