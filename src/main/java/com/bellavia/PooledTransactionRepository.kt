package com.bellavia

/**
 * The pooled transactions' source (ServiceFactory2 27): [orderApi] and the customer's profile, kept in [transactionStore] with [paymentMethodStore].
 * Only ServiceFactory2 names it and no caller calls a member yet, so it has its constructor only.
 */
class PooledTransactionRepository(
    val orderApi: OrderApi,
    val profileRepository: ProfileRepository,
    val transactionStore: TransactionStore,
    val paymentMethodStore: PaymentMethodStore,
)
