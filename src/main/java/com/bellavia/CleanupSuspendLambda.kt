/*
 * A two-argument suspend lambda that never suspends. When the host's transition has settled, it
 * marks the visible back-stack entries' transitions complete. It then strips every stringFloatMap
 * key that differs from the current entry's id. create builds a fresh copy of all captured fields
 * around a new completion. invoke runs that copy's invokeSuspend at once. The map is cleared by
 * walking its metadata words in groups of eight control bytes, one byte per slot.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import androidx.navigation.NavHostController as NavigationController
import androidx.navigation.NavBackStackEntry as BackStackEntry
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.compose.runtime.MutableState as MutableStateRef

class CleanupSuspendLambda(
    val host: ProviderHost,
    val navController: NavigationController,
    val backStackEntry: BackStackEntry,
    val stringFloatMap: StringFloatMap,
    val visibleEntries: MutableStateRef<*>,
    val navigator: ScreenNavigator,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * The value argument is ignored. Only the completion changes between copies.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        val mutableStateRef = this.visibleEntries
        val composeNavigator = this.navigator
        return CleanupSuspendLambda(
            host, navController, backStackEntry, stringFloatMap, mutableStateRef, composeNavigator,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p2 must be the completion continuation. p1 is passed on to create, which discards it.
        return (create(p1, p2 as Continuation<*>) as CleanupSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown before any state is read or changed.
        result.getOrThrow()
        val host = this.host
        val selectedBackEntry = host.transitionState.currentValue()
        val stateHolder = host.stateHolder
        // Cleanup runs only if both hold. First, the transition's current value must equal the
        // holder's value. Second, either the back stack has no last entry or the holder's value is
        // this lambda's backStackEntry. Otherwise nothing changes.
        if (selectedBackEntry == stateHolder.value &&
            (navController.backStackState.entries.lastOrNull() as BackStackEntry? == null ||
                stateHolder.value == backStackEntry)
        ) {
            for (entry in visibleEntries.value as List<BackStackEntry>) {
                this.navigator.state().markTransitionComplete(entry)
            }
            // Removes every entry whose key is not the current entry's id, marking its slot as deleted
            val map = this.stringFloatMap
            val metadata = map.metadata
            // Groups 0 through metadata.size - 2 are scanned. With fewer than two metadata words,
            // the map is left untouched.
            val lastGroup = metadata.size - 2
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var word = metadata[group]
                    // A control byte passes this mask only when its top bit is set and its lowest
                    // bit is clear, for example 0xFE, the deleted mark written below. A group is
                    // skipped only if all eight of its bytes pass.
                    if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // The last group yields 7 slots and every earlier group yields 8. For
                        // example, with lastGroup 2 and group 2, the difference 0 inverts to -1,
                        // ushr 31 gives 1, and 8 - 1 = 7. With group 1, -1 inverts to 0, giving 8.
                        val slotsInGroup = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slotsInGroup) {
                            // Only slots whose low control byte has its top bit clear are treated
                            // as holding an entry.
                            if ((word and 0xffL) < 128L) {
                                // Slot index is group * 8 + slot. For example, group 3, slot 5 is
                                // index 29.
                                val index = (group shl 3) + slot
                                val key = map.keys[index]
                                val value = map.values[index]
                                if (key as String? != (stateHolder.value as BackStackEntry).id) {
                                    map.size--
                                    val metadataWords = map.metadata
                                    val capacity = map.capacity
                                    val wordIndex = index shr 3
                                    val shift = (index and 7) shl 3
                                    // Clears this slot's byte and writes 254 in its place. For
                                    // index 29, that is word 3 at bit shift 40.
                                    val updated = (metadataWords[wordIndex] and (255L shl shift).inv()) or (254L shl shift)
                                    metadataWords[wordIndex] = updated
                                    // The same updated word is also stored at word ((index - 7)
                                    // and capacity) + (capacity and 7), shifted right 3. With
                                    // capacity 15, index 3 gives 12 + 7 = 19, which is word 2.
                                    // Index 10 gives 10, which is word 1, the word just written.
                                    metadataWords[(((index - 7) and capacity) + (capacity and 7)) shr 3] = updated
                                    // Only the key is nulled. The value array slot is left as it
                                    // was.
                                    map.keys[index] = null
                                }
                            }
                            // Moves the next slot's control byte into the low 8 bits for the check
                            // above.
                            word = word shr 8
                        }
                        // Only the last group has fewer than 8 slots, so the scan ends after it.
                        if (slotsInGroup != 8) {
                            break
                        }
                    }
                    if (group == lastGroup) {
                        break
                    }
                    group++
                }
            }
        }
        // Returns Unit whether or not the cleanup condition held.
        return Unit
    }
}
