package com.bellavia

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import com.bellavia.ActionRow
import kotlinx.coroutines.flow.MutableStateFlow

class StateHolderViewModel(flags: Int) : BaseViewModel(), AddressItemListener {
    @JvmField
    val state: Flow<List<Any?>>

    constructor() : this(0)

    init {
        // Starts with an empty list and both flags false before the transform runs.
        val stateHolder = MutableStateFlow(ItemListState(emptyList<Any?>(), false, false))
        val holder2 = stateHolder.asStateFlow()
        // IndexedFlow's case 28: the rows of the current state.
        state = holder2.map { it.items }.distinctUntilChanged()
        // The transform reads the latest holder value, so a lost race simply recomputes from fresh
        // state.
        val transform: Function1<ItemListState, ItemListState> = { DeveloperMenuItems.withItems(it, this) }
        // Retry until the transformed state is stored without a concurrent change
        do {
            val current = stateHolder.value
        } while (!stateHolder.compareAndSet(current, transform.invoke(holder2.value)))
    }

    @Override
    override fun onItemClick(item: Any?) {
        // Nothing to release for an item.
    }

    @Override
    override fun onItemClick(position: Int, item: Any?) {
        // A click only runs the item's own action; the position is not used.
        (item as ActionRow).onAction.invoke()
    }

    @Override
    override fun onItemClick(item: Any?, position: Int) {
        // Nothing to do when an item is bound.
    }
}
