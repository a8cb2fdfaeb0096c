package com.bellavia

import com.bellavia.data.model.Fulfilment

/**
 * The current fulfilment: the stored restaurant and delivery address, or null when none is
 * stored; a failed read comes back as the failure. The view models name it FulfilmentUseCase.
 */
class CheckoutOwner(
    val fulfilmentRepository: FulfilmentRepository,
) : UseCase<Unit, ApiResult<Fulfilment?>>() {
    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(params: Unit): ApiResult<Fulfilment?> =
        fulfilmentRepository.executeSuspend { fulfilmentRepository.getFulfilment() } as ApiResult<Fulfilment?>
}
