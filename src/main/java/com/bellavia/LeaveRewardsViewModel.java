/*
 * Holds a MenuSelectionState in observable state and derives two LiveData streams from it, one
 * mapped through OPTIONS and one through LOADING. Each stream emits only when its own mapped value
 * changes, so unrelated state updates do not re-emit it.
 */
package com.bellavia;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import kotlin.collections.EmptyList;

public final class LeaveRewardsViewModel extends BaseViewModel {

    public final RewardsOnboardingChecker rewardsOnboardingChecker;

    public final SmsConsentSyncUseCase smsConsentSync;

    public final ProfileSyncer profileSyncer;

    public final ObservableState<MenuSelectionState> state;

    public final LiveData firstLiveData;

    public final LiveData secondLiveData;

    public final LeaveOptionSelectedListener branchReferralListener;


    public LeaveRewardsViewModel(RewardsOnboardingChecker rewardsOnboardingChecker, SmsConsentSyncUseCase smsConsentSyncUseCase, ProfileSyncer profileSyncer) {
        this.rewardsOnboardingChecker = rewardsOnboardingChecker;
        this.smsConsentSync = smsConsentSyncUseCase;
        this.profileSyncer = profileSyncer;
        // The initial state has an empty string, an empty option list and false.
        this.state = new ObservableState<>(new MenuSelectionState("", EmptyList.INSTANCE, false));
        this.firstLiveData = Transformations.distinctUntilChanged(Transformations.map(this.state, MenuSelectionState.OPTIONS));
        this.secondLiveData = Transformations.distinctUntilChanged(Transformations.map(this.state, MenuSelectionState.LOADING));
        // Built last, with a reference to this view model, after every other field has been set.
        this.branchReferralListener = new LeaveOptionSelectedListener(this);
    }
}
