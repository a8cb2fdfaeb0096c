/*
 * Holds only vals, so changes are made by copy; each nullable field may be absent independently.
 */
package com.bellavia

data class AddMealOrderUiState(val appContext: AppContext, val orderUIState: OrderUiState?, val loading: Boolean, val reOrderData: ReorderCardOrderWrapper?, val isGroupOrderParticipant: Boolean, val selectedRestaurantId: Int?, val homeCardPosition: Int?) {
}
