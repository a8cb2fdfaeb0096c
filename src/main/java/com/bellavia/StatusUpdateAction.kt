/*
 * Runs one of two side effects on the receiver passed in. For kind 0 it calls popUpTo on a
 * navigation builder with an action built from the status and order id; otherwise it writes
 * previousDeliveryStatus to the matching order row.
 */
package com.bellavia

import androidx.sqlite.SQLiteConnection
import com.bellavia.NavigationBuilder as NavigationScope

class StatusUpdateAction(
    val previousDeliveryStatus: String,
    val orderId: String?,
    val kind: Int,
) : Function1<Any?, Any?> {
    // kind 0 configures a navigation, any other kind stores the previous delivery status of an order
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val extensionReceiver = value as NavigationScope
                extensionReceiver.popUpTo(ActionRunner4(16, previousDeliveryStatus, orderId))
                return Unit
            }
            else -> {
                val connection = value as SQLiteConnection
                // Parameter 1 is the status and parameter 2 the order id; a null id binds SQL
                // NULL, and because id = NULL is never true, no row is updated then.
                val statement = connection.prepare("UPDATE `order` SET previousDeliveryStatus=? WHERE id = ?")
                try {
                    statement.bindText(1, previousDeliveryStatus)
                    if (orderId == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, orderId)
                    }
                    statement.step()
                } finally {
                    // Closing in finally releases the statement even when binding or step throws.
                    statement.close()
                }
                return Unit
            }
        }
    }
}
