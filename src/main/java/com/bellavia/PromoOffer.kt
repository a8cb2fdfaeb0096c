package com.bellavia

/** A home promo card; its view is tracked with the promo's tracking label (HomeOffersLoader kind 5). */
abstract class PromoOffer(@JvmField val promo: OfferDetails) : OfferCard2()
