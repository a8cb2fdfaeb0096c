package com.bellavia

/** The vendors use case CheckoutViewModel5 is built with (DependencyFactory2 case 24); no holder calls a member of it. */
class GetVendorsUseCase2
