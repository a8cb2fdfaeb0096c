package com.bellavia

import androidx.sqlite.SQLiteConnection as DbConnection

/**
 * Deletes the stored charitable campaign with [id] (DispatchLambda case 15's statement, which case
 * 15 now calls): OrderDonationChecker runs it when no stored order carries that campaign.
 */
class CampaignDeleteQuery(val id: String?) : (DbConnection) -> Unit {
    override fun invoke(connection: DbConnection) {
        val statement = connection.prepare("DELETE FROM `charitable_campaign` WHERE id =?")
        try {
            if (id == null) statement.bindNull(1) else statement.bindText(1, id)
            statement.step()
        } finally { statement.close() }
    }
}
