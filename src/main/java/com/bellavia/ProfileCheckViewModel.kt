package com.bellavia

import com.bellavia.AnalyticsTracker4
// The Koin-generation menu repository (AppModule's MenuRepository3); no member of it is called here.
import com.bellavia.MenuLoader2

/**
 * The view model that ViewModelInitializer2's case 26 builds; the parameter names are the ones
 * that case passes them under. No caller reads a member of its own.
 */
class ProfileCheckViewModel(
    val checkProfileUseCase: SettingsRepository,
    val authUseCase: AuthUseCase,
    val sessionManager: SessionManager,
    val achievementManager: AnalyticsTracker4,
    val resourceProvider: ResourceProvider2,
    val menuRepository: MenuLoader2,
    val locationRepository: AppConfigRepository,
    val orderRepository: TimeSlotRepository,
) : BaseViewModel()
