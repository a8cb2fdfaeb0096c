/*
 * Concrete Room database behind ChipotleDatabase. It builds each DAO lazily, names the tables Room
 * clears and watches, supplies the open delegate and the migration chain, and tells Room which
 * spec and converter classes it needs. Room calls the create and getRequired methods while
 * building and opening the database. App code reaches data only through the typed getters, each of
 * which forces one lazy field and casts its Any value. The eighteen table names appear twice, and
 * the DAO set appears in the fields, getters and converter map. When a table or DAO changes, all
 * of these places must change together.
 */
package com.bellavia.data.database

import com.bellavia.ActivityDao
import com.bellavia.CallbackHolder
import com.bellavia.CharitableCampaignDao
import com.bellavia.ChipotleCardTokenDao
import com.bellavia.ChipotleDaoFactory
import com.bellavia.ChipotleDatabaseOpenDelegate
import com.bellavia.ConnectionProvider
import com.bellavia.DatabaseAutoMigration
import com.bellavia.DatabaseFixedMigration
import androidx.room.RoomOpenDelegate as DatabaseOpenDelegate
import com.bellavia.DatabaseVersionMigration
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
import androidx.room.InvalidationTracker as TableInvalidationTracker
import com.bellavia.ViewStateHolder
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass

/**
 * Room's builder finds this class by the database class name plus _Impl and creates it through
 * this no-argument constructor. Renaming the class or adding constructor parameters would stop the
 * database from being built.
 */
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "ktlint:standard:class-naming", "ktlint:standard:not-underscores-in-number"])
class ChipotleDatabase_Impl() : ChipotleDatabase() {

    // Each DAO is created on first use; the factory picks the DAO by its index.
    @JvmField
    val _profileDao: Lazy<Any> = lazy(ChipotleDaoFactory(this, 0))
    /**
     * Declared second but given index 17. The index, not the field's position in the class,
     * decides which DAO the factory returns.
     */
    @JvmField
    val _invalidationDao: Lazy<Any> = lazy(ChipotleDaoFactory(this, 17))
    @JvmField
    val _announcementDao: Lazy<Any> = lazy(ChipotleDaoFactory(this, 1))
    @JvmField
    val _vendorDeliveryDao: Lazy<Any> = lazy(ChipotleDaoFactory(this, 2))
    @JvmField
    val _orderDao: Lazy<Any> = lazy(ChipotleDaoFactory(this, 3))
    @JvmField
    val _extrasDao: Lazy<Any> = lazy(ChipotleDaoFactory(this, 4))
    @JvmField
    val _paymentCardDao: Lazy<Any> = lazy(ChipotleDaoFactory(this, 5))
    @JvmField
    val _fulfilmentDao: Lazy<Any> = lazy(ChipotleDaoFactory(this, 6))
    @JvmField
    val _orderWrapperDao: Lazy<Any> = lazy(ChipotleDaoFactory(this, 7))
    @JvmField
    val _pointsDao: Lazy<Any> = lazy(ChipotleDaoFactory(this, 8))
    @JvmField
    val _rewardsDao: Lazy<Any> = lazy(ChipotleDaoFactory(this, 9))
    @JvmField
    val _activityDao: Lazy<Any> = lazy(ChipotleDaoFactory(this, 10))
    @JvmField
    val _notificationDao: Lazy<Any> = lazy(ChipotleDaoFactory(this, 11))
    @JvmField
    val _charitableDao: Lazy<Any> = lazy(ChipotleDaoFactory(this, 12))
    /**
     * Index 13 backs getOnetimeAddressDao further down, so changing this index changes what that
     * getter returns.
     */
    @JvmField
    val _fulfilmentLookupDao: Lazy<Any> = lazy(ChipotleDaoFactory(this, 13))
    @JvmField
    val _homeScreenDao: Lazy<Any> = lazy(ChipotleDaoFactory(this, 14))
    @JvmField
    val _remoteKeysDao: Lazy<Any> = lazy(ChipotleDaoFactory(this, 15))
    /**
     * Across all eighteen fields the indices 0 through 17 each appear once, one per getter. A new
     * DAO needs the next unused index.
     */
    @JvmField
    val _cardTokenDao: Lazy<Any> = lazy(ChipotleDaoFactory(this, 16))

    /**
     * Deletes the rows of the eighteen tables named below. A table missing from this list keeps
     * its data after a clear. The leading false goes to Room as its foreign-key flag.
     */
    override fun clearAllTables() {
        performClear(false, *arrayOf(
            "profile",
            "order",
            "fulfilment",
            "payment_card",
            "onetime_address",
            "order_wrapper",
            "points",
            "chipotleCardToken",
            "announcement_v2",
            "home_screen_announcement",
            "home_screen_background",
            "rewards",
            "charitable_campaign",
            "vendor_delivery_info",
            "notifications",
            "extras",
            "activity",
            "remote_keys"
        )
        )
    }

    /**
     * Room watches these eighteen tables so that observers are told when one changes. The two
     * empty maps register no shadow tables and no views. A table left out here still stores data,
     * but queries observing it would not be told when it changes.
     */
    override fun createInvalidationTracker(): TableInvalidationTracker = TableInvalidationTracker(
        this,
        mutableMapOf(),
        mutableMapOf(),
        "profile",
        "order",
        "fulfilment",
        "payment_card",
        "onetime_address",
        "order_wrapper",
        "points",
        "chipotleCardToken",
        "announcement_v2",
        "home_screen_announcement",
        "home_screen_background",
        "rewards",
        "charitable_campaign",
        "vendor_delivery_info",
        "notifications",
        "extras",
        "activity",
        "remote_keys"
    )

