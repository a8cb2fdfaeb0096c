package com.bellavia

import com.bellavia.data.network.model.epop.EpopMessage
import com.bellavia.ordering.R

/** One epop message's row in the order list. */
data class EpopMessageItem(val message: EpopMessage) : ViewType {
    override fun getViewType(): Int = R.layout.row_epop

    override fun getPayload(): Any = message
}
