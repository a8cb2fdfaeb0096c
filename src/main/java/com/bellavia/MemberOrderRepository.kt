package com.bellavia

/**
 * AppModule's OrderRepository with its seven dependencies (order data source, error reporter,
 * preferences, Aurus payments, member id, encrypted stash, order id updater). The other roles of
 * that name (DependencyFactory2's OrderRepository(Clock2, CartStore) ...) are other classes, so
 * this one has its own name; no caller calls a member of it yet.
 */
class MemberOrderRepository(
    val dataSource: OrderDataSource,
    val errorReporter: ErrorReporter,
    val preferenceStorage: PreferenceStorage,
    val aurusDataSource: AurusDataSource,
    val memberIdStore: MemberIdStore,
    val dataStash: EncryptedDataStash,
    val orderIdUpdater: OrderIdUpdater,
)
