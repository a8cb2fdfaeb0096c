package com.bellavia

import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.semantics.Role

@JvmField
val innerPadding: Float = ToggleTokens.innerPadding

@JvmField
val outerPadding: Float = ToggleTokens.outerPadding

@JvmField
val boxSize: Float = ToggleTokens.boxSize

@JvmField
val boxSizeMax: Float = ToggleTokens.boxSizeMax

/**
 * This is half of the gap between boxSizeMax and innerPadding. For example, 20 and 12 give 4.
 */
@JvmField
val offsetPadding: Float = (boxSizeMax - innerPadding) / 2

@JvmField
val toggleConfig = ToggleConfig()

/**
 * A fixed-size toggle with a track and a thumb. It is made toggleable (with the switch role) only when
 * [onCheckedChange] is set.
 */
fun ToggleCheckbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier,
    enabled: Boolean,
    colors: ToggleColors,
    composer: Composer,
    changed: Int,
) {
    val restartComposer = composer.startRestartGroup(-263339167)
    // This packs per-parameter change bits. Each parameter gets two bits: 2 or 4 for checked, 16
    // or 32 for onCheckedChange, and 65536 or 131072 for colors. The constants 0x6d80 and 0x180000
    // fix the bits for modifier, enabled and the remaining slots.
    val dirty = changed or
        (if (restartComposer.changed(checked)) 4 else 2) or
        (if (restartComposer.changedInstance(onCheckedChange)) 32 else 16) or
        0x6d80 or
        (if (restartComposer.changed(colors)) 131072 else 65536) or
        0x180000
    val resolvedModifier: Modifier
    var isEnabled = enabled
    // The body is skipped only if every masked bit pattern says nothing changed and the composer
    // allows skipping.
    if (((0x92493 and dirty) != 599186 || !restartComposer.skipping)) {
        restartComposer.startDefaults()
        var toggleModifier: Modifier = Modifier
        // Bit 1 of changed means the defaults were already applied, so the caller's modifier and
        // enabled are kept. Otherwise the modifier falls back to the empty one and enabled is
        // forced to true.
        if ((changed and 1) != 0 && !restartComposer.defaultsInvalid) {
            restartComposer.skipToGroupEnd()
            resolvedModifier = modifier
        } else {
            resolvedModifier = toggleModifier
            isEnabled = true
        }
        restartComposer.endDefaults()
        restartComposer.startReplaceGroup(1768604058)
        // The interaction source is created once and remembered. It is shared between the
        // toggleable modifier and the thumb, so the ripple follows presses on the whole control.
        val remembered = restartComposer.rememberedValue()
        val interactions = (
            if (remembered === Composer.Empty) InteractionSources.rememberNew(restartComposer) else remembered
        ) as ToggleInteractions
        restartComposer.endReplaceGroup()
        // With a null callback the control gets no toggleable modifier and no switch role, so it
        // is display-only.
        if (onCheckedChange != null) {
            toggleModifier = ToggleTargetModifier.instance.toggleable(
                value = checked,
                interactionSource = interactions,
                indication = null,
                enabled = isEnabled,
                role = Role.Switch,
                onValueChange = onCheckedChange,
            )
        }
        CheckboxContent(
            SizeModifiers.wrapContentSize(resolvedModifier.then(toggleModifier), Alignments.contentAlignment, 2)
                .then(FixedSizeModifier(boxSize, boxSizeMax, boxSize, boxSizeMax, false)),
            checked,
            isEnabled,
            colors,
            interactions,
            ShapeResolver.resolve(ToggleTokens.handleShape, restartComposer),
            restartComposer,
            (dirty shl 3 and 0x70) or 0x180 or (dirty shr 6 and 0x1c00) or 0x6000,
        )
    } else {
        restartComposer.skipToGroupEnd()
        resolvedModifier = modifier
    }
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        // The restart block captures the resolved modifier and enabled values, so a recomposition
        // reuses them.
        scope.updateBlock = ToggleCheckboxRestart(checked, onCheckedChange, resolvedModifier, isEnabled, colors, changed)
    }
}

