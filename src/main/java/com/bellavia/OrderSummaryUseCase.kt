package com.bellavia

/**
 * AppModule's order summary use case: the fulfilment resetter, the order type loader, the order
 * service tracker and the summary builder. No caller calls a member of it yet, so it has its
 * constructor only.
 */
class OrderSummaryUseCase(
    val orderFulfilmentResetter: OrderFulfilmentResetter,
    val orderTypeLoader: OrderTypeLoader,
    val orderServiceTracker: OrderServiceTracker,
    val orderSummaryBuilder: OrderSummaryBuilder,
)
