package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.util.DateUtil

public class PickupTimesCallback(
    val host: CheckoutViewModel4
) : AddressItemListener {
    override fun onItemClick(item: Any?, position: Int) {
        item as SelectedTime?
    }

    override fun onItemClick(item: Any?) {
        item as SelectedTime?
    }

    /**
     * Stores the selected time with its selected flag cleared, then sends the time through the
     * dismiss event.
     */
    override fun onItemClick(position: Int, item: Any?) {
        // A null or non-SelectedTime item throws ClassCastException here.
        val data = item as SelectedTime
        val uiState = host.uiState2
        uiState.setValue(uiState.getValue().selectPickupTime(data.copy(selected = false)))
        host.dismissEvent.send(data.time)
    }

    fun showPickupTimes() {
        val checkoutDialogController = host
        val times = checkoutDialogController.uiState2.getValue().pickupTimesState.times
        // The dialog lists the times after the five shown inline (selectPickupTime highlights a
        // slot outside the first five), so it takes the last size - 5 times.
        val shown = times.takeLast(times.size - 5)
        checkoutDialogController.dialogEvents.send(
            DialogState(
                title = StringResourceHolder(
                    id = R.string.pick_up_times_caps
                ),
                options = shown.map {
                    // Times are reformatted from ISO local date-time to 12-hour form, for example
                    // "2024-01-01T13:05:00" becomes "1:05 PM"; a null time shows as an empty
                    // string.
                    StringResourceHolder(
                        it.time?.let { time ->
                            DateUtil.formatDate("yyyy-MM-dd'T'HH:mm:ss", time, "h:mm a")
                        } ?: ""
                    )
                },
                positiveButton = StringResourceHolder(id = R.string.okay),
                negativeButton = StringResourceHolder(id = R.string.cancel),
                // A tapped row is stored as the pickup time, as a tap in the inline list is.
                onOptionSelected = { index -> onItemClick(index, shown[index]) },
                // Closing the dialog reports the time then selected, so the screen can show it.
                onDismiss = { checkoutDialogController.dismissEvent.send(checkoutDialogController.uiState2.getValue().pickupTimesState.selectedTime?.time) }
            )
        )
    }
}
