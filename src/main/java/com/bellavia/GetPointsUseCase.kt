package com.bellavia

/**
 * The points use case the rewards view models are given (SelectBagRewardViewModel, BagViewModel,
 * QuickRewardsViewModel ...): PointsRefreshCoroutine fetches the customer's points, stores them and
 * posts the balance, and answers the ApiResult (PointsViewModel aliases it the same way).
 */
typealias GetPointsUseCase = PointsRefreshCoroutine
