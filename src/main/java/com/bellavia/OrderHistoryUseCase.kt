package com.bellavia

/**
 * The order history use case that ViewModelInitializer2 (ClaimViewModel), ViewModelCreator and
 * ViewModelFactory5 hand to their view models; ClaimViewModel, OrderViewModel, RewardViewModel and
 * RewardsViewModel4 call no member of it and no definition in the tree builds it. SuspendListFilter's
 * checker (execute) is another role under this name.
 */
class OrderHistoryUseCase
