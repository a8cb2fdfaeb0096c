package com.bellavia

/** A tapped dietary tag (its code) toggles in the dietary screen's state (ItemEventListener kind 1). */
class DietaryTagListener(private val viewModel: RewardsExchangeViewModel3) : AddressItemListener {
    fun onData(type: Int, data: Any) {
        val id = data as String
        viewModel.store.update { it.toggleTag(id) }
    }

    /** The dietary rows' binding (ChipotleItemBinding) hands a tapped tag's code here. */
    override fun onItemClick(position: Int, item: Any?) = onData(1, item as String)
}
