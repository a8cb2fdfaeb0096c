/*
 * Exposes wallet and payment operations as Flowables that each make one deferred call on
 * walletManager and emit its single DataResult. The call runs on the io scheduler and the result
 * is observed on the main thread. Nothing is sent until subscription, and every new subscriber
 * triggers a fresh call. Wallet and gift card lookups also read accountManager.isGuestUser inside
 * the callable. The guest flag used is therefore the one current when the stream starts, not when
 * the Flowable was built. The repository keeps no state of its own beyond the two managers.
 */
package com.bellavia.ordering.repository

import android.content.Context

import com.bellavia.ordering.manager.AccountManager
import com.bellavia.ordering.manager.WalletManager
import com.bellavia.ordering.model.payment.AddWalletCriteria
import com.bellavia.ordering.model.payment.GiftCardBalance
import com.bellavia.ordering.model.payment.PayeezyCriteria
import com.bellavia.ordering.model.payment.WalletCard
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.network.model.payment.GetGatewayProviderResponse
import com.bellavia.ordering.network.model.payment.GetGatewayProviderSessionResponse
import com.bellavia.ordering.network.model.payment.GetPayeezyTokenResponse
import com.bellavia.ordering.network.model.payment.GetPaymentTokenResponse

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WalletRepository(
    applicationContext: Context,
    private val walletManager: WalletManager,
    private val accountManager: AccountManager
) :
    BaseRepository(applicationContext) {

    /**
     * forceCacheUpdate is passed straight through to walletManager.getWallet. Any caching happens
     * in the manager, not here.
     */
    fun getWallet(forceCacheUpdate: Boolean): Flowable<DataResult<List<WalletCard>>> {
        return Flowable
            .fromCallable {
                // The guest flag comes first here but second in getGiftCardBalance, so keep the
                // argument order of each manager method.
                walletManager.getWallet(accountManager.isGuestUser, forceCacheUpdate)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getGiftCardBalance(giftCardNumber: String): Flowable<DataResult<GiftCardBalance>> {
        return Flowable
            .fromCallable {
                // isGuestUser is read on the io thread each time a subscriber attaches, not when
                // getGiftCardBalance is called.
                walletManager.getGiftCardBalance(giftCardNumber, accountManager.isGuestUser)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun addCardToWallet(addWalletCriteria: AddWalletCriteria): Flowable<DataResult<WalletCard>> {
        return Flowable
            .fromCallable {
                walletManager.addCardToWallet(addWalletCriteria)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The criteria object is forwarded unchanged, and this layer does no validation of card data.
     */
    fun getSecuredPaymentToken(payeezyCriteria: PayeezyCriteria): Flowable<DataResult<GetPayeezyTokenResponse>> {
        return Flowable
            .fromCallable {
                walletManager.getSecuredPaymentToken(payeezyCriteria)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The DataResult is typed on Void, so subscribers learn only the outcome of the delete and
     * receive no card data.
     */
    fun deleteCardFromWallet(tokenId: Int): Flowable<DataResult<Void>> {
        return Flowable
            .fromCallable {
                walletManager.deleteCardFromWallet(tokenId)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The restaurant id is passed on as given. The provider response is returned to the caller
     * rather than kept here for the session and token calls.
     */
    fun getGatewayProvider(restaurantId: String): Flowable<DataResult<GetGatewayProviderResponse>> {
        return Flowable
            .fromCallable {
                walletManager.getGatewayProvider(restaurantId)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getGatewayProviderSession(gatewayProviderId: String): Flowable<DataResult<GetGatewayProviderSessionResponse>> {
        return Flowable
            .fromCallable {
                walletManager.getGatewayProviderSession(gatewayProviderId)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Both arguments are Strings, so swapping them would still compile. They must stay in this
     * order to match walletManager.getPaymentToken.
     */
    fun getPaymentToken(gatewayProviderId: String, clientToken: String): Flowable<DataResult<GetPaymentTokenResponse>> {
        return Flowable
            .fromCallable {
                walletManager.getPaymentToken(gatewayProviderId, clientToken)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
