package com.bellavia

import com.bellavia.domain.model.order.OrderState

/** A home card showing an order's status; its view is tracked with the order's headline (HomeOffersLoader kind 5). */
abstract class OrderStatusOffer(@JvmField val orderState: OrderState?) : OfferCard2()
