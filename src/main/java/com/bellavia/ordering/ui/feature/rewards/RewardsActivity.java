/*
 * Hosts the rewards screens in a single fragment container and starts with either the rewards list
 * or the add-reward screen, depending on an intent extra. After that, bus events drive the screen
 * changes: the activity subscribes between onStart and onStop and swaps RewardsFragment,
 * AddRewardFragment or TAndCFragment into the container, or hands off to MainActivity to show the
 * bag. Screens pushed with a back-stack entry are popped on back.
 */
package com.bellavia.ordering.ui.feature.rewards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentTransaction;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.rewards.DisplayBagFromRewardsEvent;
import com.bellavia.ordering.model.event.rewards.DisplayRewardsEvent;
import com.bellavia.ordering.model.event.rewards.ShowAddRewardEvent;
import com.bellavia.ordering.model.event.rewards.ShowTermsAndConditionsEvent;
import com.bellavia.ordering.ui.feature.base.BaseActivity;
import com.bellavia.ordering.ui.feature.base.Contract;
import com.bellavia.ordering.ui.feature.base.NoPresenter;
import com.bellavia.ordering.ui.feature.home.MainActivity;

import org.greenrobot.eventbus.Subscribe;

public class RewardsActivity extends BaseActivity {

  private static final String ARG_ADD_REWARD_TO_BAG = "arg_add_reward_to_bag";

  public static Intent createIntent(Context context) {
    return new Intent(context, RewardsActivity.class);
  }

  /**
   * The extra makes onCreate open AddRewardFragment directly instead of the list.
   */
  public static Intent createAddRewardIntent(Context context) {
    Intent intent = new Intent(context, RewardsActivity.class);
    intent.putExtra(RewardsActivity.ARG_ADD_REWARD_TO_BAG, true);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_rewards);

    // On recreation the fragment manager restores the existing fragment, so replacing only on
    // first creation avoids adding a second copy.
    if (savedInstanceState == null) {
      Bundle args = getIntent().getExtras();
      // Only an explicit true opens add-reward; a missing extra, a false value or no extras at all
      // falls through to the list.
      if (args != null && args.containsKey(ARG_ADD_REWARD_TO_BAG)
          && args.getBoolean(ARG_ADD_REWARD_TO_BAG)) {
        // Passing true commits the add screen without a back-stack entry, so it becomes the root
        // screen.
        showAddReward(true);
      } else {
        // newInstance(true) makes the list load its rewards on its first resume.
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.fragment_container, RewardsFragment.newInstance(true),
                RewardsFragment.TAG)
            .commit();
      }
    }
  }

  @Override protected void onStart() {
    super.onStart();
    // The subscriber methods below receive bus events only between onStart and onStop.
    Bus.register(this);
  }

  @Override protected void onStop() {
    super.onStop();
    Bus.unregister(this);
  }

  @Override public Contract.Presenter injectPresenter(ManagerComponent managerComponent) {
    return new NoPresenter();
  }

  @Override public void onBackPressed() {
    if (getFragmentManager().getBackStackEntryCount() > 0) {
      getFragmentManager().popBackStack();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * If no RewardsFragment exists because add-reward was opened as the root, a new list is placed
   * in the container. Otherwise the list sits beneath a back-stack entry, so its refresh flag is
   * set from didAddNewReward and the top entry is popped to reveal it. Both paths are posted to a
   * Handler, so the transaction runs later rather than inside the event delivery.
   */
  @Subscribe public void showRewards(final DisplayRewardsEvent event) {
    if (getSupportFragmentManager().findFragmentByTag(RewardsFragment.TAG) == null) {
      new Handler().post(() -> getSupportFragmentManager().beginTransaction()
          .replace(R.id.fragment_container,
              RewardsFragment.newInstance(true),
              RewardsFragment.TAG)
          .commit());
    } else {
      new Handler().post(new Runnable() {
        @Override public void run() {
          // Looked up again inside the runnable because the fragment state may have changed
          // between posting and running.
          if (getSupportFragmentManager().findFragmentByTag(RewardsFragment.TAG) != null) {
            ((RewardsFragment) getSupportFragmentManager().findFragmentByTag(RewardsFragment.TAG))
                .setShouldRefresh(event.didAddNewReward);
          }
          getSupportFragmentManager().popBackStackImmediate();
        }
      });
    }
  }

  @Subscribe public void showAddReward(ShowAddRewardEvent event) {
    // Passing false pushes the add screen onto the back stack, so back returns to the list.
    showAddReward(false);
  }

  /**
   * Pushed with a back-stack entry so back returns to the previous screen.
   */
  @Subscribe public void showTermsAndConditions(ShowTermsAndConditionsEvent event) {
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container,
            TAndCFragment.newInstance(event.termsAndConditionsText))
        .addToBackStack(TAndCFragment.TAG)
        .commit();
  }

  /**
   * EXTRA_GOTO_BAG asks MainActivity to open the bag; CLEAR_TOP brings an existing MainActivity
   * forward and drops the activities above it, and finish also closes this screen.
   */
  @Subscribe public void displayBag(DisplayBagFromRewardsEvent event) {
    Intent i = new Intent(this, MainActivity.class);
    i.putExtra(MainActivity.EXTRA_GOTO_BAG, true);
    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(i);
    finish();
  }

  /**
   * With addRewardToBag true the fragment replaces the container as the root, leaving nothing to
   * pop; otherwise it is pushed, so back returns to whatever was shown before.
   */
  private void showAddReward(boolean addRewardToBag) {

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container,
            AddRewardFragment.newInstance(addRewardToBag));
    if (addRewardToBag) {
      transaction.commit();
    } else {
      transaction.addToBackStack(AddRewardFragment.TAG).commit();
    }
  }
}
