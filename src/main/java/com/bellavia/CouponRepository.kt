package com.bellavia

/**
 * CouponViewModel's constructor dependency (ViewModelInitializer2 kind 24 gets it from Koin). The
 * view model calls no member of it.
 */
class CouponRepository
