package com.bellavia

import androidx.sqlite.SQLiteConnection

/**
 * DispatchLambda case 15: deletes the stored charitable campaign with the given id. Run through
 * performSuspending as a write; the case and OrderDonationChecker call it.
 */
class CharitableCampaignDeleteQuery(@JvmField val id: String) : (Any?) -> Any? {
    override fun invoke(target: Any?): Any? {
        val statement = (target as SQLiteConnection).prepare("DELETE FROM `charitable_campaign` WHERE id =?")
        try {
            statement.bindText(1, id)
            statement.step()
            return Unit
        } finally {
            statement.close()
        }
    }
}