    /**
     * Room calls this when opening the database and uses the returned delegate for schema creation
     * and checks. A new delegate is built on each call.
     */
    override fun createOpenDelegate(): DatabaseOpenDelegate {
        val _openDelegate: DatabaseOpenDelegate = @Suppress(names = ["ktlint:standard:argument-list-wrapping"]) ChipotleDatabaseOpenDelegate(
            this
        )
        return _openDelegate
    }

    // Schema migrations from version 2 up to version 35, in order.
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf(
        DatabaseAutoMigration(2, 3, 0),
        DatabaseAutoMigration(3, 4, 6),
        DatabaseAutoMigration(4, 5, 7),
        DatabaseAutoMigration(5, 6, 8),
        DatabaseAutoMigration(6, 7, 9),
        DatabaseAutoMigration(7, 8, 10),
        DatabaseAutoMigration(8, 9, 11),
        DatabaseAutoMigration(9, 10, 12),
        DatabaseVersionMigration(10, 11, 12),
        DatabaseVersionMigration(11, 12, 13),
        DatabaseVersionMigration(12, 13, 14),
        DatabaseFixedMigration(0),
        DatabaseVersionMigration(14, 15, 15),
        DatabaseVersionMigration(15, 16, 16),
        DatabaseVersionMigration(16, 17, 17),
        DatabaseVersionMigration(17, 18, 18),
        DatabaseVersionMigration(18, 19, 19),
        DatabaseFixedMigration(1),
        DatabaseVersionMigration(20, 21, 20),
        DatabaseVersionMigration(21, 22, 21),
        DatabaseVersionMigration(22, 23, 22),
        DatabaseVersionMigration(23, 24, 23),
        DatabaseVersionMigration(24, 25, 24),
        DatabaseVersionMigration(25, 26, 25),
        DatabaseVersionMigration(26, 27, 26),
        DatabaseVersionMigration(27, 28, 27),
        DatabaseVersionMigration(28, 29, 28),
        DatabaseVersionMigration(29, 30, 29),
        DatabaseAutoMigration(30, 31, 1),
        DatabaseAutoMigration(31, 32, 2),
        DatabaseAutoMigration(32, 33, 3),
        DatabaseAutoMigration(33, 34, 4),
        DatabaseAutoMigration(34, 35, 5)
    )

    /**
     * The empty set tells Room that no AutoMigrationSpec instance has to be handed to the builder.
     */
    override fun getRequiredAutoMigrationSpecClasses(): MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * Maps all eighteen DAO types to an empty list, so Room expects no type converter class for
     * any of them.
     */
    override fun getRequiredTypeConverterClasses(): MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf(
        ProfileDao::class to emptyList(),
        LoyaltyPointsDao::class to emptyList(),
        ViewStateHolder::class to emptyList(),
        OrderEntityWriter::class to emptyList(),
        ConnectionProvider::class to emptyList(),
        ExtrasDao::class to emptyList(),
        PaymentCardDao::class to emptyList(),
        OrderHistoryModule::class to emptyList(),
        OrderWrapperDao::class to emptyList(),
        PointsDao::class to emptyList(),
        RewardsDao::class to emptyList(),
        ActivityDao::class to emptyList(),
        CallbackHolder::class to emptyList(),
        CharitableCampaignDao::class to emptyList(),
        OnetimeAddressDao::class to emptyList(),
        HomeScreenDao::class to emptyList(),
        RemoteKeysDao::class to emptyList(),
        ChipotleCardTokenDao::class to emptyList()
    )

    /**
     * Reading value runs the factory on first call only, because Kotlin's default lazy is
     * synchronized and caches the result. The cast throws ClassCastException if the factory
     * returned another type for that index.
     */
    override fun getProfileDao(): ProfileDao = _profileDao.value as ProfileDao

    override fun getOrderDao(): ConnectionProvider = _orderDao.value as ConnectionProvider

    override fun getFulfilmentDao(): OrderHistoryModule = _fulfilmentDao.value as OrderHistoryModule

    /**
     * This getter reads the index-13 field, so its result depends on what the factory builds for
     * 13.
     */
    override fun getOnetimeAddressDao(): OnetimeAddressDao = _fulfilmentLookupDao.value as OnetimeAddressDao

    override fun getPaymentCardDao(): PaymentCardDao = _paymentCardDao.value as PaymentCardDao

    override fun getOrderWrapperDao(): OrderWrapperDao = _orderWrapperDao.value as OrderWrapperDao

    override fun getChipotleCardTokenDao(): ChipotleCardTokenDao = _cardTokenDao.value as ChipotleCardTokenDao

    override fun getPointsDao(): PointsDao = _pointsDao.value as PointsDao

    override fun getAnnouncementDao(): ViewStateHolder = _announcementDao.value as ViewStateHolder

    override fun getRewardsDao(): RewardsDao = _rewardsDao.value as RewardsDao

    override fun getVendorDeliveryDao(): OrderEntityWriter = _vendorDeliveryDao.value as OrderEntityWriter

    override fun getCharitableCampaignDao(): CharitableCampaignDao = _charitableDao.value as CharitableCampaignDao

    override fun getNotificationDao(): CallbackHolder = _notificationDao.value as CallbackHolder

    override fun getExtrasDao(): ExtrasDao = _extrasDao.value as ExtrasDao

    override fun getActivityDao(): ActivityDao = _activityDao.value as ActivityDao

    /**
     * Backed by index 17, the highest index the factory is given.
     */
    override fun getInvalidationDao(): LoyaltyPointsDao = _invalidationDao.value as LoyaltyPointsDao

    override fun getRemoteKeysDao(): RemoteKeysDao = _remoteKeysDao.value as RemoteKeysDao

    override fun getHomeScreenDao(): HomeScreenDao = _homeScreenDao.value as HomeScreenDao
}
