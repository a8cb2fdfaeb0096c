package com.bellavia

/**
 * The checkout screens' card removal, BaseCheckoutViewModel's repository: SuspendSteps case 2
 * removes the selected card through it (its twin BaseCheckoutTabViewModel takes DeleteCardUseCase
 * in the same slot). DeleteCardUseCase implements it; AppModule binds it to that use case.
 */
interface CheckoutEnvironment {
    suspend fun execute(params: CardPaymentData): Any?
}
