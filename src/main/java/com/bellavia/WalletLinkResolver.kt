package com.bellavia

import com.bellavia.ApiSuccess as SuccessResource
import com.bellavia.Failure as ErrorResource
import com.bellavia.LoyaltyManager as ActionScheduler
import com.bellavia.NetworkVariables as OrderMapper
import com.bellavia.data.network.model.loyalty.WalletSmartLinkResponse

class WalletLinkResolver(
    val loyaltyRepository: ActionScheduler,
    val serviceEnvironment: OrderMapper
) : UseCase<String, BaseResource>() {

    /**
     * A missing smart link yields a success carrying an empty string, not an error.
     */
    private suspend fun resolve(loyaltyCard: String): BaseResource {
        val response = loyaltyRepository.executeSuspend {
            loyaltyRepository.api.getSmartLink(loyaltyCard)
        }
        return when (val resource = response) {
            is SuccessResource<*> -> {
                val link = (resource.data as WalletSmartLinkResponse).smartLink?.let { smartLink ->
                    val environment = serviceEnvironment.environment
                    // Splits on every '='. The first piece becomes the message id and the
                    // remaining pieces are rejoined, each with its '=' restored, so "a=b=c" gives
                    // "a" and "=b=c".
                    val params = smartLink.split('=')
                    when {
                        // A link without any '=' falls back to the bare marketplace URL.
                        params.size < 2 -> environment.getMarketplaceUrl()
                        else -> {
                            val messageId = params.first()
                            val body = params.subList(1, params.size)
                                .joinToString("") { "=$it" }
                            HashUtils.appendQuery(environment.getMarketplaceUrl(), "?", messageId, body)
                        }
                    }
                }
                SuccessResource(link.orEmpty())
            }
            is ErrorResource -> resource
        }
    }

    override suspend fun execute(params: String): BaseResource = resolve(params)
}
