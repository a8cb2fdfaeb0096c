package com.bellavia

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.bellavia.data.network.model.charity.AddCharitableCampaignBody
import com.bellavia.data.network.model.order.order.Order

/**
 * Adds the charitable campaign [campaignId] to the order [orderId] and answers the updated order.
 * The body's country is the stored campaign's (the charitable_campaign table), empty when no
 * campaign with that id is stored.
 */
suspend fun OrderRepository5.addDonation(orderId: String, campaignId: String): Order {
    val countryCode = performSuspending(database, true, false) { connection: SQLiteConnection ->
        connection.prepare("SELECT countryCode FROM charitable_campaign WHERE id = ?").use { stmt ->
            stmt.bindText(1, campaignId)
            if (stmt.step() && !stmt.isNull(0)) stmt.getText(0) else null
        }
    }
    return apiService.addDonation(orderId, AddCharitableCampaignBody(campaignId, countryCode.orEmpty()))
}
