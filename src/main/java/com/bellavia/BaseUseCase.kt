package com.bellavia

/**
 * Base of the use cases that change the current order through the OrderManager. A subclass runs
 * its request, and hands a failed first attempt to handleError (or handleFailure) together with a
 * lambda that sends the same request again.
 */
abstract class BaseUseCase<in P, out R>(private val orderManager: OrderManager) : UseCase<P, R>() {

    /**
     * A ConflictError means the order held here is behind the server's: the order is fetched
     * again and, only when that works, the request is sent once more. Any other error, or a failed
     * refetch, comes back as the original failure.
     */
    suspend fun <T> handleError(error: ErrorCause, retry: suspend () -> ApiResult<T>): ApiResult<T> {
        if (error !is ConflictError) {
            return Failure(error)
        }
        return when (orderManager.refreshOrderDetails()) {
            is ApiSuccess -> retry()
            else -> Failure(error)
        }
    }

    suspend fun <T> handleFailure(error: ErrorCause, retry: suspend () -> ApiResult<T>): ApiResult<T> =
        handleError(error, retry)
}