/** Draws the bordered track and, inside it, the thumb with its ripple indication. */
fun CheckboxContent(
    modifier: Modifier,
    checked: Boolean,
    enabled: Boolean,
    colors: ToggleColors,
    interactions: ToggleInteractions,
    shape: ResolvedShape,
    composer: Composer,
    changed: Int,
) {
    val restartComposer = composer.startRestartGroup(-670917213)
    // A parameter is compared only when the caller did not already report its state in changed.
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(checked)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changed(enabled)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changed(colors)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        // Slot 0x6000 is always compared against null, because no value is passed in that
        // position.
        dirty = dirty or (if (restartComposer.changedInstance(null)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.changed(interactions)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.changed(shape)) 1048576 else 524288)
    }
    if (((0x92493 and dirty) != 599186 || !restartComposer.skipping)) {
        // Track, thumb and border each choose among four colours by enabled first, then checked.
        val trackColor: Long = if (enabled) {
            if (checked) colors.checkedTrackColor else colors.uncheckedTrackColor
        } else if (checked) {
            colors.disabledCheckedTrackColor
        } else {
            colors.disabledUncheckedTrackColor
        }
        val thumbColor: Long = if (enabled) {
            if (checked) colors.checkedThumbColor else colors.uncheckedThumbColor
        } else if (checked) {
            colors.disabledCheckedThumbColor
        } else {
            colors.disabledUncheckedThumbColor
        }
        val trackShape = ShapeResolver.resolve(ToggleTokens.trackShape, restartComposer)
        val borderWidth = ToggleTokens.borderWidth
        val borderColor: Long = if (enabled) {
            if (checked) colors.checkedBorderColor else colors.uncheckedBorderColor
        } else if (checked) {
            colors.disabledCheckedBorderColor
        } else {
            colors.disabledUncheckedBorderColor
        }
        val trackModifier = BackgroundModifiers.background(
            UiExtensions.border(borderWidth, borderColor, modifier, trackShape),
            trackColor,
            trackShape,
        )

        // Track node.
        val trackPolicy: MeasurePolicy = BoxPolicies.measurePolicy(Alignments.trackAlignment, false)
        val trackKeyHash = restartComposer.compoundKeyHash
        val trackLocals = restartComposer.currentCompositionLocalMap
        val trackMaterialized = ModifierMaterializer.materialize(restartComposer, trackModifier)
        val nodeConstructor = NodeOps.constructor
        // Emitting a node needs an applier. Without one this throws instead of building a broken
        // tree.
        if (restartComposer.applier == null) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        restartComposer.startReusableNode()
        // On first composition the node is created. Afterwards the existing node is reused and
        // only its properties are updated.
        if (restartComposer.inserting) {
            restartComposer.createNode(nodeConstructor)
        } else {
            restartComposer.useNode()
        }
        val setMeasurePolicy = NodeOps.setMeasurePolicy
        NodeUpdater.set(restartComposer, trackPolicy, setMeasurePolicy)
        val setLocals = NodeOps.setLocals
        NodeUpdater.set(restartComposer, trackLocals, setLocals)
        val setKeyHash = NodeOps.setKeyHash
        // The key hash is written only when inserting or when the stored value differs.
        if (restartComposer.inserting || restartComposer.rememberedValue() != trackKeyHash) {
            CompositeKeys.updateKeyHash(trackKeyHash, restartComposer, trackKeyHash, setKeyHash)
        }
        val setModifier = NodeOps.setModifier
        NodeUpdater.set(restartComposer, trackMaterialized, setModifier)

        // Thumb node inside the track.
        val thumbAlignment = Alignments.thumbAlignment
        val thumbModifier = BackgroundModifiers.background(
            IndicationModifiers.indication(
                BoxScopeImpl.instance.align(Modifier, thumbAlignment)
                    .then(
                        ThumbElement(
                            interactions,
                            checked,
                            MotionSchemes.resolve(MotionSchemeKey.FastSpatial, restartComposer),
                        )
                    ),
                interactions,
                Ripples.create(ToggleTokens.stateLayerSize / 2, 4, 0L, false),
            ),
            thumbColor,
            shape,
        )
        val thumbPolicy: MeasurePolicy = BoxPolicies.measurePolicy(Alignments.contentAlignment, false)
        val thumbKeyHash = restartComposer.compoundKeyHash
        val thumbLocals = restartComposer.currentCompositionLocalMap
        val thumbMaterialized = ModifierMaterializer.materialize(restartComposer, thumbModifier)
        if (restartComposer.applier == null) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(nodeConstructor)
        } else {
            restartComposer.useNode()
        }
        NodeUpdater.set(restartComposer, thumbPolicy, setMeasurePolicy)
        NodeUpdater.set(restartComposer, thumbLocals, setLocals)
        if (restartComposer.inserting || restartComposer.rememberedValue() != thumbKeyHash) {
            CompositeKeys.updateKeyHash(thumbKeyHash, restartComposer, thumbKeyHash, setKeyHash)
        }
        NodeUpdater.set(restartComposer, thumbMaterialized, setModifier)
        restartComposer.startReplaceGroup(1236071411)
        restartComposer.endReplaceGroup()
        // There are two end calls: the thumb node is closed first, then the track node that
        // contains it.
        restartComposer.endNode()
        restartComposer.endNode()
    } else {
        restartComposer.skipToGroupEnd()
    }
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = CheckboxContentRestart(modifier, checked, enabled, colors, interactions, shape, changed)
    }
}
