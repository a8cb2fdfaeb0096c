package com.bellavia

/** A home card's details as its view tracking reads them: the tracking label. */
class OfferDetails(@JvmField val trackingLabel: String?)
