/*
 * Drives the rewards screen. It loads the current order and then the user's rewards, marks each
 * reward as applied or not by comparing reward codes with the order's discount codes, and applies
 * or removes a reward or promo on request. getRewards stores the order in currentOrder, and
 * useReward later reads that order to decide whether to ask the user before replacing a discount,
 * so a rewards load is expected to happen first. Every request is added to the BasePresenter
 * composite disposable. Each callback checks isViewAttached before it touches the view.
 */
package com.bellavia.ordering.ui.feature.rewards;

import com.bellavia.ordering.model.order.Discount;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.reward.Reward;
import com.bellavia.ordering.network.model.Error;
import com.bellavia.ordering.network.model.ErrorCode;
import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.RewardRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.OrderUtil;
import com.bellavia.ordering.util.StringUtils;

import io.reactivex.subscribers.DisposableSubscriber;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class RewardsPresenter extends BasePresenter<RewardsContract.View> implements
                                                                          RewardsContract.Presenter {

  private OrderRepository  orderRepository;
  private RewardRepository rewardRepository;
  /**
   * Holds the last loaded list, or null when that list was empty or held no valid reward.
   */
  private List<Reward>     rewards;
  /**
   * Set only inside getRewards, so it reflects the order as of the last rewards load, not any
   * change made by useReward or removeReward.
   */
  private Order            currentOrder;


  public RewardsPresenter(OrderRepository orderRepository, RewardRepository rewardRepository) {
    this.orderRepository = orderRepository;
    this.rewardRepository = rewardRepository;
  }

  @Override
  public void start() {

  }

  /**
   * used to make server calls to load current reward
   */
  @Override
  public void getRewards() {
    // Chains the calls so that rewards are requested only after the order arrives, which lets
    // onNext compare reward codes against a currentOrder that is already set.
    getCompositeDisposable().add(
        orderRepository.getCurrentOrder(false).flatMap(orderDataResult -> {
          currentOrder = orderDataResult.getData();
          return rewardRepository.getRewards(true);
        }).subscribeWith(new DisposableSubscriber<DataResult<List<Reward>>>() {

          @Override
          protected void onStart() {
            super.onStart();
            // The view may already be detached when the load starts.
            if (!isViewAttached()) {
              return;
            }
            getView().showLoadingIndicator(true);
          }

          @Override
          public void onNext(DataResult<List<Reward>> listDataResult) {
            if (!isViewAttached()) {
              return;
            }
            getView().showLoadingIndicator(false);

            // Errors take precedence over any data in the result; a single CLIENT_ERROR anywhere
            // in the list leads to the dedicated client error view, while any other errors show
            // the empty state together with the full error list.
            if (!CollectionUtils.isEmpty(listDataResult.getErrors())) {
              // if there are reward errors, check for client error
              Error clientError = CollectionUtils.filterFirst(listDataResult.getErrors(),
                  error -> ErrorCode.CLIENT_ERROR == error.getCode());
              if (clientError != null) {
                getView().showRewardsClientError();
              } else {
                // for any other error show the default error to the user
                getView().showEmptyState();
                getView().showErrors(listDataResult.getErrors());
              }
            } else {
              rewards = listDataResult.getData();

              // A non-empty list with no reward whose isValid flag is set counts as empty; e.g.
              // three rewards that are all invalid give the empty state and reset rewards to null.
              if (CollectionUtils.isEmpty(rewards) || !hasValidReward(rewards)) {
                rewards = null;
                getView().showEmptyState();
              } else {
                // Applied flags are refreshed only when the order has discounts; otherwise each
                // reward keeps the isApplied value it arrived with.
                if (OrderUtil.hasDiscounts(currentOrder)) {
                  RealmList<Discount> discounts = currentOrder.getDiscounts();
                  for (Reward reward : rewards) {
                    // Matches case-insensitively and skips null discounts and discounts with an
                    // empty code; e.g. discount code "free10" matches reward code "FREE10".
                    Discount discount = CollectionUtils.filterFirst(discounts, discount1 -> {
                      if (discount1 != null && !StringUtils.isEmpty(discount1.getDiscountCode())) {
                        return discount1.getDiscountCode()
                            .equalsIgnoreCase(reward.realmGet$rewardCode());
                      }
                      return false;
                    });
                    // Writes the flag in both directions, so a reward whose code is no longer on
                    // the order is marked not applied.
                    reward.realmSet$isApplied(discount != null);
                  }
                }
                getView().showPromotions(rewards);
              }
            }
          }

          @Override
          public void onError(Throwable t) {
            // Stream failures stop the spinner and pass a null list to showErrors rather than any
            // server error details.
            if (isViewAttached()) {
              getView().showLoadingIndicator(false);
              getView().showErrors(null);
            }
          }

          @Override
          public void onComplete() {

          }

        }));
  }

  /**
   * Method used to remove existing promo/rewards and add selected promo/reward to the order
   * @param newPromoOrRewardName name of the promo or reward
   * @param newCode reward code or promo code
   * @param rewardId Id of the reward
   * @param orderToken order token
   * @param replace whether an existing promo/reward may be replaced without confirmation
   */
  @Override
  public void useReward(String newPromoOrRewardName, String newCode, String rewardId, String orderToken, boolean replace) {
    // if there are existing reward/promo
    if (!replace && OrderUtil.hasDiscounts(currentOrder)) {
      // Only the order's first discount is named in the confirmation; if that element is null,
      // nothing is shown and no request is sent.
      Discount oldReward = CollectionUtils.firstElement(currentOrder.getDiscounts());
      if (oldReward != null) {
        getView().showRewardOrPromoReplaceConfirmation(newCode, newPromoOrRewardName,
            oldReward.getDiscountName(), oldReward.getDiscountCode());
      }
    } else {
      //deleting all existing rewards and promotion and applying selected reward
      getCompositeDisposable().add(
          orderRepository.replaceRewardInOrder(newCode, replace, orderToken)
              .subscribeWith(new DisposableSubscriber<DataResult<Order>>() {

                @Override
                protected void onStart() {
                  super.onStart();
                  if (!isViewAttached()) {
                    return;
                  }
                  getView().showLoadingIndicator(true);
                }

                @Override
                public void onNext(DataResult<Order> replaceResult) {

                  if (!isViewAttached()) {
                    return;
                  }
                  getView().showLoadingIndicator(false);

                  // The callback reads only the errors from the result; the returned order is not
                  // stored in currentOrder.
                  List<Error> replaceErrors = replaceResult.getErrors();
                  if (!CollectionUtils.isEmpty(replaceErrors)) {

                    // On a client error the code falls back to the same confirmation built from
                    // currentOrder's first discount; if that order has no discounts, nothing
                    // beyond hiding the spinner happens.
                    Error clientError = CollectionUtils.filterFirst(replaceErrors,
                        error -> (error.getCode() == ErrorCode.CLIENT_ERROR));
                    //on a client error ask the user to confirm replacing the existing discount
                    if (clientError != null) {
                      if (OrderUtil.hasDiscounts(currentOrder)) {
                        Discount oldReward = CollectionUtils
                            .firstElement(currentOrder.getDiscounts());
                        if (oldReward != null) {
                          getView().showLoadingIndicator(false);
                          getView().showRewardOrPromoReplaceConfirmation(newCode, newPromoOrRewardName,
                              oldReward.getDiscountName(), oldReward.getDiscountCode());
                        }
                      }
                    } else {
                      getView().showErrors(replaceResult.getErrors());
                    }
                  } else {
                    // Success reports the name passed in by the caller, not a value read from the
                    // returned order.
                    getView().rewardUsed(newPromoOrRewardName);
                  }
                }

                @Override
                public void onError(Throwable t) {
                  if (isViewAttached()) {
                    getView().showLoadingIndicator(false);
                    getView().showErrors(null);
                  }

                  // Logs the throwable whether or not the view is still attached.
                  Timber.e(t, "RewardsPresenter.useReward.onError");
                }

                @Override
                public void onComplete() {

                }
              }));

    }
  }

  /**
   * removes offer/promotion item from order
   * @param code the code of the offer item to be removed
   */
  @Override
  public void removeReward(String code) {
    // Goes through the reward repository, not the order repository, and leaves currentOrder
    // unchanged, so a later useReward still sees the discounts from the last rewards load.
    getCompositeDisposable().add(
        rewardRepository.deletePromotionFromOrder(code)
            .subscribeWith(new DisposableSubscriber<DataResult<Order>>() {

              @Override
              protected void onStart() {
                super.onStart();
                if (!isViewAttached()) {
                  return;
                }
                getView().showLoadingIndicator(true);
              }

              @Override
              public void onNext(DataResult<Order> orderDataResult) {

                if (!isViewAttached()) {
                  return;
                }
                getView().showLoadingIndicator(false);

                List<Error> replaceErrors = orderDataResult.getErrors();

                // Any error in the result is shown as received; this path makes no separate check
                // for client errors.
                if (!CollectionUtils.isEmpty(replaceErrors)) {
                  getView().showErrors(orderDataResult.getErrors());
                } else {
                  getView().promotionRemoved();
                }
              }

              @Override
              public void onError(Throwable t) {
                if (isViewAttached()) {
                  getView().showLoadingIndicator(false);
                  getView().showErrors(null);
                }
              }

              @Override
              public void onComplete() {

              }
            }));
  }

  /**
   * this is used to check if there are valid rewards for the user
   * @param rewards list of all rewards
   * @return boolean value indicating if there is a valid reward
   */
  private boolean hasValidReward(List<Reward> rewards) {
    // check for valid rewards
    List<Reward> validRewards = new ArrayList<>();
    // A null list returns false. Otherwise every valid reward is collected before the check; e.g.
    // [invalid, valid] leaves one entry, which gives true.
    if(rewards != null) {
      for (Reward reward : rewards) {
        if (reward.realmGet$isValid()) {
          validRewards.add(reward);
        }
      }
    }
    return !validRewards.isEmpty();
  }
}
