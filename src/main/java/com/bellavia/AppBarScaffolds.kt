/*
 * Builds top app bars directly against the Compose runtime. AppTopBar and AppTopBarContent fill in
 * defaults for height, insets, navigation icon, actions and colors, then pass everything to
 * AppTopBarDefault. AppTopBarDefault bundles its arguments into a TopBarArgs and draws them
 * through the TopBarRenderer provided under localBarState. TopBarLayout emits a layout node with
 * three child boxes tagged navigationIcon, title and actionIcons, measured by a remembered
 * TopBarMeasurePolicy. Each composable records changed arguments in dirty bit masks, skips its
 * body when nothing changed, and registers a restart lambda so it can recompose on its own.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package com.bellavia

import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.layoutId
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.graphics.Color as ColorValue

object AppBarScaffolds {
    /**
     * Composition-local key that AppTopBarDefault reads to find the renderer. It is assigned in
     * init, so it is set before any composable can read it.
     */
    @JvmField
    val localBarState: LocalKey
    /**
     * cardGap is the horizontal inset that TopBarLayout places around the navigation icon, title
     * and actions boxes. cardPadding works out to 16 - 4 = 12.
     */
    const val cardGap = 4f
    const val cardPadding = 16f - cardGap

    /**
     * Runs once at class load and builds localBarState from IndexedProvider(8).
     */
    init {
        val rendererFactory = IndexedProvider(8)
        localBarState = LocalKey(rendererFactory)
        val secondaryFactory = IndexedProvider(9)
        ComputedLocal(secondaryFactory)
        CubicEasing(0.8f, 0.0f, 0.8f, 0.15f)
    }

    /**
     * Public entry point that resolves defaults and forwards to AppTopBarDefault. In defaults, bit
     * 4 marks navigationIcon as omitted and bit 0x40 marks colors as omitted.
     */
    @JvmStatic
    fun AppTopBar(
        title: Function2<*, *, *>,
        navigationIcon: Function2<*, *, *>?,
        actions: Function3<*, *, *, *>,
        expandedHeight: Float,
        windowInsets: InsetsProvider?,
        colors: BarColors?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        // Opens a restart group under a fixed key. Both the compose path and the skip path must
        // reach endRestartGroup, or the slot table goes out of balance.
        val composer1 = composer.startRestartGroup(-302230691)
        // bit masks track which arguments changed since the last composition
        var dirty = if ((changed and 6) == 0) {
            (if (composer1.changedInstance(title)) 4 else 2) or changed
        } else {
            changed
        }
        val modifierBits = changed and 0x30
        val modifier = Modifier
        // When the caller sent no bits for this slot, the composer decides the bits. If the value
        // differs from the last composition the slot gets 32, otherwise it gets 16.
        if (modifierBits == 0) {
            dirty = dirty or (if (composer1.changed(modifier)) 32 else 16)
        }
        // An omitted navigationIcon has its slot forced to 0x180. The empty icon is substituted
        // later, when defaults are computed.
        val navigationIconDefault = defaults and 4
        var navIcon: Function2<*, *, *>?
        if (navigationIconDefault != 0) {
            dirty = dirty or 0x180
            navIcon = navigationIcon
        } else if ((changed and 0x180) == 0) {
            navIcon = navigationIcon
            dirty = dirty or (if (composer1.changedInstance(navigationIcon)) 256 else 128)
        } else {
            navIcon = navigationIcon
        }
        // Each slot uses the same rule: bits the caller already supplied are kept as they are.
        // Otherwise changedInstance picks 2048 (changed) or 1024 (same) for actions.
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer1.changedInstance(actions)) 2048 else 1024)
        }
        // Fixed bits are or-ed in for slots this function never compares with the composer.
        var withDefaults = dirty or 0x6000
        if ((0x30000 and changed) == 0) {
            withDefaults = 0x16000 or dirty
        }
        var barColors: BarColors?
        if ((0x180000 and changed) == 0) {
            val colorsBits: Int
            if ((defaults and 0x40) == 0) {
                barColors = colors
                colorsBits = if (composer1.changed(colors)) 1048576 else 524288
            } else {
                barColors = colors
                colorsBits = 524288
            }
            withDefaults = withDefaults or colorsBits
        } else {
            barColors = colors
        }
        val dirtyAll = withDefaults or 0xc00000
        var height = expandedHeight
        val insets: InsetsProvider?
        if ((0x492493 and dirtyAll) != 4793490 || !composer1.skipping) {
            // Defaults are computed between startDefaults and endDefaults, so the composer can
            // tell whether they are still valid on a later pass.
            composer1.startDefaults()
            var resolved: Int
            // Bit 1 of changed, together with valid defaults, means defaults were computed in an
            // earlier pass. In that case the defaults group is skipped, the passed values are
            // used, and only the default slots are cleared from the mask.
            if ((changed and 1) != 0 && !composer1.defaultsInvalid) {
                composer1.skipToGroupEnd()
                resolved = dirtyAll and 0x70000.inv()
                if ((defaults and 0x40) != 0) {
                    resolved = dirtyAll and 0x3f0000.inv()
                }
                insets = windowInsets
            } else {
                // On a fresh defaults pass, an omitted icon becomes
                // AppBarLambdas.emptyNavigationIcon. Height becomes TopBarDefaults.defaultHeight
                // and insets come from TopBarDefaults.windowInsets.
                navIcon = if (navigationIconDefault != 0) AppBarLambdas.emptyNavigationIcon else navIcon
                height = TopBarDefaults.defaultHeight
                val defaultInsets = TopBarDefaults.windowInsets(composer1)
                resolved = 0x70000.inv() and dirtyAll
                if ((defaults and 0x40) != 0) {
                    // consume reads the palette currently provided under localPalette and records
                    // a dependency on it, so a new palette recomposes this group with new default
                    // colors.
                    barColors = TopBarDefaults.colors(composer1.consume(ColorPaletteLocals.localPalette) as ColorPalette)
                    resolved = dirtyAll and 0x3f0000.inv()
                }
                insets = defaultInsets
            }
            composer1.endDefaults()
            val titleStyle = TypographyLookup.resolve(TopBarTokens.titleFont, composer1)
            val plainStyle = TextSpec.DEFAULT
            val alignment = Alignments.standardTitleAlignment
            // A NaN or infinite height falls back to TopBarDefaults.defaultHeight. For example,
            // Float.POSITIVE_INFINITY yields the default height, while 64f passes through
            // unchanged.
            val resolvedHeight = if (!DpMath.same(height, Float.NaN) && !DpMath.same(height, Float.POSITIVE_INFINITY)) {
                height
            } else {
                TopBarDefaults.defaultHeight
            }
            // The callee's two changed masks are rebuilt by shifting groups of resolved bits to
            // the callee's parameter positions, because its argument order differs. Constant bits
            // are added for the arguments this function supplies itself.
            val shifted = resolved shl 12
            AppTopBarDefault(
                modifier, title, titleStyle, plainStyle, alignment, navIcon, actions, resolvedHeight, insets, barColors,
                composer1,
                ((resolved shr 3) and 0xe) or 0x36c00 or ((resolved shl 3) and 0x70) or (0x380000 and shifted) or
                    (shifted and 0x1c00000),
                (resolved shr 18) and 0x7e
            )
        } else {
            composer1.skipToGroupEnd()
            insets = windowInsets
        }
        // endRestartGroup returns null when nothing in the group can trigger recomposition.
        // Otherwise the restart lambda stores the resolved values together with the original
        // changed and defaults masks.
        val scope = composer1.endRestartGroup()
        if (scope != null) {
            scope.updateScope(AppTopBarRestart(title, navIcon, actions, height, insets, barColors, changed, defaults))
        }
    }

    /**
     * Variant that takes a ContentBlock title and uses Alignments.contentTitleAlignment. On a
     * fresh defaults pass, modifier, actions, height and insets are replaced by their defaults
     * regardless of the values passed in.
     */
    @JvmStatic
    fun AppTopBarContent(
        title: ContentBlock,
        modifier: Modifier?,
        navigationIcon: Function2<*, *, *>,
        actions: Function3<*, *, *, *>?,
        expandedHeight: Float,
        windowInsets: InsetsProvider?,
        colors: BarColors?,
        composer: Composer,
        changed: Int
    ) {
        val composer1 = composer.startRestartGroup(1784421840)
        // Apart from the caller's own bits, only colors is compared with the composer. Every other
        // slot gets fixed bits.
        val dirty = changed or 0x16c30 or (if (composer1.changed(colors)) 1048576 else 524288) or 0xc00000
        val resolvedModifier: Modifier?
        val resolvedActions: Function3<*, *, *, *>?
        val insets: InsetsProvider?
        var height = expandedHeight
        if ((0x492493 and dirty) != 4793490 || !composer1.skipping) {
            composer1.startDefaults()
            val resolved: Int
            // Defaults were already computed, so the passed modifier, actions and insets are kept
            // as they are.
            if ((changed and 1) != 0 && !composer1.defaultsInvalid) {
                composer1.skipToGroupEnd()
                resolved = dirty and 0x70000.inv()
                resolvedModifier = modifier
                resolvedActions = actions
                insets = windowInsets
            } else {
                // The fresh defaults are the empty actions lambda, the plain Modifier, the default
                // height and the default window insets.
                val emptyActions: ComposableLambda = AppBarLambdas.emptyActions
                height = TopBarDefaults.defaultHeight
                val defaultInsets = TopBarDefaults.windowInsets(composer1)
                resolved = dirty and 0x70000.inv()
                val emptyModifier = Modifier
                resolvedActions = emptyActions
                resolvedModifier = emptyModifier
                insets = defaultInsets
            }
            composer1.endDefaults()
            // The first changed mask for the callee is the constant 14380086. The second mask is
            // taken from the high resolved bits.
            AppTopBarDefault(
                resolvedModifier, title, TypographyLookup.resolve(TopBarTokens.titleFont, composer1), TextSpec.DEFAULT,
                Alignments.contentTitleAlignment, navigationIcon, resolvedActions,
                if (!DpMath.same(height, Float.NaN) && !DpMath.same(height, Float.POSITIVE_INFINITY)) {
                    height
                } else {
                    TopBarDefaults.defaultHeight
                },
                insets, colors, composer1,
                14380086, (resolved shr 18) and 0x7e
            )
        } else {
            composer1.skipToGroupEnd()
            resolvedModifier = modifier
            resolvedActions = actions
            insets = windowInsets
        }
        val scope = composer1.endRestartGroup()
        if (scope != null) {
            scope.updateScope(AppTopBarContentRestart(
                title, resolvedModifier, navigationIcon, resolvedActions, height, insets, colors, changed
            ))
        }
    }

    /**
     * Compares every argument with the previous composition. Unless all of them match while the
     * composer is skipping, it renders through the renderer currently provided under
     * localBarState.
     */
    @JvmStatic
    fun AppTopBarDefault(
        modifier: Modifier?,
        title: Function2<*, *, *>,
        titleStyle: TextSpec,
        plainStyle: TextSpec,
        titleAlignment: HorizontalAlign,
        navigationIcon: Function2<*, *, *>?,
        actions: Function3<*, *, *, *>?,
        height: Float,
        windowInsets: InsetsProvider?,
        colors: BarColors?,
        composer: Composer,
        changed: Int,
        changed1: Int
    ) {
        // The first ten parameters take one slot each in changed. Colors and the next slot spill
        // over into changed1.
        val composer1 = composer.startRestartGroup(-2033800111)
        var dirty = if ((changed and 6) == 0) {
            (if (composer1.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        val unchangedBit = 16
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer1.changedInstance(title)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer1.changed(titleStyle)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer1.changedInstance(null)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer1.changed(plainStyle)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer1.changed(titleAlignment)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composer1.changedInstance(navigationIcon)) 1048576 else 524288)
        }
        if ((0xc00000 and changed) == 0) {
            dirty = dirty or (if (composer1.changedInstance(actions)) 8388608 else 4194304)
        }
        if ((0x6000000 and changed) == 0) {
            dirty = dirty or (if (composer1.changed(height)) 67108864 else 33554432)
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (composer1.changed(windowInsets)) 536870912 else 268435456)
        }
        // In changed1, colors uses the low slot: 4 if changed, 2 if the same. The next slot is
        // tested with 32 or unchangedBit.
        val dirty1 = if ((changed1 and 6) == 0) {
            changed1 or (if (composer1.changed(colors)) 4 else 2)
        } else {
            changed1
        }
        val dirty2 = if ((changed1 and 0x30) == 0) dirty1 or (if (composer1.changed(null)) 32 else unchangedBit) else dirty1
        // Skipping requires both masks to match their patterns and the composer to be skipping.
        if ((((0x12492493 and dirty) != 306783378 || (dirty2 and 0x13) != 18) || !composer1.skipping)) {
            // Providing a different TopBarRenderer under localBarState changes how every bar here
            // is drawn, with no change needed at the call sites.
            val args = TopBarArgs(
                modifier, title, titleStyle, plainStyle, titleAlignment, navigationIcon, actions, height, windowInsets, colors
            )
            (composer1.consume(localBarState) as TopBarRenderer).render(args, composer1, 0)
        } else {
            composer1.skipToGroupEnd()
        }
        val scope = composer1.endRestartGroup()
        if (scope != null) {
            scope.updateScope(AppTopBarDefaultRestart(
                modifier, title, titleStyle, plainStyle, titleAlignment, navigationIcon, actions, height, windowInsets,
                colors, changed, changed1
            ))
        }
    }

    /**
     * Emits the bar's layout node directly. It holds three Box children, for the navigation icon,
     * the title and the actions, and each child gets its content color provided.
     */
    @JvmStatic
    fun TopBarLayout(
        modifier: Modifier,
        scrollOffset: ScrollOffset,
        navigationIconColor: Long,
        titleColor: Long,
        secondaryColor: Long,
        actionsColor: Long,
        title: Function2<*, *, *>,
        titleStyle: TextSpec,
        secondaryStyle: TextSpec,
        titleAlpha: Function0<*>,
        verticalArrangement: VerticalArrangement,
        horizontalAlignment: HorizontalAlign,
        navigationIcon: Function2<*, *, *>,
        actions: ContentBlock,
        height: Float,
        composer: Composer,
        changed: Int
    ) {
        val composer1 = composer.startRestartGroup(126395868)
        // Every argument is compared with the composer. The caller's bits are or-ed in as given.
        val dirty = changed or (if (composer1.changed(modifier)) 4 else 2) or (if (composer1.changed(scrollOffset)) 32 else 16) or
            (if (composer1.changed(navigationIconColor)) 256 else 128) or
            (if (composer1.changed(titleColor)) 2048 else 1024) or (if (composer1.changed(secondaryColor)) 16384 else 8192) or
            (if (composer1.changed(actionsColor)) 131072 else 65536) or (if (composer1.changedInstance(title)) 1048576 else 524288) or
            (if (composer1.changed(titleStyle)) 8388608 else 4194304) or (if (composer1.changedInstance(null)) 67108864 else 33554432) or
            (if (composer1.changed(secondaryStyle)) 536870912 else 268435456)
        // Fixed bits fill the slots of the second mask that are not compared here. Only
        // horizontalAlignment, navigationIcon and height are checked.
        val dirty1 = 0x186c36 or (if (composer1.changed(horizontalAlignment)) 256 else 128) or
            (if (composer1.changedInstance(navigationIcon)) 131072 else 65536) or
            (if (composer1.changed(height)) 8388608 else 4194304)
        val setBit = 1
        if ((((dirty and 0x12492493) != 306783378 || (0x492493 and dirty1) != 4793490) || !composer1.skipping)) {
            // The measure policy is rebuilt only when scrollOffset, horizontalAlignment or height
            // is marked changed (for example dirty and 0x70 equal to 32), or when nothing is
            // remembered yet. A new verticalArrangement on its own does not rebuild it.
            val policyChanged = (if ((dirty and 0x70) != 32) 0 else 1) or (if ((dirty1 and 0x380) == 256) 1 else 0) or
                (if ((0x1c00000 and dirty1) != 8388608) 0 else setBit)
            // rememberedValue reads the next slot in order. The sequence of remember calls in this
            // body must stay the same on every composition.
            var cachedPolicy = composer1.rememberedValue()
            val empty = Composer.Empty
            if (policyChanged != 0 || cachedPolicy == empty) {
                cachedPolicy = TopBarMeasurePolicy(scrollOffset, verticalArrangement, horizontalAlignment, height)
                composer1.updateRememberedValue(cachedPolicy)
            }
            val measurePolicy = cachedPolicy as TopBarMeasurePolicy
            // The key hash, the current locals and the materialized modifier are captured before
            // the node is started, and are then written into the node.
            val keyHash = composer1.compoundKeyHash
            val localMap = composer1.currentCompositionLocalMap
            val materialized = composer1.materialize(modifier)
            val factory = ComposeUiNode.Constructor
            if (composer1.applier == null) {
                invalidApplier()
            }
            // On recomposition the existing node is reused. A new one is created from
            // ComposeUiNode.Constructor only while inserting.
            composer1.startReusableNode()
            if (composer1.inserting) {
                composer1.createNode(factory)
            } else {
                composer1.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer1).set(measurePolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer1).set(localMap, setLocalMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash setter runs only on insertion or when the stored hash differs from the
            // current one.
            if (composer1.inserting || composer1.rememberedValue() != keyHash) {
                SharedUtils.updateKeyHash(keyHash, composer1, keyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer1).set(materialized, setModifier)
            val base = Modifier
            // Children are tagged with the layoutIds navigationIcon, title and actionIcons. This
            // lets the parent's measure policy tell them apart.
            val navigationModifier = base.layoutId("navigationIcon")
            val inset = cardGap
            val paddedNavigation = PaddingUtils.paddingDefault(navigationModifier, inset, 0.0f, 0.0f, 0.0f, 14)
            val boxAlignment = Alignments.boxAlignment
            val navigationPolicy: MeasurePolicy = BoxPolicies.boxPolicy(boxAlignment, false)
            val navigationKeyHash = composer1.compoundKeyHash
            val navigationLocalMap = composer1.currentCompositionLocalMap
            val navigationMaterialized = composer1.materialize(paddedNavigation)
            if (composer1.applier == null) {
                invalidApplier()
            }
            composer1.startReusableNode()
            if (composer1.inserting) {
                composer1.createNode(factory)
            } else {
                composer1.useNode()
            }
            Updater<ComposeUiNode>(composer1).set(navigationPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer1).set(navigationLocalMap, setLocalMap)
            if (composer1.inserting || composer1.rememberedValue() != navigationKeyHash) {
                SharedUtils.updateKeyHash(navigationKeyHash, composer1, navigationKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer1).set(navigationMaterialized, setModifier)
            val contentColor = ContentColorLocals.localContentColor
            // Makes navigationIconColor the content color for everything the navigation icon
            // draws.
            LocalProvider.provide(
                contentColor.provides(ColorValue(navigationIconColor)), navigationIcon, composer1,
                ((dirty1 shr 12) and 0x70) or 8
            )
            // Closes only the navigation box. The outer layout node stays open until the last
            // endNode.
            composer1.endNode()
            composer1.startReplaceGroup(-1359701523)
            val titleModifier = PaddingUtils.symmetricPaddingDefault(base.layoutId("title"), inset, 0.0f, 2)
            composer1.startReplaceGroup(510340109)
            composer1.endReplaceGroup()
            val titleWithBase = titleModifier.then(base)
            // The layer lambda wrapping titleAlpha is created on the first composition and then
            // kept in its slot.
            var alphaBlock = composer1.rememberedValue()
            if (alphaBlock == empty) {
                alphaBlock = CapturingLambda(0, titleAlpha)
                composer1.updateRememberedValue(alphaBlock)
            }
            val layeredTitle = LayerModifiers.layer(titleWithBase, alphaBlock as Function1<*, *>)
            val titlePolicy: MeasurePolicy = BoxPolicies.boxPolicy(boxAlignment, false)
            val titleKeyHash = composer1.compoundKeyHash
            val titleLocalMap = composer1.currentCompositionLocalMap
            val titleMaterialized = composer1.materialize(layeredTitle)
            if (composer1.applier == null) {
                invalidApplier()
            }
            composer1.startReusableNode()
            if (composer1.inserting) {
                composer1.createNode(factory)
            } else {
                composer1.useNode()
            }
            Updater<ComposeUiNode>(composer1).set(titlePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer1).set(titleLocalMap, setLocalMap)
            if (composer1.inserting || composer1.rememberedValue() != titleKeyHash) {
                SharedUtils.updateKeyHash(titleKeyHash, composer1, titleKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer1).set(titleMaterialized, setModifier)
            // Supplies titleColor and titleStyle to the title content. The mask is built from the
            // title, color and style bits of dirty.
            TextStyleProvider.provide(
                titleColor, titleStyle, title, composer1,
                ((dirty shr 9) and 0xe) or ((dirty shr 18) and 0x70) or ((dirty shr 12) and 0x380)
            )
            composer1.endNode()
            composer1.endReplaceGroup()
            // The actions box gets the cardGap inset on the side opposite the navigation box.
            val actionsModifier = PaddingUtils.paddingDefault(
                base.layoutId("actionIcons"), 0.0f, 0.0f, inset, 0.0f, 11
            )
            val actionsPolicy: MeasurePolicy = BoxPolicies.boxPolicy(boxAlignment, false)
            val actionsKeyHash = composer1.compoundKeyHash
            val actionsLocalMap = composer1.currentCompositionLocalMap
            val actionsMaterialized = composer1.materialize(actionsModifier)
            if (composer1.applier == null) {
                invalidApplier()
            }
            composer1.startReusableNode()
            if (composer1.inserting) {
                composer1.createNode(factory)
            } else {
                composer1.useNode()
            }
            Updater<ComposeUiNode>(composer1).set(actionsPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer1).set(actionsLocalMap, setLocalMap)
            if (composer1.inserting || composer1.rememberedValue() != actionsKeyHash) {
                SharedUtils.updateKeyHash(actionsKeyHash, composer1, actionsKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer1).set(actionsMaterialized, setModifier)
            // Makes actionsColor the content color for the actions content.
            LocalProvider.provide(contentColor.provides(ColorValue(actionsColor)), actions, composer1, 56)
            composer1.endNode()
            // The first endNode closes the actions box and the second closes the outer layout node
            // opened at the start of the body.
            composer1.endNode()
        } else {
            composer1.skipToGroupEnd()
        }
        val scope = composer1.endRestartGroup()
        if (scope != null) {
            scope.updateScope(TopBarLayoutRestart(
                modifier, scrollOffset, navigationIconColor, titleColor, secondaryColor, actionsColor, title, titleStyle,
                secondaryStyle, titleAlpha, verticalArrangement, horizontalAlignment, navigationIcon, actions, height, changed
            ))
        }
    }

    /**
     * Returns a TopBarState that is remembered across recompositions and restored through
     * TopBarState.SAVER.
     */
    @JvmStatic
    fun rememberAppTopBarState(composer: Composer): TopBarState {
        val inputs = arrayOfNulls<Any>(0)
        val saver = TopBarState.SAVER
        // The keys are constant floats, so changed stays false after the first composition and the
        // IndexedProvider(7) factory is created only once.
        val changed = composer.changed(-3.4028235E38f) or composer.changed(0.0f) or composer.changed(0.0f)
        var initial = composer.rememberedValue()
        if (changed || initial == Composer.Empty) {
            initial = IndexedProvider(7)
            composer.updateRememberedValue(initial)
        }
        // With an empty inputs array the state is never reset by inputs. The remembered factory
        // supplies the initial state when nothing is restored.
        return SaveableHelpers.rememberRestorable(inputs, saver, initial as Function0<*>, composer, 0) as TopBarState
    }
}
