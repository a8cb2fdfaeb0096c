/*
 * Decides which epop messages to return for a request. A set HAS_EPOP_DISPLAYED preference gives
 * an empty success unless forceRefresh is set. Otherwise the messages are fetched through
 * executeSuspend.
 */
package com.bellavia

import kotlin.collections.emptyList
import com.bellavia.EpopRepository as Dispatcher

public class EpopDisplayUseCase(dispatcher: Dispatcher) : UseCase<Any?, Any?>() {

    public suspend fun shouldShowEpop(request: ItemAvailabilityRequest): ApiResult<*> {
        val storage = this.dispatcher.storage
        if (!request.forceRefresh && storage.prefs.getBoolean("HAS_EPOP_DISPLAYED", false)) {
            return ApiSuccess(emptyList<Any?>())
        }

        val id = request.id
        val dispatcher = this.dispatcher
        // The epop messages for the id (FulfilmentLambda 0).
        val result = dispatcher.executeSuspend { dispatcher.api.getEpopMessages(id) }
        // Only a non-empty success sets the flag, so failures and empty lists let the next call
        // fetch again.
        if (result is ApiSuccess<*> && (result.data as Collection<*>).isNotEmpty()) {
            storage.putBoolean("HAS_EPOP_DISPLAYED", true)
        }

        return result
    }

    public val dispatcher: Dispatcher = dispatcher

    /**
     * Any input other than an ItemAvailabilityRequest throws on the cast.
     */
    override suspend fun execute(o: Any?): Any? = shouldShowEpop(o as ItemAvailabilityRequest)
}

/** The view models' name for [EpopDisplayUseCase]. */
typealias EpopUseCase = EpopDisplayUseCase
