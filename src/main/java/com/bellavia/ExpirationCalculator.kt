package com.bellavia

/**
 * Built by ServiceFactory3 case 6 from the menu loader and the fulfilment use case. No holder calls
 * a member of it yet (CheckoutViewModel's `calculate(list)` is the checkout part's; AppModule's and
 * AddressViewModel's ExpirationCalculator are other classes under import aliases).
 */
class ExpirationCalculator(
    val menuLoader: MenuLoader2,
    val checkoutOwner: CheckoutOwner,
)
