/*
 * Loads the wallet's cards and deletes cards through WalletRepository, adding each subscription to
 * the base class's compositeDisposable. Loaded cards and their errors are published on WalletBus
 * rather than handed to the view. The view is only told to show or hide the loading indicator, and
 * to show errors from a failed delete. A delete that returns no errors triggers getWallet, so
 * WalletBus listeners receive the updated list. Each view call uses a safe call, so results that
 * arrive after the view detaches are dropped without touching the UI.
 */
package com.bellavia.ordering.ui.feature.wallet

import com.bellavia.ordering.model.event.wallet.WalletBus
import com.bellavia.ordering.model.payment.WalletCard
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.repository.WalletRepository
import com.bellavia.ordering.ui.feature.base.BaseViewModel

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

import timber.log.Timber

class WalletViewModel @Inject constructor(

    private val walletRepository: WalletRepository
) : BaseViewModel<WalletView>() {

    fun getWallet() {
        // The subscription is added to compositeDisposable alongside any that are still running.
        compositeDisposable.add(
            walletRepository.getWallet(true)
                .subscribeWith(object : DisposableSubscriber<DataResult<List<WalletCard>>>() {
                    override fun onStart() {
                        super.onStart()
                        // The indicator appears as soon as the subscription starts, before any
                        // data arrives.
                        view?.showLoadingIndicator(true)
                    }

                    override fun onNext(data: DataResult<List<WalletCard>>) {
                        view?.showLoadingIndicator(false)
                        // Data and errors are passed as received, so listeners decide how to show
                        // an empty list or errors.
                        WalletBus.walletCardsResponse(data.data, data.errors)
                    }

                    // A failed stream is logged, the loading indicator shown in onStart is
                    // hidden and WalletBus gets no cards, which the listeners show as an error.
                    override fun onError(t: Throwable) {
                        Timber.e(t,"WalletViewModel.getWallet.onError")
                        view?.showLoadingIndicator(false)
                        WalletBus.walletCardsResponse(null, null)
                    }

                    override fun onComplete() {}
                })
        )
    }

    /**
     * Deletes the card with this token, then reloads the wallet on success.
     */
    fun deleteCardFromWallet(tokenId: Int) {
        compositeDisposable.add(
            walletRepository.deleteCardFromWallet(tokenId)
                .subscribeWith(object : DisposableSubscriber<DataResult<Void>>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showLoadingIndicator(true)
                    }

                    override fun onNext(data: DataResult<Void>) {
                        // Everything happens only while a view is attached. With no view, neither
                        // errors nor the reload happen.
                        view?.let {
                            it.showLoadingIndicator(false)
                            // Any non-null errors list, even an empty one, is treated as a failure
                            // and skips the reload.
                            if (data.errors != null) {
                                it.showErrors(data.errors)
                            } else {
                                getWallet()
                            }
                        }
                    }

                    override fun onError(t: Throwable) {
                        Timber.e(t,"WalletViewModel.deleteCardFromWallet.onError")
                        // Unlike getWallet, a failed delete publishes nothing on WalletBus and
                        // does not reload, so the lists keep showing the card.
                        view?.showLoadingIndicator(false)
                    }

                    override fun onComplete() {}
                })
        )
    }
}
