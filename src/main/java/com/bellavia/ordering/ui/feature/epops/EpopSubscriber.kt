/*
 * Relays one ePops fetch to the view and presenter. The loading indicator is shown on subscribe
 * and hidden on a result or an error. Every outcome ends in presenter.onEpopMessageFetched, with
 * the list or null.
 */
package com.bellavia.ordering.ui.feature.epops

import com.bellavia.ordering.model.restaurant.EpopsMessage
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.util.CollectionUtils

import io.reactivex.subscribers.DisposableSubscriber

import java.lang.ref.WeakReference

import timber.log.Timber

/**
 * A subscriber that invokes result methods in [EpopContract.Presenter] on
 * the ePops fetch result.
 *
 * @param view {@link EpopContract.View}
 * @param presenter {@link EpopContract.Presenter}
 */
class EpopSubscriber(view: EpopContract.View, presenter: EpopContract.Presenter) :
        DisposableSubscriber<DataResult<List<@JvmSuppressWildcards EpopsMessage>>>() {

    /**
     * Weak references keep the subscription from holding the view or presenter alive; once either
     * is collected, its callbacks are skipped.
     */
    private val viewReference = WeakReference<EpopContract.View>(view)
    private val presenterReference = WeakReference<EpopContract.Presenter>(presenter)

    override fun onStart() {
        // super.onStart keeps DisposableSubscriber's default upstream request.
        super.onStart()
        val view = viewReference.get()
        view?.showLoadingIndicator(true)
    }

    override fun onNext(data: DataResult<List<EpopsMessage>>) {
        val view = viewReference.get()
        view?.showLoadingIndicator(false)
        val presenter = presenterReference.get()
        presenter?.let {
            // Both errors and an empty or null list count as failure; for example, errors null
            // with an empty list passes null on.
            if (data.errors == null && !CollectionUtils.isEmpty(data.data)) {
                presenter.onEpopMessageFetched(data.data)
            } else {
                Timber.e(data.errors?.toString())
                presenter.onEpopMessageFetched(null)
            }
        }
    }

    override fun onError(t: Throwable) {
        val view = viewReference.get()
        view?.showLoadingIndicator(false)
        val presenter = presenterReference.get()
        presenter?.onEpopMessageFetched(null)

    }

    override fun onComplete() {
        // Not used
    }
}
