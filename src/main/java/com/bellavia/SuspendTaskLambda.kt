/*
 * Kind 0 runs the payload as a suspend lambda; every other kind clears all tables in the payload's
 * database.
 */
package com.bellavia

class SuspendTaskLambda(val payload: Any, val kind: Int) {

    suspend operator fun invoke(): Any? {
        return when (kind) {
            0 -> (payload as suspend () -> Any?)()
            else -> {
                (payload as LocationRepository2)
                val databaseProvider = payload.database
                databaseProvider.clearAllTables()
            }
        }
    }
}
