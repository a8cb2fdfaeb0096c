/*
 * Shows the user's rewards in a list and lets them add one to the bag, remove one, or start adding
 * a new reward. Through the presenter it reloads rewards on resume while shouldRefresh is set and
 * after a removal. The presenter answers through the contract callbacks, which switch between the
 * list, empty-state and error containers. Bus events from list items trigger useReward and
 * removeReward. The fragment is subscribed only between onStart and onStop, and the bound views
 * exist only between onViewCreated and onDestroyView.
 */
package com.bellavia.ordering.ui.feature.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.rewards.AddRewardEvent;
import com.bellavia.ordering.model.event.rewards.RemoveRewardEvent;
import com.bellavia.ordering.model.event.rewards.RewardsBus;
import com.bellavia.ordering.model.reward.Reward;
import com.bellavia.ordering.ui.adapter.RewardsAdapter;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.util.DialogUtil;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.ToastUtil;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class RewardsFragment extends BaseFragment<RewardsContract.Presenter>
    implements RewardsContract.View {

  public static final String TAG = RewardsFragment.class.getSimpleName();
  private static final String ARG_SHOULD_REFRESH = "shouldRefresh";

  @BindView(R.id.rewards_recycler_view)
  RecyclerView rewardsRecyclerView;

  @BindView(R.id.empty_rewards_container)
  LinearLayout emptyStateContainer;

  @BindView(R.id.err_container)
  LinearLayout apiErrorContainer;

  @BindView(R.id.recycler_view_container)
  LinearLayout rewardsContainer;

  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.loading_view)
  View loadingIndicator;

  @Inject
  AnalyticsManager analyticsManager;
  @Inject
  RewardsContract.Presenter presenter;

  private RewardsAdapter rewardsAdapter;

  /**
   * Set from the arguments in onCreate, and later by RewardsActivity through setShouldRefresh
   * before it pops back to this fragment. onResume reloads while it is true, and nothing in this
   * class resets it.
   */
  private boolean shouldRefresh;
  private Unbinder unbinder;

  public static RewardsFragment newInstance() {
    return newInstance(false);
  }

  public static RewardsFragment newInstance(boolean shouldRefresh) {
    RewardsFragment fragment = new RewardsFragment();
    Bundle args = new Bundle();
    args.putBoolean(ARG_SHOULD_REFRESH, shouldRefresh);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // Assumes arguments are present, which holds when the fragment is created through newInstance.
    shouldRefresh = getArguments().getBoolean(ARG_SHOULD_REFRESH);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_rewards, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding has to come first because setupToolbar and initRewardRecyclerView use the bound
    // fields.
    unbinder = ButterKnife.bind(this, view);
    setupToolbar();
    initRewardRecyclerView();
  }

  @Override
  public void onStart() {
    super.onStart();
    Bus.register(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Loading here rather than in onViewCreated also covers returning from the back stack, where
    // the view is rebuilt but onCreate does not run again.
    if (shouldRefresh) {
      getPresenter().getRewards();
    }
  }

  @Override
  public void onStop() {
    // Unregistered before super.onStop, so no bus event reaches the fragment while it is stopping.
    Bus.unregister(this);
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    // The bound view fields are nulled here, so the view callbacks below work only while the view
    // exists.
    unbinder.unbind();
    super.onDestroyView();
  }

  @Override
  public RewardsContract.Presenter injectPresenter(ManagerComponent managerComponent) {
    // inject fills analyticsManager and presenter, so presenter is non-null only after this call.
    managerComponent.inject(this);
    return presenter;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The up arrow closes the whole activity instead of popping a back-stack entry.
        getActivity().finish();
        break;
      default:
        return super.onOptionsItemSelected(item);
    }
    return true;
  }

  @Override
  public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {
    ErrorUtil.showErrors(getContext(), getLayoutInflater(), errors);
  }

  @Override
  public void showLoadingIndicator(boolean show) {
    // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
    if (show) {
      loadingIndicator.setVisibility(View.VISIBLE);
    } else {
      loadingIndicator.setVisibility(View.GONE);
    }
  }

  @Override
  public void showRewardsClientError() {
    // Only the list is hidden here; the empty-state container is left as it was.
    rewardsContainer.setVisibility(View.GONE);
    apiErrorContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void showEmptyState() {
    rewardsContainer.setVisibility(View.GONE);
    emptyStateContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void showPromotions(List<Reward> promotionRealmList) {
    // An empty result is shown as the empty state rather than as an empty list.
    if (promotionRealmList.size() == 0) {
      showEmptyState();
      return;
    }

    // All three containers are set, so a list that arrives after an error or an empty state
    // replaces it.
    rewardsContainer.setVisibility(View.VISIBLE);
    emptyStateContainer.setVisibility(View.GONE);
    apiErrorContainer.setVisibility(View.GONE);
    rewardsAdapter.swapItems(promotionRealmList);
  }

  @Override
  public void rewardUsed(String rewardName) {
    // The presenter may answer after the fragment is detached, when getActivity would be null;
    // isAdded skips both the toast and the bag event then.
    if (isAdded()) {
      ViewGroup container = getActivity().findViewById(android.R.id.content);
      ToastUtil.showFullScreenToast(getActivity(), getLayoutInflater(), container,
          getString(R.string.we_have_added_a) + " " + rewardName + " "
              + getString(R.string.to_your_bag));
      // RewardsActivity reacts to the resulting DisplayBagFromRewardsEvent by opening the bag in
      // MainActivity.
      RewardsBus.displayBagFromReward();
    }
  }

  @Override
  public void promotionRemoved() {
    // A removal is followed by a full reload rather than by removing the item from the adapter.
    getPresenter().getRewards();
  }

  @Override
  public void showRewardOrPromoReplaceConfirmation(String rewardCode, String newRewardName,
      String rewardNameToReplace, String rewardCodeToReplace) {
    // The title names the new reward by its code when its name is empty. Confirming calls
    // useReward again with the existing reward's name and code and replaceExisting true;
    // cancelling does nothing.
    DialogUtil.showConfirmationDialog(getActivity(), new DialogUtil.DialogActionInterface() {
      @Override
      public void onPositiveButtonClicked() {
        getPresenter().useReward(newRewardName, rewardCode, rewardNameToReplace,
            rewardCodeToReplace, true);
      }

      @Override
      public void onNegativeButtonClicked() {
        //no-op
      }
    }, getString(R.string.use_promo_reward,
        StringUtils.isEmpty(newRewardName) ? rewardCode : newRewardName),
        getString(R.string.you_can_only_use_one_promo_or_reward, rewardNameToReplace), null,
        getString(R.string.replace), getString(R.string.nevermind));
  }

  @OnClick(R.id.add_reward)
  public void addReward() {
    // Records the analytics event before the click is announced through RewardsBus.
    analyticsManager.record(AnalyticsManager.Event.ACCOUNT_OFFERS_ADD_OFFER_CLICK);
    RewardsBus.addRewardClicked();
  }

  @Subscribe
  public void useReward(AddRewardEvent event) {
    // A fresh use, so there is nothing to replace yet: both replace arguments are null and
    // replaceExisting is false.
    getPresenter()
        .useReward(event.reward.realmGet$name(), event.reward.realmGet$rewardCode(), null, null, false);
  }

  @Subscribe
  public void removeReward(RemoveRewardEvent event) {
    // A new dialog is built for each event. Only the positive button calls the presenter, whose
    // promotionRemoved callback then reloads the list.
    AlertDialog.Builder builder =
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
    View viewInflated = getLayoutInflater().inflate(R.layout.dialog_remove_confirmation, null);

    TextView title = viewInflated.findViewById(R.id.confirmation_dialog_title);
    title.setText(getString(R.string.remove_reward_from_bag));

    builder.setView(viewInflated)
        .setPositiveButton(R.string.remove, (dialogInterface, i) -> {
              getPresenter().removeReward(event.reward.realmGet$rewardCode());
            }
        )
        .setNegativeButton(R.string.cancel, (dialogInterface, i) -> { })
        .create()
        .show();
  }

  /**
   * RewardsActivity sets this before popping back to this fragment, so the next onResume reloads.
   */
  public void setShouldRefresh(boolean shouldRefresh) {
    this.shouldRefresh = shouldRefresh;
  }

  private void setupToolbar() {
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    // setSupportActionBar makes the toolbar the action bar; the built-in title is hidden and the
    // text goes into the toolbar's own TextView instead.
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
      toolbarTitle.setText(getString(R.string.my_rewards));
    }
  }

  private void initRewardRecyclerView() {
    rewardsAdapter = new RewardsAdapter(getContext());
    rewardsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    rewardsRecyclerView.setAdapter(rewardsAdapter);
    // Nested scrolling is turned off, so the list does not run its own nested scroll with a
    // scrolling parent.
    rewardsRecyclerView.setNestedScrollingEnabled(false);
  }
}
