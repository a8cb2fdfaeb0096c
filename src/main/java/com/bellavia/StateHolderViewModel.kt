package com.bellavia

import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.LiveData as ObservableValue
import kotlinx.coroutines.flow.MutableStateFlow

class StateHolderViewModel(flags: Int) : BaseViewModel(), AddressItemListener<ActionHolder> {
    @JvmField
    val state: ObservableValue<*>

    constructor() : this(0)

    init {
        // Starts with an empty list and both flags false before the transform runs.
        val stateHolder = MutableStateFlow(ItemListState(emptyList<Any?>(), false, false))
        val holder2 = stateHolder.asStateFlow()
        state = FlowUtils.observe(IndexedFlow(holder2, holder2, 28))
        // The transform reads the latest holder value, so a lost race simply recomputes from fresh
        // state.
        val transform: Function1<Any?, Any?> = StateTransform(this, 11)
        // Retry until the transformed state is stored without a concurrent change
        do {
            val current = stateHolder.getValue()
        } while (!stateHolder.compareAndSet(current, transform.invoke(holder2.value) as ScreenState))
    }

    @Override
    override fun onItemRecycled(item: ActionHolder) {
        // Nothing to release for an item.
    }

    @Override
    override fun onItemClicked(position: Int, item: ActionHolder) {
        // A click only runs the item's own action; the position is not used.
        item.onAction.invoke()
    }

    @Override
    override fun onItemBound(item: ActionHolder, position: Int) {
        // Nothing to do when an item is bound.
    }
}
