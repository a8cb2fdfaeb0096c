package com.bellavia

import androidx.lifecycle.SavedStateHandle

/** Built by AppModule's and DependencyFactory 9's definitions of this type; its holders call no member of it. */
class PaymentStepHandler(
    savedStateHandle: SavedStateHandle
) {
    /** DependencyFactory 9's definition: built outside a view model, so its saved state starts empty. */
    constructor(
        checkoutUseCase: CheckoutUseCase,
        cartUseCase: CartUseCase,
        resourceProvider: ResourceProvider3,
    ) : this(SavedStateHandle())
}
