package com.bellavia

/**
 * Built by FactoryDispatcher index 0 (the use-case module's registration); no caller calls a member of
 * it (ReceiptFetchContinuation, a decompiled continuation nothing calls, names its suspend fetchReceipt).
 */
class ReceiptFetcher(
    databaseIdleWaiter: DatabaseIdleWaiter
)
