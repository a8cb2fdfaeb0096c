package com.bellavia

import com.bellavia.data.database.entity.ChipotleCardTokenEntity

class Session3(
    val cardDatabase: CardDatabase,
) : ApiCallWrapper() {

    suspend fun clearCardTokens() {
        ChipItem.performSuspending(cardDatabase.db, false, true, LambdaDispatcher3(6))
    }

    suspend fun getCardToken(): String? {
        val dispatchFunction = DispatchFunction2(this.cardDatabase, 28)
        val result = ChipItem.performSuspending(cardDatabase.db, true, false, dispatchFunction)
        // The result is null when no token entity is stored. In that case the method returns null.
        val entry = result as ChipotleCardTokenEntity?
        val token = entry?.chipotleCardToken
        return token
    }
}
