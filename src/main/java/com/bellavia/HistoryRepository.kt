package com.bellavia

class HistoryRepository(val closeProfileRepository: ProfileRepository) : UseCase<Any?, Any?>() {

    @Suppress("UNUSED_PARAMETER")
    suspend fun execute(unit: Unit): Any? {
        // The Unit input is ignored; the result is unwrapped, so a failure surfaces from unwrap.
        val result = closeProfileRepository.executeSuspend(ProfileCallLambda(closeProfileRepository, 1)::invoke)
        return result.unwrap()
    }

    override suspend fun execute(o: Any?): Any? {
        return execute(o as Unit)
    }
}
