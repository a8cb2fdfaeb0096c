/*
 * Moves an AnimatedLevel's selection to a target Dp value, either snapping through setSelection or
 * handing off to animateLevel. The two extension variants choose the starting interaction by
 * matching the current value against the receiver's levels. animatedHeldSelection instead starts
 * from an interaction the caller keeps between calls, and updates it afterwards. Every path first
 * compares the current value with the target using Dp.isEqual, and does nothing when they match.
 * animateTogether launches two level tasks in a scope and returns only after both finish.
 */
package com.bellavia

import androidx.compose.ui.geometry.Offset
import androidx.compose.foundation.interaction.PressInteraction.Press as PageRequest
import androidx.compose.foundation.interaction.FocusInteraction.Focus as EventEnteredState
import androidx.compose.runtime.State as ValueState
import androidx.compose.runtime.MutableState as MutableValue

import kotlinx.coroutines.CoroutineScope as LaunchScope

/**
 * Moves [state] to [selection]: snaps when not [isAnimated], otherwise animates from the
 * event matching the current level towards [interaction].
 */
suspend fun ElevationLevels.animatedSelection(
    state: AnimatedLevel,
    selection: Float,
    isAnimated: Boolean,
    interaction: InteractionEvent,
) {
    // The state value is read as a Dp. When it already equals selection, the call neither snaps
    // nor animates, so repeating the same target starts no new animation.
    if (!Dp.isEqual(((state.selectionState as ValueState<*>).value as Dp).value, selection)) {
        if (!isAnimated) {
            state.setSelection(Dp(selection))
        } else {
            val current = ((state.selectionState as ValueState<*>).value as Dp).value
            // Levels are checked in order: request, callback, then entered. If current equals both
            // requestLevel and enteredLevel, the press at Offset.Zero wins. No match gives null,
            // which is passed unchanged to animateLevel as the starting interaction.
            val from: InteractionEvent? = when {
                Dp.isEqual(current, requestLevel) -> PageRequest(Offset.Zero)
                Dp.isEqual(current, callbackLevel) -> NoOpCallback2()
                Dp.isEqual(current, enteredLevel) -> EventEnteredState()
                else -> null
            }
            animateLevel(state, selection, from, interaction)
        }
    }
}

/**
 * Same as [animatedSelection], with an additional started level.
 */
suspend fun ExtendedElevationLevels.animatedExtendedSelection(
    state: AnimatedLevel,
    selection: Float,
    isAnimated: Boolean,
    interaction: InteractionEvent,
) {
    if (!Dp.isEqual(((state.selectionState as ValueState<*>).value as Dp).value, selection)) {
        if (!isAnimated) {
            state.setSelection(Dp(selection))
        } else {
            val current = ((state.selectionState as ValueState<*>).value as Dp).value
            val from: InteractionEvent? = when {
                Dp.isEqual(current, requestLevel) -> PageRequest(Offset.Zero)
                Dp.isEqual(current, callbackLevel) -> NoOpCallback2()
                Dp.isEqual(current, enteredLevel) -> EventEnteredState()
                // startedLevel is checked last, so a value that also equals an earlier level never
                // maps to StartedEvent.
                Dp.isEqual(current, startedLevel) -> StartedEvent()
                else -> null
            }
            animateLevel(state, selection, from, interaction)
        }
    }
}

/**
 * Launches both level updates in this scope and waits for them to finish.
 */
suspend fun LaunchScope.animateTogether(
    state: AnimatedLevel,
    selection: Float,
    isAnimated: Boolean,
    other: AnimatedLevel,
) {
    // Both tasks are launched before either is awaited, so they run concurrently in this scope.
    // One is built from state and selection, the other from isAnimated and other.
    val jobs = listOf(*arrayOf(
            launchTask(block = TargetLevelTask(state, selection, null, 0)),
            launchTask(block = FlagLevelTask(isAnimated, other, null, 0)),
        ))
    awaitTasks(jobs)
}

/**
 * Moves [state] to [selection], animating from the previously stored interaction, then
 * remembers [interaction] in [lastInteraction].
 */
suspend fun animatedHeldSelection(
    state: AnimatedLevel,
    selection: Float,
    isAnimated: Boolean,
    interaction: InteractionEvent,
    lastInteraction: MutableValue<in InteractionEvent>,
) {
    if (!Dp.isEqual(((state.selectionState as ValueState<*>).value as Dp).value, selection)) {
        if (!isAnimated) {
            state.setSelection(Dp(selection))
        } else {
            // A holder that contains null casts to a null InteractionEvent, so the first animated
            // change starts from null.
            animateLevel(state, selection, lastInteraction.value as InteractionEvent?, interaction)
        }
        // The interaction is recorded after either a snap or an animation, but only when the level
        // actually changed. An unchanged target keeps the previously stored interaction.
        lastInteraction.value = interaction
    }
}
