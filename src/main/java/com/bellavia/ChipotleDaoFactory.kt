package com.bellavia

import androidx.room.RoomDatabase

/**
 * Builds one of ChipotleDatabase_Impl's DAOs on first use; [index] picks the DAO (the index each
 * of the _Impl's lazy fields passes, which its getter casts to).
 */
class ChipotleDaoFactory(private val database: RoomDatabase, private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> ProfileDao(database)
        1 -> ViewStateHolder(database)
        2 -> OrderEntityWriter(database)
        3 -> ConnectionProvider(database)
        4 -> ExtrasDao(database)
        5 -> PaymentCardDao(database)
        6 -> OrderHistoryModule(database)
        7 -> OrderWrapperDao(database)
        8 -> PointsDao(database)
        9 -> RewardsDao(database)
        10 -> ActivityDao(database)
        11 -> CallbackHolder(database)
        12 -> CharitableCampaignDao(database)
        13 -> OnetimeAddressDao(database)
        14 -> HomeScreenDao(database)
        15 -> RemoteKeysDao(database)
        16 -> ChipotleCardTokenDao(database)
        else -> LoyaltyPointsDao(database)
    }
}
