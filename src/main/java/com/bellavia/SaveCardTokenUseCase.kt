package com.bellavia

import androidx.room.util.performSuspending
import com.bellavia.data.database.entity.ChipotleCardTokenEntity
import com.bellavia.data.model.ChipotleCardToken

class SaveCardTokenUseCase(
        private val tokenStore: Session3,
) : UseCase<ChipotleCardToken, ApiSuccess<Unit>>() {

    override suspend fun execute(
            o: ChipotleCardToken
    ): ApiSuccess<Unit> = saveToken(o)

    suspend fun saveToken(token: ChipotleCardToken): ApiSuccess<Unit> {
        val result = ApiSuccess(Unit)
        val dao = tokenStore.cardDatabase
        // Id 0 is passed with the token for the new entity.
        val entity = ChipotleCardTokenEntity(0, token)
        val database = dao.db
        // The write runs through iv6.W on the DAO's database and is not awaited here; the result
        // is always ApiSuccess(Unit), so write failures never reach the caller.
        performSuspending(database, false, true, SaveCardTokenQuery(entity))
        return result
    }
}
