package com.bellavia

import androidx.annotation.StringRes

/** A titled row whose click runs onAction (StateHolderViewModel reads it as its ActionHolder). */
data class ActionRow(@StringRes val title: Int, val onAction: () -> Unit)

/** The rows' listener where no view model takes the taps: a tap runs the row's own action. */
object ActionRowListener : AddressItemListener {
    override fun onItemClick(position: Int, item: Any?) {
        (item as ActionRow).onAction.invoke()
    }
}
