/*
 * Packs several composable and non-composable bodies into one two-argument function object that
 * forwards to the wrapped content function, with caseIndex choosing the body. Composable cases
 * read the composer from the first argument and the changed flags from the second. They run unless
 * the changed bits equal 2 while the composer is skipping, in which case they skip to the group
 * end. Cases nest: case 3 wraps content in a new instance running case 4, and case 6 wraps it in
 * one running case 7, which lands in the plain else branch. Case 5 checks a list, and case 2
 * forwards an action and a string.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package com.bellavia

import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.materialize
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.runtime.invalidApplier

/**
 * Both fields are set once in a constructor, so one content function can back several instances
 * that differ only in case, as cases 3 and 6 build.
 */
class ContentLambda5 : Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch of invoke; any value outside 0 to 6 falls to the else branch, which only
     * calls content when the group cannot be skipped.
     */
    @JvmField
    val caseIndex: Int

    @JvmField
    val content: Function2<Any?, Any?, Any?>

    // The index argument is not used: this constructor always selects case 1.
    constructor(index: Int, content: Function2<Any?, Any?, Any?>) {
        caseIndex = 1
        this.content = content
    }

    /**
     * Takes the case directly; marker is never read.
     */
    constructor(content: Function2<Any?, Any?, Any?>, caseIndex: Int, marker: Byte) {
        this.caseIndex = caseIndex
        this.content = content
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Low two bits of changed equal to 2 together with a skipping composer mean
                // nothing must be emitted, so the group is skipped; any other combination emits
                // the box again.
                if ((changed and 3) != 2 || !composer.skipping) {
                    // Case 0 emits one layout node with a top-start box measure policy, with the
                    // second argument false, and hosts content inside it.
                    val measurePolicy = BoxDefaults.getMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = composer.materialize(Modifier)
                    val factory = ComposeUiNode.Constructor
                    // Node work needs an applier, so invalidApplier is called before any node is
                    // started when none is present.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // A node is created only while inserting; on recomposition the existing node
                    // is reused in place.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Setters run in a fixed order: measure policy, composition locals, key hash,
                    // node init, then modifier. Content runs between them and endNode, so whatever
                    // it emits becomes children of this node.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    ComposerSetters.runSetter(composer, ComposeNodeFactory.initNode)
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    content.invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Case 1 ignores p2 and passes content with the flags from updateChangedFlags(7) to
            // ProvideContent.
            1 -> {
                val composer = p1 as Composer
                val flags = updateChangedFlags(7)
                ProvideContent(content, composer, flags)
                Unit
            }
            2 -> {
                // Case 2 is not composable: p1 must be a HomeAction and p2 a String, or the casts
                // throw ClassCastException.
                val action = p1 as HomeAction
                content.invoke(action, p2 as String)
                Unit
            }
            3 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if ((changed and 3) != 2 || !composer.skipping) {
                    // Reads the current typography and provides its bodyStyle around a nested
                    // lambda that runs case 4 on the same content, so the content sits in a
                    // centred box under that text style.
                    TextStyleProvider.provide(
                        (composer.consume(TypographyLocals.localTypography) as TypographySet).bodyStyle,
                        composableLambda(composer, -1686273317, true, ContentLambda5(content, 4, 0)),
                        composer,
                        48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if ((changed and 3) != 2 || !composer.skipping) {
                    // Case 4 gives the box width and height both equal to Dimensions.minSize and
                    // centres its content.
                    val minSize = Dimensions.minSize
                    val sizedModifier = ComposeTheme.size(Modifier, minSize, minSize)
                    val measurePolicy = BoxDefaults.getMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = composer.materialize(sizedModifier)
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
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is applied only on insert or when the remembered value differs,
                    // so an unchanged hash causes no node update on recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ViewUtils2.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    content.invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                // Case 5 checks a list produced by content: each non-null item must pass the
                // registry's canBeSaved check, and a null registry skips the check entirely.
                val scope = p1 as SaveableScope
                val list = content.invoke(scope, p2) as List<*>
                val size = list.size
                for (index in 0 until size) {
                    val item = list[index]
                    if (item != null) {
                        val registry: ParamsProvider? = scope.registry
                        // Example: for [a, null, b] where b fails canBeSaved, index 1 is passed
                        // over as null and the message names index 2 and b.
                        if (registry != null && !registry.canBeSaved(item)) {
                            throw IllegalArgumentException("item at index " + index + " can't be saved: " + item)
                        }
                    }
                }
                // Returns a new ArrayList copy of a non-empty list and null for an empty one.
                if (!list.isEmpty()) ArrayList(list) else null
            }
            6 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if ((changed and 3) != 2 || !composer.skipping) {
                    // Case 6 builds a colour scheme from brand colours and the surface colour,
                    // passing secondary for two slots, and hands it with the app typography to
                    // ThemeHost.wrap around a nested lambda running case 7.
                    val primary = BrandColors.primary
                    val secondaryContainer = BrandColors.secondaryContainer
                    val onSecondaryContainer = BrandColors.onSecondaryContainer
                    val secondary = BrandColors.secondary
                    ThemeHost.wrap(
                        ColorSchemes.create(
                            -41634,
                            primary,
                            secondaryContainer,
                            ColorPalette.surface,
                            onSecondaryContainer,
                            secondary,
                            secondary
                        ),
                        null,
                        AppTypography.typography,
                        composableLambda(composer, -1490951581, true, ContentLambda5(content, 7, 0)),
                        composer,
                        3456,
                        2
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Serves case 7 and any other index: content is called with changed 0 unless the
                // group can be skipped.
                val composer = p1 as Composer
                val changed = p2 as Int
                if ((changed and 3) != 2 || !composer.skipping) {
                    content.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
