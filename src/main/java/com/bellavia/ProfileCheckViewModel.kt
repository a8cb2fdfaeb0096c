package com.bellavia

import com.bellavia.AnalyticsTracker4 as AchievementManager
// The Koin-generation menu repository (AppModule's MenuRepository3); no member of it is called here.
import com.bellavia.MenuLoader2 as MenuRepository

/**
 * The view model that ViewModelInitializer2's case 26 builds; the parameter names are the ones
 * that case passes them under. No caller reads a member of its own.
 */
class ProfileCheckViewModel(
    val checkProfileUseCase: SettingsRepository,
    val authUseCase: AuthUseCase,
    val sessionManager: SessionManager,
    val achievementManager: AchievementManager,
    val resourceProvider: ResourceProvider2,
    val menuRepository: MenuRepository,
    val locationRepository: AppConfigRepository,
    val orderRepository: TimeSlotRepository,
) : BaseViewModel()
