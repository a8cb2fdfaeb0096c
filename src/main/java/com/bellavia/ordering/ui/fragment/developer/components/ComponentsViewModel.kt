/*
 * Exposes one component-list state, starting not loading and empty, as two LiveData streams, each
 * mapped through a selector and passed on only when its value changes. At construction a
 * ComponentCallback tied to this view model is registered as the state's observer. Listener
 * actions run the item's own action, while select, change and stop events are ignored.
 */
package com.bellavia.ordering.ui.fragment.developer.components

import com.bellavia.ComponentCallback
import com.bellavia.ComponentType
import com.bellavia.ComponentsSelectors
import com.bellavia.ComponentsState
import com.bellavia.EventChannel
import com.bellavia.StateHolder
import com.bellavia.ViewModelEventListener
import androidx.lifecycle.distinctUntilChanged as deriveState
import androidx.lifecycle.map as mapState
import com.bellavia.ordering.ui.base.BaseViewModel

class ComponentsViewModel : BaseViewModel(), ViewModelEventListener<ComponentType> {
    val componentsState = StateHolder(ComponentsState(isLoading = false, items = emptyList()))

    val primaryFlow = componentsState.mapState(ComponentsSelectors.primary).deriveState()

    val secondaryFlow = componentsState.mapState(ComponentsSelectors.secondary).deriveState()

    val events = EventChannel()

    init {
        componentsState.observe(ComponentCallback(this, 17))
    }

    /**
     * actionId is ignored, so every action id runs the same action held by the item.
     */
    override fun handleAction(actionId: Int, data: ComponentType) {
        data.action.invoke()
    }

    override fun onSelect(data: ComponentType) { }
    override fun onChange(actionId: Int, data: ComponentType) { }
    override fun onStop() { }
}
