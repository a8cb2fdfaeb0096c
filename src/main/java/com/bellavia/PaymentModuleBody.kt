package com.bellavia

import org.koin.core.module.Module

/**
 * The definitions of the module PaymentModules holds (ConfiguredOptions.options), the payment
 * module. Its decompiled body, DispatchFunction12 case 7, stands in no file; it registers the
 * payment definitions that the view models and factories look up and that no other module
 * registers: the gift-card balance use case over the payment-card loader.
 */
class PaymentModuleBody : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val module = p1 as Module
        module.factory { GiftCardBalanceUseCase(get<PaymentCardsLoader>()) }
    }
}
