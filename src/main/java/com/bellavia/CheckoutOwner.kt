package com.bellavia

import com.bellavia.data.model.Fulfilment

/**
 * The current fulfilment: the stored restaurant and delivery address; none stored is a Failure
 * (NoDataError), as the callers read a success as a Fulfilment; a failed read comes back as the
 * failure. The view models name it FulfilmentUseCase.
 */
class CheckoutOwner(
    val fulfilmentRepository: FulfilmentRepository,
) : UseCase<Unit, ApiResult<Fulfilment?>>() {
    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(params: Unit): ApiResult<Fulfilment?> =
        fulfilmentRepository.executeSuspend { fulfilmentRepository.getFulfilment() }
            .let { if (it is ApiSuccess<*> && it.data == null) Failure(NoDataError) else it } as ApiResult<Fulfilment?>
}
