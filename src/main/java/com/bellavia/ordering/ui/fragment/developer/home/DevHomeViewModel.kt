/*
 * Holds the developer home screen state in one StateHolder, which starts from an empty list and
 * two false flags, and exposes a presentation projection of it as dataState.
 */
package com.bellavia.ordering.ui.fragment.developer.home

import com.bellavia.ClickEvent
import androidx.lifecycle.LiveData as DerivedState
import com.bellavia.DevHomeMappers
import com.bellavia.DevHomeState
import com.bellavia.IndexedLambda
import com.bellavia.StateHolder
import com.bellavia.ViewModelEventListener
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged

class DevHomeViewModel : BaseViewModel(), ViewModelEventListener<ClickEvent> {

    val dataState: DerivedState<*>

    init {
        val state = StateHolder(DevHomeState(emptyList(), false, false))
        // distinctUntilChanged means observers are not notified when an update leaves the mapped
        // presentation value equal to the previous one.
        dataState = state.map(DevHomeMappers.PRESENTATION).distinctUntilChanged()
        state.map(DevHomeMappers.LIST).distinctUntilChanged()
        state.update(IndexedLambda(this, 25))
    }

    /**
     * The position is ignored, so all click behaviour lives in the event's own action.
     */
    override fun onItemClick(position: Int, data: ClickEvent) {
        data.action.invoke()
    }

    override fun onListShown() {}

    override fun onItemShown(item: ClickEvent?) {}

    override fun onItemSelected(position: Int, item: ClickEvent?) {}

}
