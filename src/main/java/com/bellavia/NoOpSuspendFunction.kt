package com.bellavia

/** Use case without parameter; running it always throws. */
class NoOpSuspendFunction : UseCase<Nothing?, ApiSuccess<Unit>>() {
    /**
     * Every run throws NullPointerException; no success value is ever returned.
     */
    override suspend fun execute(params: Nothing?): ApiSuccess<Unit> {
        throw NullPointerException()
    }
}
