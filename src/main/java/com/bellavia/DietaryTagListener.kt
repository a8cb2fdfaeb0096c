package com.bellavia

/** A tapped dietary tag (its code) toggles in the dietary screen's state (ItemEventListener kind 1). */
class DietaryTagListener(private val viewModel: RewardsExchangeViewModel3) {
    fun onData(type: Int, data: Any) {
        val id = data as String
        viewModel.store.update { it.toggleTag(id) }
    }
}
