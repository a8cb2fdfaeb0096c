package com.bellavia

/**
 * The events a screen's lists, rows, toolbars and dialogs send to its view model, T being the
 * item they carry. It joins the listener members the view models implement; each member does
 * nothing unless the view model overrides it.
 */
interface ViewModelEventListener<T> {
    // Row and item clicks.
    fun onClick(id: Int, data: T) {}

    fun onItemClick(position: Int, data: T) {}

    fun onLongClick(item: T) {}

    fun onAction(id: Int, data: T) {}

    fun onItemAction(id: Int, data: T) {}

    fun handleAction(actionId: Int, data: T) {}

    fun onChange(actionId: Int, data: T) {}

    fun onEvent(eventId: Int, data: T) {}

    fun onItemEvent(position: Int, event: T?) {}

    fun onToolbarEvent(data: T) {}

    // Selection.
    fun onSelect(data: T) {}

    fun onSelect(id: Int, item: T) {}

    fun onSelected(data: T) {}

    fun onItemSelected(data: T) {}

    fun onItemSelected(position: Int, item: T?) {}

    fun onOptionSelected(requestCode: Int, value: T) {}

    // Lists being shown and filled.
    fun onListShown() {}

    fun onItemShown(item: T?) {}

    fun onItemBound(viewId: Int, data: T) {}

    fun onItemLoaded(data: T) {}

    fun onRefresh() {}

    fun onRetry() {}

    // Dialog outcomes.
    fun onResult(result: T) {}

    fun onResult(eventId: Int, data: T) {}

    fun onCancel(data: T) {}

    fun onDismiss() {}
}
