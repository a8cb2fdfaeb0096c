package com.bellavia

import com.bellavia.OrderRepository5 as FetchRepository
import com.bellavia.AnalyticsTracker4 as AchievementManager

/** Built by DependencyFactoryLambda kind 2 (UseCaseDefinitions); no holder calls a member of it. */
class ProfileSyncUseCase(
    private val fetchRepository: FetchRepository,
    private val orderManager: OrderManager,
    private val achievementManager: AchievementManager
)
