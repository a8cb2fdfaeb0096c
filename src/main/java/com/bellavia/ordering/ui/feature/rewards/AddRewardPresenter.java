/*
 * Runs the repository's addReward under the presenter's composite disposable and turns its start,
 * result and failure signals into view calls. Each view call is guarded by isViewAttached, because
 * the view can go away while the request is in flight.
 */
package com.bellavia.ordering.ui.feature.rewards;

import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.repository.RewardRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;
import com.bellavia.ordering.util.CollectionUtils;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Adds a reward by its code through RewardRepository.addReward and tells the view the outcome.
 */
public class AddRewardPresenter extends BasePresenter<AddRewardContract.View>
    implements AddRewardContract.Presenter {

  private final RewardRepository rewardRepository;

  public AddRewardPresenter(RewardRepository rewardRepository) {
    this.rewardRepository = rewardRepository;
  }

  @Override
  public void start() {
  }

  @Override
  public void addReward(String rewardCode, final boolean addToBag) {
    getCompositeDisposable().add(rewardRepository.addReward(rewardCode, addToBag)
        .subscribeWith(new DisposableSubscriber<DataResult<Order>>() {
          @Override
          protected void onStart() {
            // DisposableSubscriber's own onStart requests an unbounded number of items. Without
            // this call no result would be delivered.
            super.onStart();
            if (isViewAttached()) {
              getView().showLoadingIndicator(true);
            }
          }

          @Override
          public void onNext(DataResult<Order> result) {
            if (!isViewAttached()) {
              return;
            }
            getView().showLoadingIndicator(false);
            // Errors arrive inside a normal result, and a null or empty list counts as success.
            // The addToBag flag passed in, not the result, decides where the view goes next.
            if (!CollectionUtils.isEmpty(result.getErrors())) {
              getView().showErrors(result.getErrors());
            } else {
              getView().rewardAdded(addToBag);
            }
          }

          @Override
          public void onError(Throwable t) {
            if (isViewAttached()) {
              getView().showLoadingIndicator(false);
              // A thrown failure carries no error list, so null is passed to the view.
              getView().showErrors(null);
            }
          }

          @Override
          public void onComplete() {
          }
        }));
  }
}
