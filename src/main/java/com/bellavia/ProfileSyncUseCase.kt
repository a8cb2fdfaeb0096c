package com.bellavia

import com.bellavia.OrderRepository5
import com.bellavia.AnalyticsTracker4

/** Built by DependencyFactoryLambda kind 2 (UseCaseDefinitions); no holder calls a member of it. */
class ProfileSyncUseCase(
    private val fetchRepository: OrderRepository5,
    private val orderManager: OrderManager,
    private val achievementManager: AnalyticsTracker4
)
