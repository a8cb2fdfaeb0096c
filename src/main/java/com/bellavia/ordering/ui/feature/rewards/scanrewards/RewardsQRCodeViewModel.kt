/*
 * Loads the user's wallet and, if the wallet holds a gift card, passes that card's account number
 * to the attached view through showUseGiftCard. The subscription is added to compositeDisposable
 * from the base view model. Errors are only logged, so when the lookup fails the view gets no call
 * and shows nothing.
 */
package com.bellavia.ordering.ui.feature.rewards.scanrewards

import com.bellavia.ordering.model.payment.WalletCard
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.repository.WalletRepository
import com.bellavia.ordering.ui.feature.base.BaseViewModel

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

import timber.log.Timber

class RewardsQRCodeViewModel @Inject constructor(
    val walletRepository: WalletRepository
) : BaseViewModel<RewardsQRCodeView>() {

    fun getGiftCardInfo() {
        compositeDisposable.add(
            walletRepository.getWallet(false).subscribeWith(
                object : DisposableSubscriber<DataResult<List<WalletCard>>>() {

                    override fun onNext(walletResult: DataResult<List<WalletCard>>) {
                        // Null or empty wallet data, or a wallet with no gift card, leaves the
                        // view unchanged; a detached (null) view is skipped as well.
                        walletResult.data?.let { walletData ->
                            if (walletData.isNotEmpty()) {
                                val giftCard = getGiftCardFromWallet(walletData)
                                giftCard?.let {
                                    view?.showUseGiftCard(it.accountNumber)
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        Timber.e(e, "RewardsQRCodeViewModel.getGiftCardInfo.onError")
                    }

                    override fun onComplete() {}
                }
            )
        )
    }

    /**
     * Returns the first card flagged as a gift card, in list order, or null when no card is
     * flagged.
     */
    private fun getGiftCardFromWallet(wallet: List<WalletCard>): WalletCard? {
        for (walletCard in wallet) {
            if (walletCard.isGiftCard) {
                return walletCard
            }
        }

        return null
    }
}
