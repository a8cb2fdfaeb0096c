package com.bellavia

/**
 * The cards' source over the menu data source (FactoryDispatcher index 6); no caller calls a member of it.
 */
class CardDataSource(
    val dataSource: DataSource,
)
