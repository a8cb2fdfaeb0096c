package com.bellavia.ordering.manager

import android.content.Context
import com.bellavia.ordering.R
import com.bellavia.ordering.model.payment.AddWalletCriteria
import com.bellavia.ordering.model.payment.GiftCardBalance
import com.bellavia.ordering.model.payment.PayeezyCriteria
import com.bellavia.ordering.model.payment.WalletCard
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.network.model.ErrorCode
import com.bellavia.ordering.network.model.payment.GetGatewayProviderList
import com.bellavia.ordering.network.model.payment.GetGatewayProviderResponse
import com.bellavia.ordering.network.model.payment.GetGatewayProviderSessionResponse
import com.bellavia.ordering.network.model.payment.GetPayeezyTokenResponse
import com.bellavia.ordering.network.model.payment.GetPaymentTokenResponse
import com.bellavia.ordering.util.ErrorUtil

class WalletManager
/**
 * WalletManager
 */
(applicationContext: Context,
 private val serviceManager: ServiceManager,
 private val persistenceManager: PersistenceManager) : Manager(applicationContext) {

    /**
     * Covert Payment Token to Secured Payment Token
     *
     * @param payeezyCriteria PayeezyCriteria containing payment token
     * @return Secured Payment Token
     */
    fun getSecuredPaymentToken(payeezyCriteria: PayeezyCriteria): DataResult<GetPayeezyTokenResponse> {
        return serviceManager.getSecurePaymentToken(payeezyCriteria.map)
    }

    /**
     * Add card to wallet
     *
     * @param addWalletCriteria AddWalletCriteria
     * @return Wallet Card
     */
    fun addCardToWallet(addWalletCriteria: AddWalletCriteria): DataResult<WalletCard> {
        return serviceManager.addCardToWallet(addWalletCriteria)
    }

    /**
     * Retrieve user's Wallet
     * @param isGuestUser boolean indicator if this is for a guest
     * @param forceCacheUpdate True forces a refresh of the wallet database, false looks for a cached copy
     * @return DataResult containing list of Wallet Cards
     */
    fun getWallet(isGuestUser: Boolean, forceCacheUpdate: Boolean): DataResult<List<WalletCard>> {

        var returnValue = DataResult<List<WalletCard>>()

        // Guests get an empty list with no service call and no cache access, so a stored wallet
        // from another user is never returned.
        if (isGuestUser) {
            returnValue.data = ArrayList()
        } else {
            if (forceCacheUpdate) {
                returnValue = serviceManager.getWallet()
                // The cache is replaced only on a response with no errors and non-null data; on
                // failure the old cached wallet is still returned with the errors.
                if (returnValue.errors == null || returnValue.errors!!.isEmpty()) {
                    if (returnValue.data != null) {
                        // Delete before save so cards removed on the server do not remain in the
                        // cache.
                        persistenceManager.deleteWallet()
                        persistenceManager.saveWallet(returnValue.data)
                    }
                }
            }
            // Data always comes from persistence, also when no refresh was forced.
            returnValue.data = persistenceManager.wallet
        }
        return returnValue
    }

    /**
     * Remove card from wallet/delete
     * @param tokenId The wallet id for the card to delete
     * @return DataResult containing Errors or empty data
     */
    fun deleteCardFromWallet(tokenId: Int): DataResult<Void> {
        return serviceManager.deleteCardFromWallet(tokenId)
    }

    /**
     * Retrieve balance of gift card
     *
     * @param giftCardNumber gift card number
     * @param isGuestUser    boolean to use for sign-in validation
     * @return Gift Card Balance containing remaining balance
     */
    fun getGiftCardBalance(giftCardNumber: String, isGuestUser: Boolean): DataResult<GiftCardBalance> {
        // Guests get an unauthorized error without any service call.
        return if (isGuestUser) {
            val dataResult = DataResult<GiftCardBalance>()
            dataResult.errors = ErrorUtil.getErrorList(Error(ErrorCode.UNAUTHORIZED, applicationContext.getString(R.string.error_user_unauthorized)))
            dataResult
        } else {
            serviceManager.getGiftCardBalance(giftCardNumber)
        }
    }

    /**
     * Get Gateway Provider from Payments to get corresponding Session Id
     *
     * @param restaurantId restaurant id string
     * @return DataResult containing the first gateway provider or errors
     */
    fun getGatewayProvider(restaurantId: String): DataResult<GetGatewayProviderResponse> {
        val dr = DataResult<GetGatewayProviderResponse>()
        val init = serviceManager.getGatewayProvider(restaurantId)

        if (init != null) {
            // Errors take priority: when present, no provider is returned even if data exists.
            if (init.errors != null && !init.errors!!.isEmpty()) {
                dr.errors = init.errors
            } else if (init.data != null && !init.data!!.isEmpty()) {
                // Only the first provider in the list is used; an empty list yields a result with
                // neither data nor errors.
                dr.data = (init.data as GetGatewayProviderList)[0]
            }
        }
        return dr
    }

    /**
     * Payments use the gateway Provider to get corresponding Session Id
     *
     * @param gatewayProviderId Gateway Provider id
     * @return DataResult containing the gateway provider session
     */
    fun getGatewayProviderSession(gatewayProviderId: String?): DataResult<GetGatewayProviderSessionResponse> {
        return serviceManager.getGatewayProviderSession(gatewayProviderId)
    }

    /**
     * Generate a payment token for checkout
     *
     * @param gatewayProviderId Gateway Provider id
     * @param clientToken       client token from the gateway provider session
     * @return DataResult with the payment token
     */
    fun getPaymentToken(gatewayProviderId: String?, clientToken: String?): DataResult<GetPaymentTokenResponse> {
        return serviceManager.getPaymentToken(gatewayProviderId, clientToken)
    }
}
