package com.bellavia

import com.bellavia.AnalyticsTracker4
import com.bellavia.MenuService
import com.bellavia.GetFulfilmentFlowUseCase

/**
 * The rewards view model that ViewModelFactory4's last case builds: the caller hands in one Int,
 * the rest comes from the scope. (AddRewardsFragment's is OfferCodeViewModel, its binding's type.)
 */
class RewardsViewModel(
    val sourceView: Int,
    val cardRepository: CardRepository,
    val orderSource: OrderSource2,
    val menuCache: MenuService,
    val rewardsRepository: RewardsRepository,
    val offerRepository: OfferRepository,
    val achievementManager: AnalyticsTracker4,
    val featureFlags: FeatureFlags2,
    val curbsidePresenter: CurbsidePresenter,
    val accountStore: AccountStore,
    val orderViewModel: OrderViewModel,
    val walletRepository: GetFulfilmentFlowUseCase,
    val errorReporter: ErrorReporter,
) : BaseViewModel()
