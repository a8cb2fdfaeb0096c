package com.bellavia

import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab

class BottomNavTabSelection(val viewModel: ChipotleULandingViewModel, val kind: Int) {
	fun run() {
		when (kind) {
			0 -> {
				// Two separate compare-and-set loops: the first resets the field with
				// EmptyPlaceholder, the second recomputes items from the newest state, so a
				// concurrent update between them is not lost.
				val uiState = viewModel.uiState
				while (true) {
					val current = uiState.value
					// Mask 131069 clears bit 1, so only the first field is replaced; the rest keep
					// current values.
					val newState = ChipotleUState.copyWithDefaults(
						current as ChipotleUState, EmptyPlaceholder.INSTANCE, null, null, null, null, null,
						null, false, null, null, null, null, null, null, null, 131069
					)

					// Retry when another writer changed uiState since it was read.
					if (uiState.compareAndSet(current, newState)) {
						break
					}
				}

				while (true) {
					val current = uiState.value
					val state = current as ChipotleUState
					// Mask 131063 clears bit 3, so only the items field takes computeItems'
					// result.
					val newState = ChipotleUState.copyWithDefaults(
						state,
						null,
						viewModel.computeItems(state),
						null, null, null, null, null, false, null, null, null, null, null, null, null, 131063
					)

					if (uiState.compareAndSet(current, newState)) {
						break
					}
				}
			}
			else -> TabNavigation.navigateToBottomTab(viewModel, BottomNavTab.MENU)
		}
	}
}
