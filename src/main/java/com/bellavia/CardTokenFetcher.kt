package com.bellavia

import com.bellavia.data.model.ChipotleCardToken
import com.bellavia.Session3

/**
 * Fetches the stored card token: a success holding the token, or an error when there is none.
 */
class CardTokenFetcher(
    val repository: Session3
) : UseCase<Unit, Any?>() {

    /**
     * Returns ApiSuccess or ApiError as a plain value rather than throwing.
     */
    override suspend fun execute(params: Unit): Any? {
        val token: ChipotleCardToken? = repository.getCardToken()
        // A missing token becomes ApiError with the card token error, never a null success.
        return if (token != null) {
            ApiSuccess(token)
        } else {
            Failure(NoDataError)
        }
    }
}
