package com.bellavia;

import kotlin.collections.EmptyList;

public final class LeaveRewardsViewModel extends BaseViewModel {

    public final RewardsOnboardingChecker rewardsOnboardingChecker;

    public final SmsConsentSyncUseCase smsConsentSync;

    public final ProfileSyncer profileSyncer;

    public final ObservableState state;

    public final MediatorLiveData firstLiveData;

    public final MediatorLiveData secondLiveData;

    public final BranchReferralListener branchReferralListener;


    public LeaveRewardsViewModel(RewardsOnboardingChecker rewardsOnboardingChecker, SmsConsentSyncUseCase smsConsentSyncUseCase, ProfileSyncer profileSyncer) {
        this.rewardsOnboardingChecker = rewardsOnboardingChecker;
        this.smsConsentSync = smsConsentSyncUseCase;
        this.profileSyncer = profileSyncer;
        // State starts as a blank string, an empty list and false.
        this.state = new ObservableState(new MenuSelectionState("", EmptyList.INSTANCE, false));
        // Both live data views map the same state object, so every state change reaches each of
        // them. They differ only in the mapping function.
        this.firstLiveData = StateTransforms.toLiveData(StateTransforms.map(this.state, new DispatchFunction(10)));
        this.secondLiveData = StateTransforms.toLiveData(StateTransforms.map(this.state, new DispatchFunction(11)));
        this.branchReferralListener = new BranchReferralListener(this, 19);
    }
}
