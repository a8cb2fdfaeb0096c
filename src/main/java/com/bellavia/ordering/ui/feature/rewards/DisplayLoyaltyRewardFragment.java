/*
 * Builds an alert dialog from the Reward that newInstance parcelled into the arguments. The dialog
 * is rebuilt from those arguments each time onCreateDialog runs.
 */
package com.bellavia.ordering.ui.feature.rewards;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.reward.Reward;

/**
 * Tells the user about a loyalty reward they have (MainFragment.showLoyaltyReward): its name and
 * description, with "got it" and "view rewards" (opens RewardsActivity), as
 * RewardsEarnedCelebrationFragment does.
 */
public class DisplayLoyaltyRewardFragment extends DialogFragment {

  public static final String TAG = DisplayLoyaltyRewardFragment.class.getSimpleName();
  private static final String ARG_REWARD = "reward";

  public static DisplayLoyaltyRewardFragment newInstance(Reward reward) {
    DisplayLoyaltyRewardFragment fragment = new DisplayLoyaltyRewardFragment();
    Bundle args = new Bundle();
    args.putParcelable(ARG_REWARD, reward);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // With no arguments or no reward, the dialog still appears with both buttons but has no title
    // or message.
    Reward reward = getArguments() != null ? getArguments().getParcelable(ARG_REWARD) : null;
    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme);
    if (reward != null) {
      builder.setTitle(reward.realmGet$name()).setMessage(reward.description);
    }
    // The positive listener is empty because an AlertDialog button dismisses the dialog on its
    // own. The negative button also dismisses it, after starting RewardsActivity.
    return builder
        .setPositiveButton(getString(R.string.got_it), (dialogInterface, i) -> { })
        .setNegativeButton(getString(R.string.view_rewards),
            (dialogInterface, i) -> startActivity(RewardsActivity.createIntent(getContext())))
        .create();
  }
}
