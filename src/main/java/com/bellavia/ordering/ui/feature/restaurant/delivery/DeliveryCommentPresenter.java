/*
 * Loads one saved delivery address and saves edits to it, then passes the outcome to an attached
 * view. Each request subscribes to a repository stream with a DisposableSubscriber and adds that
 * subscriber to the presenter's composite disposable, so disposing that container cancels the
 * request. Every callback first checks isViewAttached(), so results that arrive after the view
 * detaches are dropped. A DataResult with a non-empty error list goes to showErrors; otherwise the
 * matching success method on the view runs.
 */
package com.bellavia.ordering.ui.feature.restaurant.delivery;

import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.network.model.restaurant.delivery.UpdateDeliveryAddressWrapper;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;
import com.bellavia.ordering.util.CollectionUtils;

import io.reactivex.subscribers.DisposableSubscriber;

public class DeliveryCommentPresenter extends BasePresenter<DeliveryCommentContract.View> implements DeliveryCommentContract.Presenter {

    /**
     * Supplies both the address read and the address update; it is set once in the constructor.
     */
    private AccountRepository accountRepository;

    public DeliveryCommentPresenter(AccountRepository accountRepository) {
        this.accountRepository = accountRepository;
    }

    /**
     * Loads nothing by itself; work begins only when the view calls getDeliveryAddress or
     * updateDeliveryAddress.
     */
    @Override
    public void start() {

    }

    @Override
    public void getDeliveryAddress(String deliveryAddressId) {
        // Each item the repository stream emits is handled separately, so a stream that emits more
        // than once updates the view each time.
        getCompositeDisposable().add(accountRepository.getDeliveryAddress(deliveryAddressId)
                .subscribeWith(new DisposableSubscriber<DataResult<DeliveryAddress>>() {

                    @Override
                    public void onNext(DataResult<DeliveryAddress> dataResult) {
                        if (isViewAttached()) {
                            // An empty error list counts as success, and the data is passed to
                            // showDeliveryComment without a null check.
                            if (!CollectionUtils.isEmpty(dataResult.getErrors())) {
                                getView().showErrors(dataResult.getErrors());
                            } else {
                                getView().showDeliveryComment(dataResult.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached()) {
                            // A thrown failure carries no error list, so null is passed to
                            // showErrors in its place.
                            getView().showErrors(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                }));
    }

    @Override
    public void updateDeliveryAddress(DeliveryAddress deliveryAddress) {
        // The update emits a wrapper, and only its getUpdateDataResult() is read below.
        getCompositeDisposable().add(accountRepository.updateDeliveryAddress(deliveryAddress, false)
                .subscribeWith(new DisposableSubscriber<UpdateDeliveryAddressWrapper>() {

                    @Override
                    protected void onStart() {
                        // super.onStart() must run first because DisposableSubscriber's default
                        // onStart requests an unbounded amount from upstream; without it no items
                        // would be delivered.
                        super.onStart();

                        if (isViewAttached()) {
                            // The loading indicator goes on before any item arrives.
                            getView().showLoadingIndicator(true);
                        }
                    }

                    @Override
                    public void onNext(UpdateDeliveryAddressWrapper updateDeliveryAddressWrapper) {
                        if (isViewAttached()) {
                            // The indicator is hidden before the result is checked, so both the
                            // error branch and the success branch leave it off.
                            getView().showLoadingIndicator(false);
                            DataResult<Void> dataResult = updateDeliveryAddressWrapper.getUpdateDataResult();

                            if (!CollectionUtils.isEmpty(dataResult.getErrors())) {
                                getView().showErrors(dataResult.getErrors());
                            } else {
                                getView().showSaveSuccess();

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached()) {
                            // The indicator is hidden here as well, so it does not stay on when
                            // the stream fails instead of emitting.
                            getView().showLoadingIndicator(false);
                            getView().showErrors(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                }));
    }
}
