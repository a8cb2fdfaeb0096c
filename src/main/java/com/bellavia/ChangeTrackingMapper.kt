/*
 * Maps a transition scope to a LayoutStateHolder and keeps a float offset for each entry id in
 * offsetStore. When the displayed entry changes, the target gets an offset one step above or below
 * the entry it replaces. Scopes whose initial entry is not in visibleIds get empty transitions.
 */
package com.bellavia

import androidx.compose.runtime.MutableState as MutableObservableValue
import androidx.compose.runtime.State as ObservableValue
import androidx.compose.animation.ExitTransition as ComposeStyleState
import androidx.compose.animation.EnterTransition as ComposeLayoutState

internal class ChangeTrackingMapper(
    val offsetStore: StringFloatMap,
    val flags: ComposeNavigator,
    val extractLeft: (TransitionScope<ContentEntry>) -> ComposeLayoutState,
    val extractRight: (TransitionScope<ContentEntry>) -> ComposeStyleState,
    val extractInfo: (TransitionScope<ContentEntry>) -> ComposeConfig,
    val visibleIds: ValueRef<List<ContentEntry>>,
    val reverseFlag: ObservableValue<Boolean>,
    ) : Function1<TransitionScope<ContentEntry>, LayoutStateHolder> {
   
    override fun invoke(entry: TransitionScope<ContentEntry>): LayoutStateHolder {
        // Only transitions that start from a currently visible entry are tracked. Any other
        // transition falls through to the None/None combination below.
        val shouldTrack = visibleIds.value.contains(entry.initial())
        
        return if (shouldTrack) {
           
            val entryId = entry.initial().id
            val index = offsetStore.indexOf(entryId)
            // The first time an id is seen, it is seeded with offset 0 and 0 is used.
            val currentOffset = if (index >= 0) {
                offsetStore.values[index]
            } else {
                offsetStore.put(entryId, 0f)
                0f
            }

            // Entering content is placed one step above or below the content it replaces
            val nextOffset = if (entry.target().id != entry.initial().id) {
               
                // isVisible must really hold a MutableState with a Boolean, or these casts throw.
                // The offset goes up by one only when both flags are false; otherwise it goes
                // down. For example, at offset 2 with isVisible false and reverseFlag false, the
                // target gets 3; if either flag is true, it gets 1.
                if (!((flags.isVisible as MutableObservableValue<*>).value as Boolean) && !reverseFlag.value) {
                    currentOffset + 1.0f
                } else {
                    currentOffset - 1.0f
                }
            } else {
                currentOffset
            }
            
            // The offset is stored under the target id, so the next transition that starts from
            // the target continues from this value. A same-id transition stores its current offset
            // back unchanged.
            offsetStore.put(entry.target().id, nextOffset)
      
            LayoutStateHolder(
                extractLeft(entry),
                extractRight(entry),
                nextOffset,
                extractInfo(entry)
            )
        } else {
            ComposeCampaignContent.combine(
                ComposeLayoutState.None,
                ComposeStyleState.None
            )
        }
    }
}
