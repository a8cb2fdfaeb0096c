package com.bellavia

import android.widget.ProgressBar
import com.bellavia.ordering.ui.fragment.developer.components.ComponentsFragment

/**
 * Observer of the developer components screen's one-off events (ViewStateModel.events, kind 2):
 * a DialogState from ComponentsAction (the "dialog with custom view" row) is shown with a view
 * of the screen's own put into it.
 */
class ComponentsEventHandler(val fragment: ComponentsFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        if (event is DialogState) {
            fragment.showDialog(event.copy(customView = ProgressBar(fragment.requireContext())))
        }
    }
}
