/*
 * Keeps the whole schema in one list, TABLES. Each Table parses its column specs into rows, and
 * from those builds its create statement and the TableInfo that Room compares against. The
 * overrides create, drop, open and validate the database from the same list. Because the identity
 * hash digests the create statements, editing a spec changes the hash, the validated shape and the
 * migration target together. The file-level suppression lets onOpen reach the invalidation
 * tracker's internal init.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import java.security.MessageDigest

/**
 * ChipotleDatabase's schema at version 35 (the last version its migrations reach), in Room's open
 * delegate form: creates and drops the tables ChipotleDatabase_Impl lists, and validates an opened
 * database against them. Table and column names are those the DAOs' queries read; each column is
 * written `name:T` (I = INTEGER, T = TEXT, R = REAL), `?` when it may hold null, `=v` for its default.
 */
class ChipotleDatabaseOpenDelegate(private val database: RoomDatabase) :
    RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {

    /** One table: its name, primary key column and columns. */
    class Table(val name: String, val primaryKey: String, columns: String) {
        /**
         * Splits the specs on whitespace into four-entry rows: name, SQL type, NOT NULL or null,
         * and default or null. For example, isSeen:I=0 becomes [isSeen, INTEGER, NOT NULL, 0] and
         * body:T? becomes [body, TEXT, null, null].
         */
        val columns: List<List<String?>> = columns.trim().split(Regex("\\s+")).map { spec ->
            val name = spec.substringBefore(':')
            val rest = spec.substringAfter(':')
            val type = when (rest[0]) { 'I' -> "INTEGER"; 'R' -> "REAL"; else -> "TEXT" }
            // With no '=', substringAfter returns an empty string, which ifEmpty turns into null
            // so no DEFAULT clause is written.
            listOf(name, type, if ('?' in rest) null else "NOT NULL", rest.substringAfter('=', "").ifEmpty { null })
        }

        /**
         * For points this yields CREATE TABLE IF NOT EXISTS `points` (`id` INTEGER NOT NULL,
         * `currentPointsBalance` INTEGER, `rewardThreshold` INTEGER, PRIMARY KEY(`id`));
         * listOfNotNull drops the null entries.
         */
        val createSql: String
            get() = "CREATE TABLE IF NOT EXISTS `$name` (" + columns.joinToString(", ") { (n, t, notNull, d) ->
                listOfNotNull("`$n`", t, notNull, d?.let { "DEFAULT $it" }).joinToString(" ")
            } + ", PRIMARY KEY(`$primaryKey`))"

        /**
         * The primary key column gets position 1 and every other column 0. Defaults are passed as
         * written, and no foreign keys or indices are declared.
         */
        fun tableInfo(): TableInfo = TableInfo(
            name,
            columns.associate { (n, t, notNull, d) ->
                n!! to TableInfo.Column(n, t!!, notNull != null, if (n == primaryKey) 1 else 0, d, TableInfo.CREATED_FROM_ENTITY)
            },
            emptySet(),
            emptySet()
        )
    }

    /**
     * IF NOT EXISTS lets this pass run over tables that already exist without failing.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        for (table in TABLES) {
            connection.execSQL(table.createSql)
        }
    }

    /**
     * IF EXISTS skips a table absent from the database rather than aborting the pass.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        for (table in TABLES) {
            connection.execSQL("DROP TABLE IF EXISTS `${table.name}`")
        }
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Starts Room's invalidation tracking on this connection, which lets observed queries re-run
     * after writes to their tables.
     */
    override fun onOpen(connection: SQLiteConnection) {
        database.invalidationTracker.internalInit(connection)
    }

    /**
     * Removes any full-text-search sync triggers before migration; no table in TABLES is declared
     * as FTS.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Stops at the first table whose live shape differs, so the report names one table even when
     * several differ.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        for (table in TABLES) {
            val expected = table.tableInfo()
            val existing = TableInfo.read(connection, table.name)
            if (expected != existing) {
                return ValidationResult(false, "${table.name}(${table.name}).\n Expected:\n$expected\n Found:\n$existing")
            }
        }
        return ValidationResult(true, null)
    }

    companion object {
        /**
         * Room compares this with the database's stored version to decide whether migration runs.
         */
        const val VERSION: Int = 35

        /**
         * List order sets the order of creation, dropping, validation and migration. It is also
         * the order of the statements hashed, so reordering tables alone changes IDENTITY_HASH.
         */
        @JvmField
        val TABLES: List<Table> = listOf(
            Table("profile", "id", "id:I mostRecentRestaurantId:I? country:T? dateOfBirth:T? email:T? favoriteRestaurants:T firstName:T? isGuacMode:I isGuest:I optedIntoPersonalization:I lastName:T? locationPreferences:I? phoneNumber:T? preferredFavoriteRestaurantNumber:I? subscriptions:T zip:T? restaurantSelectionPreference:I? lastUsedCardTokenId:I? hasSeenRewardsExchOnboarding:I? hasSeenRewardsGenOnboarding:I? bottomShelfPreference:I? customerIdHash:T? displayFirstName:T? displayLastName:T? userVerifiedBirthDate:I dietaryTags:T? optedIntoExtras:I collegeU:T? daysSinceBirthday:I? cyobRedeemedForYear:I? cyobLastSeenYear:I?"),
            Table("order", "id", "id:T status:I cacheDate:T? currentUpsellMealId:T? lastSeenDeliveryStatus:T? previousDeliveryStatus:T? orderRewardsStatus:T isRated:I isNotificationShown:I hasPreviewedBottomSheet:I vehicleInfo:T? isGroupOrderParticipant:I participantMealIds:T? bagPickupLocationId:I? createdDateTimeUtc:T? customerFirstName:T? delivery:T? deliveryFeeObtained:I discounts:T discountsWereCalculated:I donations:T groupOrderId:T? groupOrderMessage:T? isAboveStorePayment:I? isOrderActuallyEligibleForDelivery:I isOrderAvailable:I isOrderComplete:I isOrderPotentiallyEligibleForDelivery:I lastUpdateDateTimeUtc:I? meals:T onlineOrderDatabaseOrderId:I? orderDateTimeLocal:I? orderDiscountAmount:R? orderDonationAmount:R? orderFeeAmount:R? orderId:T orderMealsExtendedPrice:R? orderMealsSubTotalAmount:R? orderMealsUnitPrice:R? orderPreDiscountSubTotalAmount:R? orderShortCode:T? orderSource:T? orderStatus:T? orderSubTotalAmount:R? orderTaxAmount:R? orderTipAmount:R? orderCrewTipAmount:R? orderTotalAmount:R? orderType:I? orderTypeName:T? pickupDateTimeLocal:I? restaurantId:I? taxesAndFees:T? taxWasCalculated:I payments:T nonFoodItems:T authorizationTransaction:T? discountErrorCode:T? discountErrorContent:T?"),
            Table("fulfilment", "id", "id:I addresses:T chipotlane:T? designatedMarketAreaName:T? directions:T? distance:R? onlineOrdering:T? operationalPatch:T? operationalRegion:T? operationalSubRegion:T? publicPhones:T realEstateCategory:T? realHours:T restaurantLocationType:T? restaurantName:T? restaurantNumber:I restaurantStatus:T? timezone:T? openDate:I? experience:T? sustainability:T? addressId:T? city:T? companyName:T? countryCode:T? createdDate:I? customerName:T? latitude:T? longitude:T? name:T? notes:T? phoneNumber:T? postalCode:T? selectedDate:I? state:T? streetAddress1:T? streetAddress2:T? contactlessDeliveryEnabled:I?"),
            Table("payment_card", "id", "id:I cardId:I? billingAddress:T? billingCity:T? billingCountry:T? billingStateProvince:T? billingZip:T? cardHolderName:T? customerId:I? expiration:I? expirationMonth:T? expirationYear:T? isGiftCard:I lastFourAccountNumbers:T? paymentMethod:T? paymentProviderDbId:I? paymentProviderId:T? paymentTypeId:I? tokenizedAccountNumber:T?"),
            Table("onetime_address", "id", "id:I addressId:T? city:T? companyName:T? countryCode:T? createdDate:I? customerName:T? latitude:T? longitude:T? name:T? notes:T? phoneNumber:T? postalCode:T? selectedDate:I? state:T? streetAddress1:T? streetAddress2:T? contactlessDeliveryEnabled:I?"),
            Table("order_wrapper", "id", "id:I orderHistoryMode:T favoriteName:T? orderId:T order:T?"),
            Table("points", "id", "id:I currentPointsBalance:I? rewardThreshold:I?"),
            Table("chipotleCardToken", "id", "id:I providerId:T paymentToken:T card:T?"),
            Table("announcement_v2", "key", "key:I country:T isSeen:I=0 markForRemoval:I=0 canForceShow:I=1 title:T body:T? legalText:T? theme:T image:T? cta:T ctaDestination:T"),
            Table("home_screen_announcement", "key", "key:I country:T markForRemoval:I=0 cardTitle:T body:T? cardImage:T? bottomSheetTitle:T bottomSheetSubtitle:T bottomSheetImage:T? bottomSheetBodyCopy:T? bottomSheetCtaLabel:T? bottomSheetCtaDestination:T? bottomSheetTitleSecondLine:T? cardTitleLine2:T? cardSubtitle:T? id:T?"),
            Table("home_screen_background", "key", "key:I country:T subTitle:T? titleLine1:T? titleLine2:T? cta:T? ctaDestinationMobile:T? image:T? linkCategory:T?"),
            Table("rewards", "rowId", "rowId:I code:T campaign:T name:T description:T termsAndConditions:T imageUrl:T expirationDate:T? invalidReason:T? isValid:I expiringSoon:I id:I isReusable:I promotionGroup:T? promotionCampaignTags:T?"),
            Table("charitable_campaign", "id", "id:T campaignId:T? campaignName:T? charityName:T? charityDescription:T? charityDescriptionShort:T? countryCode:T? donationType:T? fixedAmount:R? images:T learnMoreURL:T?"),
            Table("vendor_delivery_info", "id", "id:T deliveryId:T status:T deliveryTrackingUrl:T orderId:T orderValue:R tip:R? dropOffInstructions:T? quotedDeliveryTime:T quotedPickupTime:T actualPickupTime:T? actualDeliveryTime:T? estimatedDeliveryTime:T? customer:T? restaurantAddress:T? dropOffAddress:T? pickupInstructions:T? driver:T?"),
            Table("notifications", "rowId", "rewards:T rowId:I campaigns:T groupCampaigns:T?"),
            Table("extras", "rowId", "extras:T rowId:I"),
            Table("activity", "id", "activity:T id:I"),
            Table("remote_keys", "id", "lastId:T? lastDate:T? id:I")
        )

        /** Room's identity hash: a digest of the schema, so any change to a table changes it. */
        @JvmField
        val IDENTITY_HASH: String = MessageDigest.getInstance("MD5")
            .digest(TABLES.joinToString(";") { it.createSql }.toByteArray())
            .joinToString("") { "%02x".format(it) }

        /**
         * Brings an older database to this schema: creates missing tables, and rebuilds a table whose
         * columns differ, copying the columns the old and new tables share.
         */
        fun migrate(connection: SQLiteConnection) {
            for (table in TABLES) {
                val existing = TableInfo.read(connection, table.name)
                // Reading a table that does not exist yields no columns, so an empty result means
                // the table is absent and is simply created.
                if (existing.columns.isEmpty()) {
                    connection.execSQL(table.createSql)
                } else if (existing != table.tableInfo()) {
                    // Only columns present in both the spec and the old table are copied. Old
                    // columns missing from the spec are lost, and new columns take their default
                    // or null. For example, an old points table without rewardThreshold copies
                    // `id`,`currentPointsBalance`.
                    val shared = table.columns.mapNotNull { it[0] }.filter { it in existing.columns }
                        .joinToString(",") { "`$it`" }
                    // The table is rebuilt because SQLite's ALTER TABLE cannot change a column's
                    // type, nullability or default. replaceFirst renames only the table, since its
                    // name is the first backticked token; extras becomes _new_extras even though
                    // it also has an extras column.
                    connection.execSQL(table.createSql.replaceFirst("`${table.name}`", "`_new_${table.name}`"))
                    // The same column list on both sides puts each value into its same-named
                    // column.
                    connection.execSQL("INSERT INTO `_new_${table.name}` ($shared) SELECT $shared FROM `${table.name}`")
                    // The old table is dropped only after the copy, and the rename then gives the
                    // new table the expected name.
                    connection.execSQL("DROP TABLE `${table.name}`")
                    connection.execSQL("ALTER TABLE `_new_${table.name}` RENAME TO `${table.name}`")
                }
            }
        }
    }
}
