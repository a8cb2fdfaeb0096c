/*
 * Declares the app's Room database as a set of abstract getters, one per DAO, on top of Room's
 * RoomDatabase. ChipotleDatabase_Impl in this package overrides every getter. It backs each one
 * with a lazily built object that it casts to the declared return type. Callers should go by each
 * getter's return type, which does not always echo its name: getOrderDao yields a
 * ConnectionProvider and getInvalidationDao a LoyaltyPointsDao.
 */
package com.bellavia.data.database

import com.bellavia.ActivityDao
import androidx.room.RoomDatabase as BaseRoomDatabase
import com.bellavia.CallbackHolder
import com.bellavia.CharitableCampaignDao
import com.bellavia.ChipotleCardTokenDao
import com.bellavia.ConnectionProvider
import com.bellavia.ExtrasDao
import com.bellavia.HomeScreenDao
import com.bellavia.LoyaltyPointsDao
import com.bellavia.OnetimeAddressDao
import com.bellavia.OrderEntityWriter
import com.bellavia.OrderHistoryModule
import com.bellavia.OrderWrapperDao
import com.bellavia.PaymentCardDao
import com.bellavia.PointsDao
import com.bellavia.ProfileDao
import com.bellavia.RemoteKeysDao
import com.bellavia.RewardsDao
import com.bellavia.ViewStateHolder

/**
 * Kept abstract so the subclass supplies every getter. A getter added here needs a matching
 * override and lazy field in ChipotleDatabase_Impl.
 */
abstract class ChipotleDatabase : BaseRoomDatabase() {

    abstract fun getProfileDao(): ProfileDao
    abstract fun getOrderDao(): ConnectionProvider
    abstract fun getFulfilmentDao(): OrderHistoryModule

    abstract fun getOnetimeAddressDao(): OnetimeAddressDao

    abstract fun getPaymentCardDao(): PaymentCardDao

    abstract fun getOrderWrapperDao(): OrderWrapperDao

    abstract fun getChipotleCardTokenDao(): ChipotleCardTokenDao

    abstract fun getPointsDao(): PointsDao

    abstract fun getAnnouncementDao(): ViewStateHolder

    abstract fun getRewardsDao(): RewardsDao

    abstract fun getVendorDeliveryDao(): OrderEntityWriter

    abstract fun getCharitableCampaignDao(): CharitableCampaignDao

    abstract fun getNotificationDao(): CallbackHolder

    abstract fun getExtrasDao(): ExtrasDao

    abstract fun getActivityDao(): ActivityDao

    abstract fun getInvalidationDao(): LoyaltyPointsDao

    abstract fun getRemoteKeysDao(): RemoteKeysDao

    abstract fun getHomeScreenDao(): HomeScreenDao
}
