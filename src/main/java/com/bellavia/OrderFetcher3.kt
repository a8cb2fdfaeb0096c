package com.bellavia

/** Built by ServiceFactory3 case 22 (the 8-argument "OrderFetcher"; OrderFetcher takes only the order repository) from these dependencies; no holder calls a member of it. */
class OrderFetcher3(
    val analyticsTracker: AnalyticsTracker,
    val orderRepository: OrderRepository5,
    val arrivalVehicleLookup: ArrivalVehicleLookup,
    val profileCheckAction: ProfileCheckAction,
    val vendorDeliveryInfoUseCase: VendorDeliveryInfoUseCase,
    val feedbackCheck: FeedbackCheckLambda,
    val orderDonationChecker: OrderDonationChecker,
    val locationStore: LocationStore,
)
