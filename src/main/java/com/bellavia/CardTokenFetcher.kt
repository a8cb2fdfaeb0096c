package com.bellavia

import com.bellavia.data.model.ChipotleCardToken

/**
 * Fetches the stored card token: a success holding the token, or an error when there is none.
 */
class CardTokenFetcher(
    val repository: Navigator2
) : SuspendFunction0<Unit>() {

    /**
     * Returns ApiSuccess or ApiError as a plain value rather than throwing.
     */
    override suspend fun p(params: Unit): Any? {
        val token: ChipotleCardToken? = repository.fetchCardToken()
        // A missing token becomes ApiError with the card token error, never a null success.
        return if (token != null) {
            ApiSuccess(token)
        } else {
            ApiError(EnumInspector.cardTokenError)
        }
    }
}
