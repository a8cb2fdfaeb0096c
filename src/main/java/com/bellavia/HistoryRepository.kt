package com.bellavia

class HistoryRepository(val closeProfileRepository: ProfileRepository) : UseCase<Any?, Any?>() {

    @Suppress("UNUSED_PARAMETER")
    suspend fun execute(unit: Unit): Any? {
        // The Unit input is ignored; the result is returned as an ApiResult (AddressViewModel reads
        // a success's data).
        return closeProfileRepository.executeSuspend(ProfileCallLambda(closeProfileRepository, 1))
    }

    override suspend fun execute(o: Any?): Any? {
        return execute(o as Unit)
    }
}
