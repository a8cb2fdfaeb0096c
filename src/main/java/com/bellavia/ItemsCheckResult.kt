package com.bellavia

/** What ShowAddToCartWarningUseCase finds: the bag's items all stand on the menu, or some changed. */
sealed class ItemsCheckResult

object ItemsUnchanged : ItemsCheckResult()

/** Some of the bag's items are no longer on the restaurant's menu; [details] names them. */
data class ItemsChanged(val details: ItemsChangeDetails) : ItemsCheckResult()

/** The text the add-to-cart warning shows: the names of the changed items. */
data class ItemsChangeDetails(val message: String)
