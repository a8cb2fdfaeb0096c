/*
 * Keeps list screen state in one MutableStateFlow and exposes its items and its loading flag as
 * flows. Each flow emits only when its own value changes. At construction the store starts empty
 * and is then filled through ComponentsItems.withItems, with this model passed in as the listener.
 */
package com.bellavia

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import com.bellavia.ActionRow
import com.bellavia.EventChannel

class ViewStateModel(mode: Int) : BaseViewModel(), AddressItemListener {
    val events: EventChannel<Any?>
    val listState: Flow<List<Any?>>
    val store: MutableStateFlow<ComponentsState>
    val selectionState: Flow<Boolean>

    constructor() : this(0)

    init {
        store = MutableStateFlow(ComponentsState(false, emptyList()))
        val source = store
        // distinctUntilChanged stops a change to isLoading alone from re-emitting an unchanged
        // item list, and the same holds the other way round.
        listState = source.map { it.items }.distinctUntilChanged()
        selectionState = source.map { it.isLoading }.distinctUntilChanged()
        events = EventChannel(1)
        // Runs after both derived flows are set up, and StateFlow gives new collectors only the
        // latest value, so they see the filled items.
        store.update { ComponentsItems.withItems(it, this) }
    }

    /**
     * Runs the row's action. data must be an ActionRow, or the cast throws.
     */
    override fun onItemClick(type: Int, data: Any?) {
        val actionHolder = data as ActionRow
        actionHolder.onAction.invoke()
    }

    override fun onItemClick(value: Any?, position: Int) {
        val actionHolder = value as ActionRow?
    }

    override fun onItemClick(value: Any?) {
        val actionHolder = value as ActionRow?
    }
}
