package com.bellavia

/**
 * Takes a promotion off the current order (the twin checkout view model's constructor takes it).
 * No caller calls a member of it yet, so it has its constructor only: the order repository the
 * promotion calls go through (OrderRepository5.addPromotion is the adding one).
 */
class DeletePromotionFromOrderUseCase(
    val orderRepository: OrderRepository5,
)
