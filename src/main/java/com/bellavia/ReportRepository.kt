package com.bellavia

import com.bellavia.data.network.model.payments.PaymentCard
import com.bellavia.data.network.model.payments.PaymentProvider

/**
 * The customer's wallet cards that the restaurant's payment provider takes (AddressViewModel's
 * border-shopper dialog offers "add payment" when none of them is unexpired). A guest has no
 * wallet, so the list is empty.
 */
class ReportRepository(
    private val profileCheckAction: ProfileCheckAction,
    private val brandRepository: BrandRepository,
    private val paymentCardsLoader: PaymentCardsLoader,
) : UseCase<Int, ApiResult<List<PaymentCard>>>() {

    override suspend fun execute(params: Int): ApiResult<List<PaymentCard>> {
        if (!profileCheckAction.execute(Unit).valueOrDefault(false)) return ApiSuccess(emptyList())
        val brand = brandRepository.execute(params)
        if (brand is Failure) return brand
        val provider = (brand as ApiSuccess<*>).data as PaymentProvider
        val cards = paymentCardsLoader.executeSuspend(ProviderRequest(paymentCardsLoader, null, 1))
        if (cards is Failure) return cards
        val wallet = (cards as ApiSuccess<*>).data as List<*>
        return ApiSuccess(wallet.filterIsInstance<PaymentCard>().filter { it.paymentProviderId == provider.paymentProviderId })
    }
}
