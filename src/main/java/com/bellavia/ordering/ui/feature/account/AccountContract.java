/*
 * Defines how the account screen and its presenter talk to each other. The presenter calls the
 * View methods to switch between guest, not-enrolled and enrolled loyalty layouts and to show
 * points, bonus and reward counts. The view calls the Presenter methods to fetch that data or to
 * start enrollment.
 */
package com.bellavia.ordering.ui.feature.account;

import com.bellavia.ordering.model.reward.Reward;
import com.bellavia.ordering.network.model.loyalty.Challenge;
import com.bellavia.ordering.network.model.loyalty.LoyaltyPoints;
import com.bellavia.ordering.ui.feature.base.Contract;

import java.util.List;

/**
 * Holds only the two nested interfaces and, being abstract, is never instantiated.
 */
public abstract class AccountContract {
  public interface View extends Contract.PresenterView {
    void showPoints(LoyaltyPoints points);

    void showBonusesCount(List<Challenge> challenges);

    void showRewardsCount(List<Reward> rewards);

    void showEnrollInLoyaltyLoadingIndicator(boolean show);

    void showLoyaltyStatusProgress(boolean show);

    void showLoyaltyEnrolledState();

    void showLoyaltyEnrollmentSuccess();

    void showLoyaltyNotEnrolledState();

    void showGuacModeEnrolledState(boolean show);

    void showLoyaltyPointsRetrievalError();

    void showGuestState();
  }

  public interface Presenter extends Contract.Presenter<View> {
    void getAccountState();

    void getBonuses();

    void getRewardsCount();

    void getPoints(boolean withProgress);

    void enrollInLoyalty();
  }
}
