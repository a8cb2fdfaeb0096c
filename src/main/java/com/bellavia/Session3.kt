/*
 * Accesses stored card tokens through the DAO's database. Clearing runs as a write inside a
 * transaction, and reading runs as a read-only query outside one.
 */
package com.bellavia

import com.bellavia.ChipotleCardTokenDao

import com.bellavia.data.database.entity.ChipotleCardTokenEntity
import com.bellavia.data.model.ChipotleCardToken
import androidx.room.util.performSuspending

class Session3(
    val cardDatabase: ChipotleCardTokenDao,
) : ApiCallWrapper() {

    suspend fun clearCardTokens() {
        performSuspending(cardDatabase.db, false, true, ClearCardTokensQuery())
    }

    /** Resets the session's stored card token (what the fulfilment reset clears). */
    suspend fun reset() = clearCardTokens()

    /**
     * Returns null when the query yields no entity, rather than failing.
     */
    suspend fun getCardToken(): ChipotleCardToken? {
        val result = performSuspending(cardDatabase.db, true, false, CardTokenQuery())
        val entry = result as ChipotleCardTokenEntity?
        return entry?.chipotleCardToken
    }
}
