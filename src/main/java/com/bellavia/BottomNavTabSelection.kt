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
					// Only globalState is reset (to loading); the rest keep current values.
					val newState = (current as ChipotleUState).copy(globalState = GlobalState.Loading)

					// Retry when another writer changed uiState since it was read.
					if (uiState.compareAndSet(current, newState)) {
						break
					}
				}

				while (true) {
					val current = uiState.value
					val state = current as ChipotleUState
					// Only the items field takes buildUiItems' result.
					val newState = state.copy(mainContent = viewModel.buildUiItems(state))

					if (uiState.compareAndSet(current, newState)) {
						break
					}
				}
			}
			else -> TabNavigation.navigateToBottomTab(viewModel, BottomNavTab.MENU)
		}
	}
}
