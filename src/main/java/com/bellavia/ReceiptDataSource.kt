package com.bellavia

/**
 * The receipts' local source over the database (FactoryDispatcher index 1); no caller calls a member of it.
 */
class ReceiptDataSource(
    val databaseIdleWaiter: DatabaseIdleWaiter,
)
