/*
 * Decides whether the feedback prompt should appear. It subscribes to the current order from
 * OrderRepository and tells the attached FeedbackView to show the dialog when no order data is
 * present.
 */
package com.bellavia.ordering.ui.feature.feedback

import com.bellavia.ordering.model.order.Order
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.repository.OrderRepository
import com.bellavia.ordering.ui.feature.base.BaseViewModel

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class FeedbackHelperViewModel @Inject constructor(
    private val orderRepository: OrderRepository
): BaseViewModel<FeedbackView>() {

    fun checkFeedbackShowCriteria() {
        // The subscriber returned by subscribeWith is a Disposable, so adding it ties the
        // subscription to compositeDisposable.
        compositeDisposable.add(
            orderRepository.getCurrentOrder(true)
                .subscribeWith(object : DisposableSubscriber<DataResult<Order>>() {
                    override fun onNext(data: DataResult<Order>) {
                        // Checked on each emission, so several emissions without an order would
                        // each request the dialog. Errors and completion are ignored.
                        if (data.data == null) {
                            view?.showFeedbackDialog()
                        }
                    }
                    override fun onComplete() {}
                    override fun onError(t: Throwable) {}
                })
        )
    }
}
