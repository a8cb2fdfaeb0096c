package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

public class PickupTimesCallback(
    val host: CheckoutViewModel4
) : AddressItemListener {
    override fun onTimeChanged(item: Any?, position: Int) {
        item as SelectedTime?
    }

    override fun onTimeRemoved(item: Any?) {
        item as SelectedTime?
    }

    /**
     * Stores the selected time with its selected flag cleared, then sends the time through the
     * dismiss event.
     */
    override fun onTimeSelected(position: Int, item: Any?) {
        // A null or non-SelectedTime item throws ClassCastException here.
        val data = item as SelectedTime
        val uiState = host.uiState2
        uiState.setValue(uiState.getValue().withSelectedTime(data.copy(selected = false)))
        host.dismissEvent.send(data.time)
    }

    override fun showPickupTimes() {
        val checkoutDialogController = host
        val times = checkoutDialogController.uiState2.getValue().pickupSection.times
        checkoutDialogController.dialogChannel.send(
            DialogState(
                title = StringResourceHolder(
                    id = R.string.pick_up_times_caps
                ),
                options = times.take(times.size - 5).map {
                    // Times are reformatted from ISO local date-time to 12-hour form, for example
                    // "2024-01-01T13:05:00" becomes "1:05 PM"; a null time shows as an empty
                    // string.
                    StringResourceHolder(
                        value = it.time?.let { time ->
                            DateFormatter.reformat(time, 4, "yyyy-MM-dd'T'HH:mm:ss", "h:mm a")
                        } ?: ""
                    )
                },
                positiveButton = StringResourceHolder(id = R.string.okay),
                negativeButton = StringResourceHolder(id = R.string.cancel),
                onDismiss = PickupTimesDismissAction(checkoutDialogController)
            )
        )
    }
}
