/*
 * Asks the loyalty API for a wallet smart link for the given card and turns it into a marketplace
 * URL wrapped in ApiSuccess, passing any Failure through unchanged. A null smart link yields
 * ApiSuccess with an empty string.
 */
package com.bellavia

import com.bellavia.ApiSuccess
import com.bellavia.Failure
import com.bellavia.LoyaltyManager
import com.bellavia.NetworkVariables
import com.bellavia.data.network.model.loyalty.WalletSmartLinkResponse

class WalletLinkResolver(
    val loyaltyRepository: LoyaltyManager,
    val serviceEnvironment: NetworkVariables
) : UseCase<String, BaseResource>() {

    private suspend fun resolve(loyaltyCard: String): BaseResource {
        val response = loyaltyRepository.executeSuspend {
            loyaltyRepository.api.getSmartLink(loyaltyCard)
        }
        return when (val resource = response) {
            is ApiSuccess<*> -> {
                val link = (resource.data as WalletSmartLinkResponse).smartLink?.let { smartLink ->
                    val environment = serviceEnvironment.environment
                    // Splitting on '=' keeps the first piece as messageId and rejoins the rest,
                    // each with a leading '='; "a=b=c" gives "a" and "=b=c", while a link without
                    // '=' yields the bare marketplace URL.
                    val params = smartLink.split('=')
                    when {
                        params.size < 2 -> environment.getMarketplaceUrl()
                        else -> {
                            val messageId = params.first()
                            val body = params.subList(1, params.size)
                                .joinToString("") { "=$it" }
                            HashUtils.appendQuery(environment.getMarketplaceUrl(), "?", messageId, body)
                        }
                    }
                }
                ApiSuccess(link.orEmpty())
            }
            is Failure -> resource
        }
    }

    override suspend fun execute(params: String): BaseResource = resolve(params)
}
