package com.bellavia

/** Use case without parameter; running it always throws. */
class NoOpSuspendFunction : SuspendUseCase<Nothing?, ApiSuccess<Unit>>() {
    /**
     * Every run throws NullPointerException; no success value is ever returned.
     */
    override suspend fun run(params: Nothing?): ApiSuccess<Unit> {
        throw NullPointerException()
    }
}
