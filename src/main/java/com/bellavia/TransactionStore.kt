package com.bellavia

/**
 * Keeps the pooled transactions (PooledTransactionRepository's transactionStore).
 * Only ServiceFactory2's definitions name it and no caller calls a member, so it declares none.
 */
interface TransactionStore
