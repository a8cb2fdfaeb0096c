/*
 * Builds a toolbar state with no actions, exposes it only through the toolbar selector as a stream
 * that emits on change, and passes the state a ComponentCallback tied to this view model. Listener
 * actions run the item's own action; the other callbacks do nothing.
 */
package com.bellavia.ordering.ui.fragment.developer.components.toolbar

import com.bellavia.ComponentCallback
import com.bellavia.ComponentType
import androidx.lifecycle.LiveData
import com.bellavia.StateHolder
import com.bellavia.ToolbarSelectors
import com.bellavia.ToolbarStateValue
import com.bellavia.ViewModelEventListener
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map as mapState
import com.bellavia.BaseViewModel

class ToolbarViewModel : BaseViewModel(), ViewModelEventListener<ComponentType> {
    val toolbarFlow: LiveData<out List<Any?>>

    init {
        // Kept local to init, so toolbarFlow is the only way out of this class to the state.
        val toolbarState = StateHolder(ToolbarStateValue(actions = emptyList()))
        toolbarFlow = toolbarState.mapState(ToolbarSelectors.toolbar).distinctUntilChanged()
        toolbarState.update(ComponentCallback(this, 21))
    }

    override fun handleAction(actionId: Int, data: ComponentType) {
        // Every action id leads to the same call on the item.
        data.action.invoke()
    }

    override fun onSelect(data: ComponentType) { }
    override fun onChange(actionId: Int, data: ComponentType) { }
    fun onStop() { }
}
