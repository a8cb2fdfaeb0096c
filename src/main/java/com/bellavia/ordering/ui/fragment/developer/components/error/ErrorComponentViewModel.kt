/*
 * Builds an error-component state with no actions, exposes it only as a distinct-until-changed
 * stream through the error selector, and hands the state a ComponentCallback tied to this view
 * model. Listener actions run the item's action, and select, change and stop events do nothing.
 */
package com.bellavia.ordering.ui.fragment.developer.components.error

import com.bellavia.ComponentCallback
import com.bellavia.ComponentType
import androidx.lifecycle.LiveData
import com.bellavia.ErrorSelectors
import com.bellavia.ErrorComponentState
import com.bellavia.StateHolder
import com.bellavia.ViewModelEventListener
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map as mapState
import com.bellavia.BaseViewModel

class ErrorComponentViewModel : BaseViewModel(), ViewModelEventListener<ComponentType> {
    val errorFlow: LiveData<out List<Any?>>

    init {
        // The holder is local to init, so errorFlow is the only outside handle on this state.
        val errorState = StateHolder(ErrorComponentState(actions = emptyList()))
        errorFlow = errorState.mapState(ErrorSelectors.error).distinctUntilChanged()
        errorState.update(ComponentCallback(this, 19))
    }

    override fun handleAction(actionId: Int, data: ComponentType) {
        // The action id is not used; the item decides what runs.
        data.action.invoke()
    }

    override fun onSelect(data: ComponentType) { }
    override fun onChange(actionId: Int, data: ComponentType) { }
    fun onStop() { }
}
