/*
 * Renders the account tab and turns its taps into presenter calls, analytics events and activity
 * launches. On each resume it asks the presenter for the account state. The answer arrives through
 * one of three state methods, which swap container visibility and, for enrolled or not-enrolled
 * users, start follow-up requests for bonuses, reward counts and points. The last loaded balance
 * and threshold are kept in fields so the enrolled card can open points history with them. Between
 * onStart and onStop it listens on the event bus so that a finished enrollment reloads the state,
 * and the Back key is consumed and reported to the home bus.
 */
package com.bellavia.ordering.ui.feature.account;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.manager.AnalyticsManager.Event;
import com.bellavia.ordering.manager.AnalyticsManager.LoyaltyParamValue;
import com.bellavia.ordering.manager.AnalyticsManager.Param;
import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.account.AccountBus;
import com.bellavia.ordering.model.event.account.loyalty.LoyaltyEnrollmentSuccessfulEvent;
import com.bellavia.ordering.model.event.home.HomeBus;
import com.bellavia.ordering.model.event.home.MainFragmentBackClickEvent;
import com.bellavia.ordering.model.reward.Reward;
import com.bellavia.ordering.network.model.loyalty.Challenge;
import com.bellavia.ordering.network.model.loyalty.LoyaltyPoints;
import com.bellavia.ordering.ui.feature.account.bonus.BonusesActivity;
import com.bellavia.ordering.ui.feature.account.pointshistory.PointsHistoryActivity;
import com.bellavia.ordering.ui.feature.account.preferences.PreferencesActivity;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditActivity;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.ui.feature.login.LoginActivity;
import com.bellavia.ordering.ui.feature.restaurant.RestaurantSearchActivity;
import com.bellavia.ordering.ui.feature.rewards.RewardsActivity;
import com.bellavia.ordering.ui.feature.rewards.RewardsInfoActivity;
import com.bellavia.ordering.ui.feature.signup.SignUpActivity;
import com.bellavia.ordering.ui.feature.wallet.WalletActivity;
import com.bellavia.ordering.ui.view.LinkTextView;
import com.bellavia.ordering.util.ActivityUtils;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.UIUtil;
import com.bellavia.ordering.util.ViewUtility;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class AccountFragment extends BaseFragment<AccountContract.Presenter>
  implements AccountContract.View {
  @BindView(R.id.chipotle_rewards) TextView chipotleRewards;
  @BindView(R.id.loyalty_join_container) View loyaltyJoinContainer;
  @BindView(R.id.loyalty_enrolled_container) View loyaltyEnrolledContainer;
  @BindView(R.id.forget_to_scan) TextView forgetToScan;
  @BindView(R.id.guac_mode_learn_more) TextView guacModeLearnMore;
  @BindView(R.id.guac_mode_banner) LinearLayout guacModeContainer;
  @BindView(R.id.rewards_bonuses_container) LinearLayout rewardsBonusesContainer;
  @BindView(R.id.point_history_how_it_works) LinearLayout pointHistoryHowItWorksContainer;
  @BindView(R.id.loyalty_signup_footer) LinkTextView loyaltySignupFooter;
  @BindView(R.id.loyalty_points_success) View loyaltyPointsSuccess;
  @BindView(R.id.loyalty_points) TextView loyaltyPoints;
  @BindView(R.id.points_bar) ProgressBar loyaltyPointsBar;
  @BindView(R.id.loyalty_reward_count) TextView loyaltyRewardCount;
  @BindView(R.id.loyalty_bonuses_count) TextView loyaltyBonusCount;
  @BindView(R.id.loyalty_progress_indicator) View loyaltyProgressIndicator;
  @BindView(R.id.progress) View loyaltyJoinProgressIndicator;
  @BindView(R.id.guest_loyalty_join_container) View guestLoyaltyJoinContainer;
  @BindView(R.id.guest_how_it_works) TextView guestHowItWorks;
  @BindView(R.id.how_it_works) TextView howItWorks;
  @BindView(R.id.join_loyalty) Button loyaltyJoinButton;
  @BindView(R.id.acc_options_wallet_divider) View accOptionsWalletDivider;
  @BindView(R.id.acc_options_wallet) TextView accOptionsWallet;
  @BindView(R.id.acc_options_personal_divider) View accOptionsPersonalDivider;
  @BindView(R.id.acc_options_personal) TextView accOptionsPersonal;
  @BindView(R.id.loyalty_points_try_again) View loyaltyPointsTryAgain;
  @BindString(R.string.loading_points) String strLoadingPoints;
  @BindString(R.string.we_were_unable_to_retrieve_your_points) String strUnableToRetreivePoints;
  @BindString(R.string.account_forget_to_scan) String strForgetToScan;
  @BindString(R.string.learn_more) String strGuacModeLearnMore;
  @BindString(R.string.how_it_works) String strHowItWorks;
  @BindString(R.string.privacy_policy) String strPrivacyPolicy;
  @BindString(R.string.terms_and_conditions) String strTermsAndConditions;
  @BindView(R.id.loyalty_points_status) TextView loyaltyPointsStatus;
  @Inject AccountContract.Presenter presenter;
  @Inject AnalyticsManager analyticsManager;
  /**
   * Name of the ProgressBar property that ObjectAnimator drives; it resolves to setProgress(int).
   */
  private static final String OBJECT_ANIMATOR_PROGRESS = "progress";
  /**
   * Length in milliseconds of the points bar fill animation.
   */
  private static final int LOYALTY_BAR_ANIMATION_DURATION = 900;
  /**
   * Balance and reward threshold from the most recent showPoints. Both stay 0 until points load,
   * and points history is opened with whatever they hold.
   */
  private int currentPoints;
  private int threshold;
  /**
   * Set in onViewCreated and released in onDestroyView; the bound view fields are only usable
   * between those two calls.
   */
  private Unbinder unbinder;

  public static AccountFragment newInstance() {
    return new AccountFragment();
  }

  /**
   * Inflates without attaching, because the container adds the returned view itself.
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_account, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binds the annotated view and string fields that every show method uses; presenter callbacks
    // start from onResume, which comes after this.
    unbinder = ButterKnife.bind(this, view);
    setupBackClick(view);
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    // These guards skip calls made before the view exists or after the presenter is cleared. When
    // they pass, the bar is emptied and points are refetched without progress on both show and
    // hide, so a later showPoints can animate from zero once the tab is visible.
    if (getActivity() != null && isAdded() && getView() != null && getPresenter() != null) {
      resetPointsView();
    }
  }

  @Override public void onStart() {
    super.onStart();
    Bus.register(this);
  }

  @Override public void onResume() {
    super.onResume();
    // Reloads the whole account state on every resume, for example after returning from the login
    // or sign-up screens launched here.
    getPresenter().getAccountState();
  }

  @Override public void onStop() {
    super.onStop();
    // Reset bar to "empty" state when fragment stops
    loyaltyPointsBar.setProgress(0);
    // Pairs with the register in onStart, so onLoyaltyEnrollmentSuccess receives events only while
    // the fragment is started.
    Bus.unregister(this);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }


  /**
   * Fills both injected fields through the component and returns the freshly injected presenter.
   */
  @Override public AccountContract.Presenter injectPresenter(ManagerComponent component) {
    component.inject(this);
    return presenter;
  }

  /**
   * Drops the presenter; setUserVisibleHint checks getPresenter() for null before using it.
   */
  @Override public void clearPresenter() {
    presenter = null;
  }

  /**
   * Guest layout: shows the guest join container and its underlined how-it-works link, and hides
   * the join, enrolled and account-option views. It makes no presenter requests, so no points,
   * bonuses or rewards are fetched.
   */
  @Override public void showGuestState() {
    // This guard, repeated in the show methods, skips updates that arrive after the fragment has
    // left its activity.
    if (!isAdded() || getActivity() == null) return;
    guestLoyaltyJoinContainer.setVisibility(View.VISIBLE);
    chipotleRewards.setVisibility(View.VISIBLE);
    loyaltyJoinContainer.setVisibility(View.GONE);
    loyaltyEnrolledContainer.setVisibility(View.GONE);
    forgetToScan.setVisibility(View.GONE);
    loyaltyBonusCount.setVisibility(View.GONE);
    rewardsBonusesContainer.setVisibility(View.GONE);
    pointHistoryHowItWorksContainer.setVisibility(View.GONE);
    accOptionsWallet.setVisibility(View.GONE);
    accOptionsWalletDivider.setVisibility(View.GONE);
    accOptionsPersonal.setVisibility(View.GONE);
    accOptionsPersonalDivider.setVisibility(View.GONE);
    ViewUtility.setText(UIUtil.getUnderLinedText(strHowItWorks), guestHowItWorks);
  }

  /**
   * Enrolled layout: shows the points card, the forget-to-scan link and the account options, then
   * requests bonuses, the reward count and points. Points are fetched with the progress flag
   * false.
   */
  @Override public void showLoyaltyEnrolledState() {
    if (!isAdded() || getActivity() == null) return;
    chipotleRewards.setVisibility(View.GONE);
    guestLoyaltyJoinContainer.setVisibility(View.GONE);
    loyaltyJoinContainer.setVisibility(View.GONE);
    loyaltyEnrolledContainer.setVisibility(View.VISIBLE);
    loyaltyEnrolledContainer.setClickable(true);
    loyaltyPointsSuccess.setVisibility(View.VISIBLE);
    loyaltyPointsTryAgain.setVisibility(View.GONE);
    forgetToScan.setVisibility(View.VISIBLE);
    rewardsBonusesContainer.setVisibility(View.VISIBLE);
    pointHistoryHowItWorksContainer.setVisibility(View.VISIBLE);
    accOptionsWallet.setVisibility(View.VISIBLE);
    accOptionsWalletDivider.setVisibility(View.VISIBLE);
    accOptionsPersonal.setVisibility(View.VISIBLE);
    accOptionsPersonalDivider.setVisibility(View.VISIBLE);
    ViewUtility.setText(UIUtil.getUnderLinedText(strForgetToScan), forgetToScan);
    ViewUtility.setText(UIUtil.getUnderLinedText(strHowItWorks), howItWorks);
    getPresenter().getBonuses();
    getPresenter().getRewardsCount();
    resetPointsView();
  }


  /**
   * Only the banner visibility depends on show; the learn-more text is set and the AccountBus
   * check is fired in both cases.
   */
  @Override public void showGuacModeEnrolledState(boolean show) {
    if (!isAdded() || getActivity() == null) return;
    guacModeContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    ViewUtility.setText(UIUtil.getUnderLinedText(strGuacModeLearnMore), guacModeLearnMore);
    AccountBus.checkGuacModeEnrollmentEvent();
  }

  /**
   * Not-enrolled layout: shows the join container with the privacy and terms footer links and
   * keeps the account options visible. Of the data requests it makes only the reward count, not
   * bonuses or points.
   */
  @Override public void showLoyaltyNotEnrolledState() {
    if (!isAdded() || getActivity() == null) return;
    guestLoyaltyJoinContainer.setVisibility(View.GONE);
    loyaltyJoinContainer.setVisibility(View.VISIBLE);
    chipotleRewards.setVisibility(View.VISIBLE);
    rewardsBonusesContainer.setVisibility(View.VISIBLE);
    pointHistoryHowItWorksContainer.setVisibility(View.VISIBLE);
    loyaltyEnrolledContainer.setVisibility(View.GONE);
    forgetToScan.setVisibility(View.GONE);
    loyaltyBonusCount.setVisibility(View.GONE);
    showLoyaltyFooter();
    accOptionsWallet.setVisibility(View.VISIBLE);
    accOptionsWalletDivider.setVisibility(View.VISIBLE);
    accOptionsPersonal.setVisibility(View.VISIBLE);
    accOptionsPersonalDivider.setVisibility(View.VISIBLE);
    ViewUtility.setText(UIUtil.getUnderLinedText(strHowItWorks), howItWorks);
    getPresenter().getRewardsCount();
  }

  @Override public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {
    if(getContext() != null) {
      ErrorUtil.showErrors(getContext(), getLayoutInflater(), errors);
    }
  }

  @Override public void showRewardsCount(List<Reward> rewards) {
    if (!isAdded() || getActivity() == null) return;
    int rewardCount = 0;
    // A null list counts as zero, and only rewards whose realmGet$isValid() is true are counted,
    // so three rewards with one invalid give 2.
    if (rewards != null) {
      for (Reward reward : rewards) {
        if (reward.realmGet$isValid()) {
          rewardCount++;
        }
      }
    }
    ViewUtility.setCountAndVisibility(loyaltyRewardCount, rewardCount);
  }

  /**
   * While enrolling, the join button is disabled and its text cleared so the spinner stands alone
   * and repeat taps cannot fire joinLoyaltyClicked again. Hiding restores the join-now label and
   * enables the button.
   */
  @Override public void showEnrollInLoyaltyLoadingIndicator(boolean show) {
    if (!isAdded() || getActivity() == null) return;
    if (show) {
      loyaltyJoinButton.setEnabled(false);
      loyaltyJoinButton.setText("");
      loyaltyJoinProgressIndicator.setVisibility(View.VISIBLE);
    } else {
      loyaltyJoinProgressIndicator.setVisibility(View.GONE);
      loyaltyJoinButton.setText(R.string.join_now);
      loyaltyJoinButton.setEnabled(true);
    }
  }

  /**
   * Records the enrollment analytics event, notifies AccountBus and reloads points with progress
   * shown.
   */
  @Override public void showLoyaltyEnrollmentSuccess() {
    analyticsManager.recordEventWithParam(Event.LOYALTY_ENROLLMENT, Param.LOYALTY_ENROLLED_FROM,
      LoyaltyParamValue.EXISTING_ACCOUNT.toString());
    AccountBus.loyaltyEnrollmentSuccessful();
    getPresenter().getPoints(true);
  }

  @Override public void showPoints(LoyaltyPoints points) {
    // A null points object leaves the card as it was.
    if (!isAdded() || getActivity() == null || points == null) return;
    loyaltyEnrolledContainer.setClickable(true);
    loyaltyPointsSuccess.setVisibility(View.VISIBLE);
    loyaltyPointsTryAgain.setVisibility(View.GONE);
    // Cached so that loyaltyPointsEnrolledClicked can pass them to points history.
    currentPoints = points.realmGet$currentPointsBalance();
    threshold = points.realmGet$rewardThreshold();
    loyaltyPoints.setText(
      getString(R.string.loyalty_points, currentPoints, points.realmGet$rewardThreshold()));
    // Remaining points are threshold minus balance; for example, 125 and 40 give 85.
    loyaltyPointsStatus.setText(
      getString(R.string.points_until_your_next_reward, (threshold - currentPoints)));
    // The maximum is set before animating so that progress is measured against the threshold.
    loyaltyPointsBar.setMax(points.realmGet$rewardThreshold());

    // Animates only when the tab is visible; otherwise the bar keeps its previous progress, which
    // resetPointsView and onStop leave at 0.
    if (getUserVisibleHint()) {
      ObjectAnimator animator;
      // Keyframes are integer fractions of the balance; for 40 points they are 0, 4, 10, 20 and
      // 40, eased over 900 ms.
      animator = ObjectAnimator.ofInt(loyaltyPointsBar, OBJECT_ANIMATOR_PROGRESS, 0,
        currentPoints / 9, currentPoints / 4, currentPoints / 2, currentPoints);

      animator.setDuration(LOYALTY_BAR_ANIMATION_DURATION);
      animator.setInterpolator(new AccelerateDecelerateInterpolator());

      animator.start();
    }
  }

  /**
   * Showing progress hides both result views, with the points text made INVISIBLE so it keeps its
   * space, sets the loading text and makes the card unclickable. Hiding it only removes the
   * spinner and leaves the result to showPoints or showLoyaltyPointsRetrievalError.
   */
  @Override public void showLoyaltyStatusProgress(boolean show) {
    if (!isAdded() || getActivity() == null) return;
    loyaltyProgressIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
    if (show) {
      loyaltyPointsTryAgain.setVisibility(View.GONE);
      loyaltyPointsSuccess.setVisibility(View.INVISIBLE);
      loyaltyPointsStatus.setText(strLoadingPoints);
      loyaltyEnrolledContainer.setClickable(false);
    }
  }

  @Override public void showBonusesCount(List<Challenge> challenges) {
    if (!isAdded() || getActivity() == null) return;
    // The bonus badge shows the number of challenges in the list.
    ViewUtility.setCountAndVisibility(loyaltyBonusCount, CollectionUtils.length(challenges));
  }

  /**
   * Replaces the points text with the try-again view and keeps the card clickable, which
   * loyaltyPointsEnrolledClicked treats as a retry.
   */
  @Override public void showLoyaltyPointsRetrievalError() {
    if (!isAdded() || getActivity() == null) return;
    loyaltyEnrolledContainer.setVisibility(View.VISIBLE);
    loyaltyEnrolledContainer.setClickable(true);
    loyaltyPointsSuccess.setVisibility(View.GONE);
    loyaltyPointsTryAgain.setVisibility(View.VISIBLE);
    loyaltyPointsStatus.setText(strUnableToRetreivePoints);
  }

  @OnClick(R.id.join_loyalty) public void joinLoyaltyClicked() {
    getPresenter().enrollInLoyalty();
  }

  /**
   * The enrolled and guest how-it-works links both open the same info screen.
   */
  @OnClick({ R.id.how_it_works, R.id.guest_how_it_works }) public void howItWorksClicked() {
    analyticsManager.record(Event.ACCOUNT_LOYALTY_HOWITWORKS_CLICK);
    startActivity(RewardsInfoActivity.createIntent(getContext(), 2));
  }

  @OnClick(R.id.forget_to_scan) public void forgetToScanClicked() {
    startActivity(RetroCreditActivity.createIntent(getActivity()));
    analyticsManager.record(Event.RETRO_CREDIT_TAP_ON_ACCOUNT_SCREEN);
  }

  @OnClick(R.id.loyalty_enrolled_container) public void loyaltyPointsEnrolledClicked() {
    // Try-again visibility decides the tap. When it is GONE after a successful load, points
    // history opens with the cached balance and threshold; when it is visible after an error,
    // points are refetched with progress.
    if (loyaltyPointsTryAgain.getVisibility() == View.GONE) {
      analyticsManager.record(Event.ACCOUNT_LOYALTY_POINTSHISTORY_CLICK);
      startActivity(
        new Intent(PointsHistoryActivity.Companion.createIntent(getContext(), currentPoints,
          threshold)));
    } else {
      getPresenter().getPoints(true);
    }
  }

  /**
   * This handler and those below log an analytics event and then start an activity, with external
   * pages opened through ACTION_VIEW on URL string resources.
   */
  @OnClick(R.id.nearest_chipotle) public void findRestaurant() {
    analyticsManager.record(Event.ACCOUNT_NEAREST_LOCATION_CLICK);
    startActivity(RestaurantSearchActivity.createIntent(getActivity()));
  }

  @OnClick(R.id.acc_options_preferences) public void
  preferencesClicked() {
    analyticsManager.record(Event.ACCOUNT_PREFERENCES_CLICK);
    startActivity(PreferencesActivity.Companion.createIntent(getActivity()));
  }

  @OnClick(R.id.acc_options_rewards) public void
  rewardsClicked() {
    analyticsManager.record(Event.ACCOUNT_VIEW_OR_REDEEM_OFFERS);
    startActivity(RewardsActivity.createIntent(getActivity()));
  }

  @OnClick(R.id.acc_options_wallet) public void walletClicked() {
    analyticsManager.record(Event.ACCOUNT_WALLET_CLICK);
    startActivity(WalletActivity.Companion.createIntent(getActivity()));
  }

  @OnClick(R.id.acc_options_personal) public void personalClicked() {
    analyticsManager.record(Event.ACCOUNT_PERSONAL_CLICK);
    // Personal info is not opened here; the tap is only announced on AccountBus.
    AccountBus.showPersonalInfoClicked();
  }

  @OnClick(R.id.guest_signup) public void guestSignUpClicked() {
    analyticsManager.record(Event.ACCOUNT_SIGNUP_CLICK);
    // Sign-up and login start from the host activity and are skipped while detached.
    if (getActivity() != null) {
      getActivity().startActivity(SignUpActivity.Companion.createIntent(getContext()));
    }
  }

  @OnClick(R.id.guest_have_an_account) public void guestHaveAnAccountClicked() {
    analyticsManager.record(Event.ACCOUNT_LOGIN_CLICK);
    if (getActivity() != null) {
      getActivity().startActivity(LoginActivity.Companion.createIntent(getContext()));
    }
  }

  @OnClick(R.id.acc_options_faq) public void showFAQs() {
    analyticsManager.record(Event.ACCOUNT_FAQ_CLICK);
    startActivity(
      new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_faq))));
  }

  @OnClick(R.id.acc_options_privacy) public void showPrivacyPolicy() {
    analyticsManager.record(Event.ACCOUNT_TOC_CLICK);
    startActivity(new Intent(Intent.ACTION_VIEW,
      Uri.parse(getString(R.string.url_privacy_policy))));
  }

  @OnClick(R.id.try_catering) public void showCateringLink() {
    analyticsManager.record(Event.ACCOUNT_TRY_CATERING_CLICK);
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_catering))));
  }

  @OnClick(R.id.acc_options_ratethisapp) public void rateApp() {
    // The Play Store intent is built from the activity, so the tap does nothing while detached.
    if (getActivity() != null) {
      startActivity(ActivityUtils.getPlayStoreIntent(getActivity()));
    }
  }

  @OnClick({ R.id.bonuses, 2131362366 }) public void getBonusesClicked() {
    analyticsManager.record(Event.ACCOUNT_LOYALTY_BONUSES_CLICK);
    startActivity(BonusesActivity.Companion.createIntent(getActivity()));
  }

  @OnClick(R.id.guac_mode_learn_more) public void showGuacModeInfo() {
    startActivity(
      new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_guac_mode_help))));
  }

  /**
   * Any enrollment success event received while started reloads the full account state, which
   * moves the layout from not-enrolled to enrolled.
   */
  @Subscribe public void onLoyaltyEnrollmentSuccess(LoyaltyEnrollmentSuccessfulEvent event) {
    getPresenter().getAccountState();
  }

  /**
   * Empties the loyalty progress bar and requests the current points again.
   */
  private void resetPointsView() {
    loyaltyPointsBar.setProgress(0);
    getPresenter().getPoints(false);
  }

  /**
   * Lets the root view receive the Back key and report it to the home bus as a back press on the
   * account tab.
   */
  private void setupBackClick(View view) {

    // To catch Back key, we must make sure the view is capable of gaining focus.
    view.setFocusableInTouchMode(true);
    view.requestFocus();

    view.setOnKeyListener((v, keyCode, event) -> {
      // Only the key release is consumed and reported; key-down returns false and passes on, so
      // one press gives one bus event.
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
        HomeBus.mainFragmentBackClicked(MainFragmentBackClickEvent.MainFragment.ACCOUNT);
        return true;
      } else {
        return false;
      }
    });
  }

  /**
   * Turns the footer text into two links, privacy policy and terms, each paired with its URL
   * string resource.
   */
  private void showLoyaltyFooter() {
    loyaltySignupFooter.setLinks(
      new LinkTextView.LinkText(strPrivacyPolicy, getString(R.string.url_privacy_policy)),
      new LinkTextView.LinkText(strTermsAndConditions, getString(R.string.url_terms_conditions)));
  }
}
