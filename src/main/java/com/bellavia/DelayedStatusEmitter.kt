/*
 * Pushes TargetStateUpdater steps for ids into the repository's state holder: kind 0 waits 3
 * seconds then applies step 0, others apply step 1, wait, then step 2.
 */
package com.bellavia

import kotlinx.coroutines.delay

class DelayedStatusEmitter(
	val viewModel: FulfilmentRepository2, val ids: Set<*>, val kind: Int
) {
	suspend fun emit() {
		when (kind) {
			0 -> {
				delay(3000L)
				viewModel.stateHolder.update(TargetStateUpdater(0, ids))
			}
			else -> {
				val stateHolder = viewModel.stateHolder
				stateHolder.update(TargetStateUpdater(1, ids))
				delay(3000L)
				stateHolder.update(TargetStateUpdater(2, ids))
			}
		}
	}
}
