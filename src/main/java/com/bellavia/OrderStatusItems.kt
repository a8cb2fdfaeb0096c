package com.bellavia

/**
 * Two rows of the order status screen's list that ArrivalViewModel.onItemClick tells apart by type
 * (the others are the bottom-sheet states: DeliveryModel, PickupState, CancelledOrderState,
 * CompleteState, CurbsideState).
 */

/** The row shown once a pickup order is ready. */
class PickupReadyItem

/** The row shown when the order failed to load, with a retry button. */
class ErrorItem
