package com.bellavia

import kotlinx.coroutines.flow.distinctUntilChanged

class ViewStateModel(mode: Int) : BaseViewModel(), AddressItemListener {
    val events: EventBuffer
    val listState: ObservableState
    val store: StateHolder
    val selectionState: ObservableState

    constructor() : this(0)

    /**
     * The two flows come from the same state source. Codes 26 and 27 choose which part each one
     * projects.
     */
    init {
        store = StateHolder(OrderListState(false, emptyList()))
        val source = store.state as StateFlowSource
        listState = IndexedFlow(source, source, 26).distinctUntilChanged()
        selectionState = IndexedFlow(source, source, 27).distinctUntilChanged()
        // This is a buffer of one for one-off events.
        events = EventBuffer(1)
        // The subscription is made after every field is set, so the callback never sees a partly
        // built model.
        store.subscribe(LambdaSwitchFunction(this, 3))
    }

    /**
     * The type argument is ignored, and any data runs its wrapped action.
     */
    override fun onItemClick(type: Int, data: Any?) {
        val actionHolder = data as ActionHolder
        actionHolder.action.invoke()
    }

    override fun onItemClick(value: Any?, position: Int) {
        val actionHolder = value as ActionHolder?
    }

    override fun onItemClick(value: Any?) {
        val actionHolder = value as ActionHolder?
    }
}
