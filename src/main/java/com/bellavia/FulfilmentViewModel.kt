package com.bellavia

/**
 * The view model that ViewModelFactory4's case 23 builds from these fourteen dependencies (the
 * home screen's own view model is FulfilmentViewModel2).
 */
class FulfilmentViewModel(
    val appContext: AppContext,
    val orderHistoryRepository: OrderHistoryRepository,
    val orderRepository: OrderRepository7,
    val digitalOrderingWarningUseCase: DigitalOrderingWarningUseCase,
    val prefs: Prefs,
    val networkMonitor: NetworkMonitor,
    val fulfilmentTriggerUseCase: FulfilmentTriggerUseCase,
    val deepLinkHandler: DeepLinkHandler,
    val toggleFlow: ToggleFlow,
    val resourceProvider: ResourceProvider,
    val homeCardEventFactory: HomeCardEventFactory,
    val cardRepository: CardRepository,
    val rewardsSource: RewardsSource,
    val fulfilmentFlowProvider: FulfilmentFlowProvider,
) : BaseViewModel()
