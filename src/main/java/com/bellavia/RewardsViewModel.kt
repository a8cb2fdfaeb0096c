package com.bellavia

import com.bellavia.AnalyticsTracker4 as AchievementManager
import com.bellavia.MenuService as MenuCache
import com.bellavia.GetFulfilmentFlowUseCase as WalletRepository

/**
 * The rewards view model that ViewModelFactory4's last case builds: the caller hands in one Int,
 * the rest comes from the scope. (AddRewardsFragment's is OfferCodeViewModel, its binding's type.)
 */
class RewardsViewModel(
    val sourceView: Int,
    val cardRepository: CardRepository,
    val orderSource: OrderSource2,
    val menuCache: MenuCache,
    val rewardsRepository: RewardsRepository,
    val offerRepository: OfferRepository,
    val achievementManager: AchievementManager,
    val featureFlags: FeatureFlags2,
    val curbsidePresenter: CurbsidePresenter,
    val accountStore: AccountStore,
    val orderViewModel: OrderViewModel,
    val walletRepository: WalletRepository,
    val errorReporter: ErrorReporter,
) : BaseViewModel()
