package com.bellavia

/**
 * Keeps the payment methods (PooledTransactionRepository's paymentMethodStore).
 * Only ServiceFactory2's definitions name it and no caller calls a member, so it declares none.
 */
interface PaymentMethodStore
