/*
 * Connects an AccountFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, casts it where the fragment field has a narrower type, stores it on the
 * fragment, attaches debouncing click listeners that forward to fragment methods, and copies seven
 * string resources into fragment fields. Each clickable view is also kept in a field of this
 * binding, so unbind can detach its listener later. unbind clears the view fields and listeners
 * and may run only once; a second call throws.
 */
package com.bellavia.ordering.ui.feature.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.LinkTextView;

/**
 * ButterKnife view binding for AccountFragment.
 */
public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. It is null once unbind has run, and that null is how a
   * repeated unbind is detected.
   */
  private AccountFragment target;

  /**
   * Clickable views whose listeners unbind must clear. Several of them, such as the bonuses, FAQ
   * and rate-app views, are never stored on the fragment, so these fields are the binding's only
   * reference to them.
   */
  private View view7f0a000e, view7f0a000a, view7f0a0275, view7f0a02b9, view7f0a021c;
  private View view7f0a024f, view7f0a023c, view7f0a0239, view7f0a00b9, view7f0a023e;
  private View view7f0a0213, view7f0a000c, view7f0a040b, view7f0a0240, view7f0a023b;
  private View view7f0a0204, view7f0a03ba, view7f0a04e5, view7f0a03cc;

  /**
   * Binds everything in one pass, so source must already hold every id below. findRequiredView
   * throws IllegalStateException naming the described field or method when an id is absent, and
   * castView throws when a view has the wrong type. Either failure stops the constructor partway,
   * leaving the fragment partly bound and no Unbinder returned.
   */
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs a field, a click listener, or both.
    View view;

    // The description string is used only to build the error message if the lookup or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.acc_options_wallet,
        "field 'accOptionsWallet' and method 'walletClicked'");
    target.accOptionsWallet = Utils.castView(view, R.id.acc_options_wallet,
        "field 'accOptionsWallet'", TextView.class);
    // Stored here so unbind can still reach the view after it nulls target.accOptionsWallet.
    view7f0a000e = view;
    // The listener captures the final constructor parameter target, not this.target, so it keeps
    // calling walletClicked until unbind detaches it. ButterKnife's DebouncingOnClickListener
    // ignores further clicks, on this or any other debounced view, until the re-enable task posted
    // by the previous click has run on the main thread. A quick double tap therefore runs the
    // handler once.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override public void doClick(View p0) { target.walletClicked(); }
    });

    // Dividers and containers held as plain View need no cast, because findRequiredView already
    // returns a View.
    target.accOptionsWalletDivider = Utils.findRequiredView(source, R.id.acc_options_wallet_divider,
        "field 'accOptionsWalletDivider'");

    view = Utils.findRequiredView(source, R.id.acc_options_personal,
        "field 'accOptionsPersonal' and method 'personalClicked'");
    target.accOptionsPersonal = Utils.castView(view, R.id.acc_options_personal,
        "field 'accOptionsPersonal'", TextView.class);
    view7f0a000a = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override public void doClick(View p0) { target.personalClicked(); }
    });

    target.accOptionsPersonalDivider = Utils.findRequiredView(source, R.id.acc_options_personal_divider,
        "field 'accOptionsPersonalDivider'");
    target.loyaltyJoinContainer = Utils.findRequiredView(source, R.id.loyalty_join_container,
        "field 'loyaltyJoinContainer'");
    target.guestLoyaltyJoinContainer = Utils.findRequiredView(source, R.id.guest_loyalty_join_container,
        "field 'guestLoyaltyJoinContainer'");

    view = Utils.findRequiredView(source, R.id.join_loyalty,
        "field 'loyaltyJoinButton' and method 'joinLoyaltyClicked'");
    target.loyaltyJoinButton = Utils.castView(view, R.id.join_loyalty,
        "field 'loyaltyJoinButton'", Button.class);
    view7f0a0275 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override public void doClick(View p0) { target.joinLoyaltyClicked(); }
    });

    target.loyaltyJoinProgressIndicator = Utils.findRequiredView(source,
        com.urbanairship.push.fcm.R.id.progress, "field 'loyaltyJoinProgressIndicator'");
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for fields that
    // have no click handler.
    target.loyaltyRewardCount = Utils.findRequiredViewAsType(source, R.id.loyalty_reward_count,
        "field 'loyaltyRewardCount'", TextView.class);
    target.loyaltySignupFooter = Utils.findRequiredViewAsType(source, R.id.loyalty_signup_footer,
        "field 'loyaltySignupFooter'", LinkTextView.class);
    target.chipotleRewards = Utils.findRequiredViewAsType(source, R.id.chipotle_rewards,
        "field 'chipotleRewards'", TextView.class);

    // The enrolled container is both stored and clickable. Its field is a plain View, so the view
    // is assigned without a cast.
    view = Utils.findRequiredView(source, R.id.loyalty_enrolled_container,
        "field 'loyaltyEnrolledContainer' and method 'loyaltyPointsEnrolledClicked'");
    target.loyaltyEnrolledContainer = view;
    view7f0a02b9 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override public void doClick(View p0) { target.loyaltyPointsEnrolledClicked(); }
    });

    // The success and try-again views are plain Views with no listener, so unbind only nulls their
    // fields.
    target.loyaltyPointsSuccess = Utils.findRequiredView(source, R.id.loyalty_points_success,
        "field 'loyaltyPointsSuccess'");
    target.loyaltyPointsTryAgain = Utils.findRequiredView(source, R.id.loyalty_points_try_again,
        "field 'loyaltyPointsTryAgain'");
    target.loyaltyPoints = Utils.findRequiredViewAsType(source, R.id.loyalty_points,
        "field 'loyaltyPoints'", TextView.class);
    target.loyaltyPointsStatus = Utils.findRequiredViewAsType(source, R.id.loyalty_points_status,
        "field 'loyaltyPointsStatus'", TextView.class);
    target.loyaltyProgressIndicator = Utils.findRequiredView(source, R.id.loyalty_progress_indicator,
        "field 'loyaltyProgressIndicator'");
    target.loyaltyPointsBar = Utils.findRequiredViewAsType(source, R.id.points_bar,
        "field 'loyaltyPointsBar'", ProgressBar.class);

    view = Utils.findRequiredView(source, R.id.forget_to_scan,
        "field 'forgetToScan' and method 'forgetToScanClicked'");
    target.forgetToScan = Utils.castView(view, R.id.forget_to_scan,
        "field 'forgetToScan'", TextView.class);
    view7f0a021c = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override public void doClick(View p0) { target.forgetToScanClicked(); }
    });

    view = Utils.findRequiredView(source, R.id.how_it_works,
        "field 'howItWorks' and method 'howItWorksClicked'");
    target.howItWorks = Utils.castView(view, R.id.how_it_works,
        "field 'howItWorks'", TextView.class);
    view7f0a024f = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override public void doClick(View p0) { target.howItWorksClicked(); }
    });

    target.loyaltyBonusCount = Utils.findRequiredViewAsType(source, R.id.loyalty_bonuses_count,
        "field 'loyaltyBonusCount'", TextView.class);

    // guestHowItWorks and howItWorks both call howItWorksClicked with no argument, so the handler
    // receives nothing that tells which view was tapped.
    view = Utils.findRequiredView(source, R.id.guest_how_it_works,
        "field 'guestHowItWorks' and method 'howItWorksClicked'");
    target.guestHowItWorks = Utils.castView(view, R.id.guest_how_it_works,
        "field 'guestHowItWorks'", TextView.class);
    view7f0a023c = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override public void doClick(View p0) { target.howItWorksClicked(); }
    });

    target.rewardsBonusesContainer = Utils.findRequiredViewAsType(source,
        R.id.rewards_bonuses_container, "field 'rewardsBonusesContainer'", LinearLayout.class);
    target.pointHistoryHowItWorksContainer = Utils.findRequiredViewAsType(source,
        R.id.point_history_how_it_works, "field 'pointHistoryHowItWorksContainer'", LinearLayout.class);
    target.guacModeContainer = Utils.findRequiredViewAsType(source,
        R.id.guac_mode_banner, "field 'guacModeContainer'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.guac_mode_learn_more,
        "field 'guacModeLearnMore' and method 'showGuacModeInfo'");
    target.guacModeLearnMore = Utils.castView(view, R.id.guac_mode_learn_more,
        "field 'guacModeLearnMore'", TextView.class);
    view7f0a0239 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override public void doClick(View p0) { target.showGuacModeInfo(); }
    });

    // Views bound only for a method get no fragment field; only this binding's field and the
    // listener refer to them.
    view = Utils.findRequiredView(source, R.id.bonuses,
        "method 'getBonusesClicked'");
    view7f0a00b9 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override public void doClick(View p0) { target.getBonusesClicked(); }
    });

    // A second view wired to getBonusesClicked. Each view gets its own listener and its own field,
    // so unbind clears both separately.
    view = Utils.findRequiredView(source, R.id.guest_loyalty_get_bonuses,
        "method 'getBonusesClicked'");
    view7f0a023e = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override public void doClick(View p0) { target.getBonusesClicked(); }
    });

    // The remaining views follow the same method-only pattern: look up, keep in a field, attach a
    // debounced forwarder.
    view = Utils.findRequiredView(source, R.id.find_restaurant_container,
        "method 'findRestaurant'");
    view7f0a0213 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override public void doClick(View p0) { target.findRestaurant(); }
    });

    view = Utils.findRequiredView(source, R.id.acc_options_preferences,
        "method 'preferencesClicked'");
    view7f0a000c = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override public void doClick(View p0) { target.preferencesClicked(); }
    });

    view = Utils.findRequiredView(source, R.id.rewards,
        "method 'rewardsClicked'");
    view7f0a040b = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override public void doClick(View p0) { target.rewardsClicked(); }
    });

    view = Utils.findRequiredView(source, R.id.guest_sign_up,
        "method 'guestSignUpClicked'");
    view7f0a0240 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override public void doClick(View p0) { target.guestSignUpClicked(); }
    });

    view = Utils.findRequiredView(source, R.id.guest_have_an_account,
        "method 'guestHaveAnAccountClicked'");
    view7f0a023b = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override public void doClick(View p0) { target.guestHaveAnAccountClicked(); }
    });

    view = Utils.findRequiredView(source, R.id.faq,
        "method 'showFAQs'");
    view7f0a0204 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override public void doClick(View p0) { target.showFAQs(); }
    });

    view = Utils.findRequiredView(source, R.id.privacy_policy,
        "method 'showPrivacyPolicy'");
    view7f0a03ba = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override public void doClick(View p0) { target.showPrivacyPolicy(); }
    });

    view = Utils.findRequiredView(source, R.id.tryCatering,
        "method 'showCateringLink'");
    view7f0a04e5 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override public void doClick(View p0) { target.showCateringLink(); }
    });

    view = Utils.findRequiredView(source, R.id.rate_app,
        "method 'rateApp'");
    view7f0a03cc = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override public void doClick(View p0) { target.rateApp(); }
    });

    // The strings are read once at bind time through the source view's context, so they reflect
    // the configuration active when binding ran. unbind leaves these str fields untouched.
    Resources res = source.getContext().getResources();
    target.strPrivacyPolicy = res.getString(R.string.privacy_policy);
    target.strTermsAndConditions = res.getString(R.string.terms_and_conditions);
    target.strForgetToScan = res.getString(R.string.account_forget_to_scan);
    target.strHowItWorks = res.getString(R.string.how_it_works);
    target.strLoadingPoints = res.getString(R.string.loading_points);
    target.strUnableToRetreivePoints = res.getString(R.string.we_were_unable_to_retrieve_your_points);
    target.strGuacModeLearnMore = res.getString(R.string.learn_more);
  }

  /**
   * Undoes the constructor in two phases: first it nulls the fragment's view fields, then it
   * detaches each stored listener and drops the matching view reference.
   */
  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // The first unbind nulls this.target just below, so a repeat call throws here instead of
    // clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own fragment reference before anything else. The local copy above is
    // what the rest of the method uses.
    this.target = null;

    // Nulling these lets the fragment outlive its view hierarchy without keeping the old views
    // reachable. Fragment code that reads these fields after unbind sees null. View fields bound
    // only for a method never had fragment fields, so they do not appear in this list.
    target.accOptionsWallet = null;
    target.accOptionsWalletDivider = null;
    target.accOptionsPersonal = null;
    target.accOptionsPersonalDivider = null;
    target.loyaltyJoinContainer = null;
    target.guestLoyaltyJoinContainer = null;
    target.loyaltyJoinButton = null;
    target.loyaltyJoinProgressIndicator = null;
    target.loyaltyRewardCount = null;
    target.loyaltySignupFooter = null;
    target.chipotleRewards = null;
    target.loyaltyEnrolledContainer = null;
    target.loyaltyPointsSuccess = null;
    target.loyaltyPointsTryAgain = null;
    target.loyaltyPoints = null;
    target.loyaltyPointsStatus = null;
    target.loyaltyProgressIndicator = null;
    target.loyaltyPointsBar = null;
    target.forgetToScan = null;
    target.howItWorks = null;
    target.loyaltyBonusCount = null;
    target.guestHowItWorks = null;
    target.rewardsBonusesContainer = null;
    target.pointHistoryHowItWorksContainer = null;
    target.guacModeContainer = null;
    target.guacModeLearnMore = null;

    // Each stored view is passed to InstrumentationCallbacks.setOnClickListenerCalled again with a
    // null listener, mirroring the registration in the constructor. This releases the debouncing
    // listener and the fragment reference it captured.
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a000e, null);
    view7f0a000e = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a000a, null);
    view7f0a000a = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a0275, null);
    view7f0a0275 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a02b9, null);
    view7f0a02b9 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a021c, null);
    view7f0a021c = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a024f, null);
    view7f0a024f = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a023c, null);
    view7f0a023c = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a0239, null);
    view7f0a0239 = null;
    // The method-only views from here on are reachable only through these fields, so this is the
    // one place their listeners are cleared.
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a00b9, null);
    view7f0a00b9 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a023e, null);
    view7f0a023e = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a0213, null);
    view7f0a0213 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a000c, null);
    view7f0a000c = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a040b, null);
    view7f0a040b = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a0240, null);
    view7f0a0240 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a023b, null);
    view7f0a023b = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a0204, null);
    view7f0a0204 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a03ba, null);
    view7f0a03ba = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a04e5, null);
    view7f0a04e5 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a03cc, null);
    // After this last pair the binding holds neither views nor the fragment. Binding a new view
    // hierarchy needs a new instance.
    view7f0a03cc = null;
  }
}
