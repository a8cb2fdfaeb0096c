/*
 * Lets the user type a reward code and sends it to the injected presenter, with the add-to-bag
 * flag read back from the arguments that newInstance wrote. The presenter answers through
 * showLoadingIndicator, showErrors and rewardAdded, and rewardAdded hands navigation to
 * RewardsBus. The presenter field is set only when injectPresenter runs the component's inject
 * call.
 */
package com.bellavia.ordering.ui.feature.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.event.rewards.RewardsBus;
import com.bellavia.ordering.network.model.Error;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.StringUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * The rewards screen's "add reward" page: the user enters a reward code. Once added, the bag is
 * shown when the screen was opened to add the reward to the bag, else the refreshed rewards list.
 */
public class AddRewardFragment extends BaseFragment<AddRewardContract.Presenter>
    implements AddRewardContract.View {

  public static final String TAG = AddRewardFragment.class.getSimpleName();
  private static final String ARG_ADD_TO_BAG = "add_to_bag";

  @Inject
  AnalyticsManager analyticsManager;
  @Inject
  AddRewardContract.Presenter presenter;

  private EditText codeInput;
  private View loadingIndicator;

  /**
   * The flag is kept in the arguments bundle rather than a field, so it survives when the fragment
   * is recreated from saved state.
   */
  public static AddRewardFragment newInstance(boolean addRewardToBag) {
    AddRewardFragment fragment = new AddRewardFragment();
    Bundle args = new Bundle();
    args.putBoolean(ARG_ADD_TO_BAG, addRewardToBag);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_add_reward, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    codeInput = view.findViewById(R.id.add_reward_code);
    loadingIndicator = view.findViewById(R.id.add_reward_loading_indicator);
    view.findViewById(R.id.add_reward_button).setOnClickListener(v -> {
      // Whitespace around the code is trimmed, so input of only spaces becomes empty and sends
      // nothing, while " AB12 " is sent as "AB12".
      String code = codeInput.getText().toString().trim();
      if (!StringUtils.isEmpty(code)) {
        getPresenter().addReward(code, isAddToBag());
      }
    });
  }

  @Override
  public AddRewardContract.Presenter injectPresenter(ManagerComponent component) {
    // The fields must be filled before the return; otherwise presenter would still be null.
    component.inject(this);
    return presenter;
  }

  @Override
  public void showLoadingIndicator(boolean show) {
    // The indicator is found only in onViewCreated, so a call before that finds null and is
    // ignored.
    if (loadingIndicator != null) {
      loadingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void rewardAdded(boolean addedToBag) {
    if (addedToBag) {
      RewardsBus.displayBagFromReward();
    } else {
      RewardsBus.displayRewards(true);
    }
  }

  @Override
  public void showErrors(List<Error> errors) {
    // requireContext throws once the fragment is detached, so errors that arrive after that are
    // dropped.
    if (isAdded()) {
      ErrorUtil.showErrors(requireContext(), getLayoutInflater(), errors);
    }
  }

  private boolean isAddToBag() {
    // With no arguments bundle the flag is false, so the reward goes to the account only.
    return getArguments() != null && getArguments().getBoolean(ARG_ADD_TO_BAG);
  }
}
