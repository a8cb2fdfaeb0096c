/*
 * Runs one of three scroll actions on owner, chosen by variant. Variant 0 moves to the previous
 * index and 1 moves to the next index, each only while the target stays in range. Any other value
 * passes ScrollAction(2, 3, null) to scrollWith with KeyboardInputMode.Default.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2

class PagerSuspendLambda(private val owner: ScrollState3, private val variant: Int) {
    suspend fun invoke(scope: CoroutineScope2) {
        when (variant) {
            0 -> {
                // read but not used
                val offset = ScrollDefaults.offset
                // The target must stay within 0 until itemCount(), so at index 0 variant 0 does
                // nothing, and at the last index variant 1 does nothing.
                if (owner.position.currentIndex() - 1 >= 0) {
                    owner.scrollToIndex(owner.position.currentIndex() - 1)
                }
            }

            1 -> {
                // read but not used
                val offset = ScrollDefaults.offset
                if (owner.position.currentIndex() + 1 < owner.itemCount()) {
                    owner.scrollToIndex(owner.position.currentIndex() + 1)
                }
            }

            else -> {
                val priority = KeyboardInputMode.Default
                val block = ScrollAction(2, 3, null)
                owner.scrollWith(priority, block)
            }
        }
    }
}
