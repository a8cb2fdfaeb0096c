package com.bellavia

import com.bellavia.ordering.ui.activity.main.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * MainActivity's collectors of the events on ViewScopeHelper's shared flow, one per kind, each
 * taking its own kind of event from the one flow (MainActivityCoroutine's collectEventsKind0-2).
 * Kind 0: a result event is drawn in the activity's compose view (MainActivity.renderUiEvent).
 * Kinds 1 and 2: no sender in the tree names the events they take, so they act on none yet.
 */
class MainActivityEventCollector(val activity: MainActivity, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> if (value is UiResultEvent<*>) activity.renderUiEvent(value)
            else -> Unit
        }
    }
}
