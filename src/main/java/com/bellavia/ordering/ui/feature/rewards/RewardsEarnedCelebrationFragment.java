/*
 * Shows a dialog that announces how many rewards were earned and since which date, with a dismiss
 * button and a button that opens RewardsActivity. newInstance packs the count and the date into
 * arguments, onCreateDialog inflates the layout, binds its views and fills them, and onDestroyView
 * releases the bindings.
 */
package com.bellavia.ordering.ui.feature.rewards;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bellavia.ordering.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RewardsEarnedCelebrationFragment extends DialogFragment {

  public static final String TAG = RewardsEarnedCelebrationFragment.class.getSimpleName();
  private static final String ARG_REWARD_COUNT = "reward_count";
  private static final String ARG_REWARD_DATE = "reward_date";

  @BindView(R.id.reward_count)
  TextView countView;

  @BindView(R.id.date)
  TextView dateView;

  private Unbinder unbinder;

  /**
   * rewardDate goes to new Date, so it is milliseconds since the epoch.
   */
  public static RewardsEarnedCelebrationFragment newInstance(int rewardCount, long rewardDate) {
    RewardsEarnedCelebrationFragment fragment = new RewardsEarnedCelebrationFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_REWARD_COUNT, rewardCount);
    args.putLong(ARG_REWARD_DATE, rewardDate);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View view = View.inflate(getContext(), R.layout.fragment_rewards_earned_celebration, null);
    unbinder = ButterKnife.bind(this, view);

    // Without arguments the views keep their layout text.
    if (getArguments() != null) {
      int rewardCount = getArguments().getInt(ARG_REWARD_COUNT);
      // The count both picks the plural form and fills the placeholder; in English, 1 selects the
      // singular string and 3 the plural one with 3 inserted.
      countView.setText(getResources().getQuantityString(R.plurals.rewards_earned,
          rewardCount, rewardCount));

      long rewardDate = getArguments().getLong(ARG_REWARD_DATE);
      // The date is formatted in the device locale, and dd always gives two digits, so day 5 shows
      // as 05.
      String rewardDateString =
          new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(new Date(rewardDate));
      dateView.setText(getString(R.string.since_date, rewardDateString));
    }

    return createDialog(view);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the views bound in onCreateDialog; unbinder is set only there, so this relies on
    // the dialog having been created.
    unbinder.unbind();
  }

  /**
   * Because it is protected, a subclass can override it to build a different dialog. The positive
   * button has an empty handler because AlertDialog dismisses itself after any button click.
   */
  protected Dialog createDialog(View view) {
    return new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
        .setView(view)
        .setPositiveButton(getString(R.string.got_it), (dialogInterface, i) -> { })
        .setNegativeButton(getString(R.string.view_rewards),
            (dialogInterface, i) ->
                startActivity(RewardsActivity.createIntent(getContext())))
        .create();
  }
}
