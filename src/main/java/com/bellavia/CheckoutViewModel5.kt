package com.bellavia

/**
 * Built by DependencyFactory2 case 24 (which touches the companion first); its holders call no
 * member of it. FulfilmentViewModel2's CheckoutViewModel5 is another role (FulfilmentShortNameFlow).
 */
class CheckoutViewModel5(
    val apiServer: ApiServer2,
    val getVendorsUseCase: GetVendorsUseCase2,
    val orderNotesUseCase: OrderNotesUseCase,
    val appSession: AppSession
) {
    companion object
}
