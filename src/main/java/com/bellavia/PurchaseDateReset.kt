package com.bellavia

/** Clears the retro-credit purchase date (a field left holding only its date pattern counts as empty). */
object PurchaseDateReset : (RetroCreditAddOrderDetailsState) -> RetroCreditAddOrderDetailsState {
    override fun invoke(state: RetroCreditAddOrderDetailsState): RetroCreditAddOrderDetailsState =
        state.copy(purchaseDate = "")
}
