/*
 * Turns an OrderEntity into one row of the `order` table, for insert and for update. Both adapters
 * hand the statement to bindOrderRow, so the column list and placeholder numbers are shared. The
 * update adapter then binds one more placeholder for its WHERE clause. Columns 1 to 13 come from
 * the entity's own fields, and 14 to 59 from its nested Order. Nullable values are bound as SQL
 * NULL. Booleans become 1 or 0, and structured values become text or integers through
 * DateConverter.
 */
package com.bellavia

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.bellavia.data.database.entity.OrderEntity

/**
 * The order DAO's insert adapter: writes the order row (the columns the order reads map, with the
 * same converters); a stored row with the same id is replaced. [OrderUpdateAdapter] rewrites the
 * stored row with the entity's id.
 */
class OrderInsertAdapter : EntityInsertAdapter<OrderEntity>() {
    /**
     * The statement lists 59 columns and 59 placeholders. Placeholder k fills column k, so a
     * column added here needs a matching bind call at the same index in bindOrderRow. With INSERT
     * OR REPLACE, SQLite first deletes any stored row that conflicts with the new one on a unique
     * constraint, then inserts the new row. A conflict therefore never raises an error.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `order` (`id`,`status`,`cacheDate`,`currentUpsellMealId`,`lastSeenDeliveryStatus`,`previousDeliveryStatus`,`orderRewardsStatus`,`isRated`,`isNotificationShown`,`hasPreviewedBottomSheet`,`vehicleInfo`,`isGroupOrderParticipant`,`participantMealIds`,`bagPickupLocationId`,`createdDateTimeUtc`,`customerFirstName`,`delivery`,`deliveryFeeObtained`,`discounts`,`discountsWereCalculated`,`donations`,`groupOrderId`,`groupOrderMessage`,`isAboveStorePayment`,`isOrderActuallyEligibleForDelivery`,`isOrderAvailable`,`isOrderComplete`,`isOrderPotentiallyEligibleForDelivery`,`lastUpdateDateTimeUtc`,`meals`,`onlineOrderDatabaseOrderId`,`orderDateTimeLocal`,`orderDiscountAmount`,`orderDonationAmount`,`orderFeeAmount`,`orderId`,`orderMealsExtendedPrice`,`orderMealsSubTotalAmount`,`orderMealsUnitPrice`,`orderPreDiscountSubTotalAmount`,`orderShortCode`,`orderSource`,`orderStatus`,`orderSubTotalAmount`,`orderTaxAmount`,`orderTipAmount`,`orderCrewTipAmount`,`orderTotalAmount`,`orderType`,`orderTypeName`,`pickupDateTimeLocal`,`restaurantId`,`taxesAndFees`,`taxWasCalculated`,`payments`,`nonFoodItems`,`authorizationTransaction`,`discountErrorCode`,`discountErrorContent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Insert binds exactly the 59 shared placeholders. Nothing extra is needed because INSERT has
     * no WHERE clause.
     */
    override fun bind(statement: SQLiteStatement, entity: OrderEntity) = bindOrderRow(statement, entity)
}

/**
 * On a constraint violation, UPDATE OR ABORT stops the statement, undoes its changes and reports
 * the error. Unlike the insert adapter, it does not replace the conflicting row. If no stored row
 * has the entity's id, the update changes nothing.
 */
class OrderUpdateAdapter : EntityDeleteOrUpdateAdapter<OrderEntity>() {
    /**
     * The 59 SET placeholders use the same numbering as the insert's columns, so bindOrderRow
     * fills both statements. A 60th placeholder, for the WHERE clause, follows them.
     */
    override fun createQuery(): String =
        "UPDATE OR ABORT `order` SET `id` = ?,`status` = ?,`cacheDate` = ?,`currentUpsellMealId` = ?,`lastSeenDeliveryStatus` = ?,`previousDeliveryStatus` = ?,`orderRewardsStatus` = ?,`isRated` = ?,`isNotificationShown` = ?,`hasPreviewedBottomSheet` = ?,`vehicleInfo` = ?,`isGroupOrderParticipant` = ?,`participantMealIds` = ?,`bagPickupLocationId` = ?,`createdDateTimeUtc` = ?,`customerFirstName` = ?,`delivery` = ?,`deliveryFeeObtained` = ?,`discounts` = ?,`discountsWereCalculated` = ?,`donations` = ?,`groupOrderId` = ?,`groupOrderMessage` = ?,`isAboveStorePayment` = ?,`isOrderActuallyEligibleForDelivery` = ?,`isOrderAvailable` = ?,`isOrderComplete` = ?,`isOrderPotentiallyEligibleForDelivery` = ?,`lastUpdateDateTimeUtc` = ?,`meals` = ?,`onlineOrderDatabaseOrderId` = ?,`orderDateTimeLocal` = ?,`orderDiscountAmount` = ?,`orderDonationAmount` = ?,`orderFeeAmount` = ?,`orderId` = ?,`orderMealsExtendedPrice` = ?,`orderMealsSubTotalAmount` = ?,`orderMealsUnitPrice` = ?,`orderPreDiscountSubTotalAmount` = ?,`orderShortCode` = ?,`orderSource` = ?,`orderStatus` = ?,`orderSubTotalAmount` = ?,`orderTaxAmount` = ?,`orderTipAmount` = ?,`orderCrewTipAmount` = ?,`orderTotalAmount` = ?,`orderType` = ?,`orderTypeName` = ?,`pickupDateTimeLocal` = ?,`restaurantId` = ?,`taxesAndFees` = ?,`taxWasCalculated` = ?,`payments` = ?,`nonFoodItems` = ?,`authorizationTransaction` = ?,`discountErrorCode` = ?,`discountErrorContent` = ? WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: OrderEntity) {
        bindOrderRow(statement, entity)
        // Placeholder 60 is the WHERE id. It gets the same entity.id that is bound to placeholder
        // 1 in SET, so the row keeps its id while every other column is rewritten.
        statement.bindText(60, entity.id)
    }
}

/** Binds the order row's columns in the table's order (1 to 59). */
internal fun bindOrderRow(statement: SQLiteStatement, entity: OrderEntity) {
    // The order is read once here. Columns 14 to 59 are bound from it, while columns 1 to 13 use
    // the entity's own fields.
    val order = entity.order
    statement.bindText(1, entity.id)
    // Status is stored as an integer taken from the converter. DeliveredOrdersQuery filters on
    // this integer column, so the converter's mapping decides which orders that query returns.
    statement.bindLong(2, DateConverter.fromOrderStatus(entity.status).toLong())
    // A null value is bound as an explicit NULL, not left unbound. SQLite keeps earlier bindings
    // when a statement is reset, so an unbound slot could carry a value from a previous bind.
    entity.cacheDate.let { if (it == null) statement.bindNull(3) else statement.bindText(3, it) }
    entity.currentUpsellMealId.let { if (it == null) statement.bindNull(4) else statement.bindText(4, it) }
    entity.lastSeenDeliveryStatus.let { if (it == null) statement.bindNull(5) else statement.bindText(5, it) }
    entity.previousDeliveryStatus.let { if (it == null) statement.bindNull(6) else statement.bindText(6, it) }
    // This value is bound as text with no null branch. The reading query also reads it with
    // getText and no null check.
    statement.bindText(7, DateConverter.fromOrderStatusRewards(entity.orderRewardsStatus))
    // Booleans are stored as 1 or 0. The reading query treats any non-zero value as true.
    statement.bindLong(8, if (entity.isRated) 1L else 0L)
    statement.bindLong(9, if (entity.isNotificationShown) 1L else 0L)
    statement.bindLong(10, if (entity.hasPreviewedBottomSheet) 1L else 0L)
    DateConverter.fromVehicleInfo(entity.vehicleInfo).let { if (it == null) statement.bindNull(11) else statement.bindText(11, it) }
    statement.bindLong(12, if (entity.isGroupOrderParticipant) 1L else 0L)
    DateConverter.fromParticipantMealIds(entity.participantMealIds).let { if (it == null) statement.bindNull(13) else statement.bindText(13, it) }
    // The Int id is widened to a Long for binding. The reading query narrows it back with toInt.
    order.bagPickupLocationId.let { if (it == null) statement.bindNull(14) else statement.bindLong(14, it.toLong()) }
    order.createdDateTimeUtc.let { if (it == null) statement.bindNull(15) else statement.bindText(15, it) }
    order.customerFirstName.let { if (it == null) statement.bindNull(16) else statement.bindText(16, it) }
    DateConverter.fromDelivery(order.delivery).let { if (it == null) statement.bindNull(17) else statement.bindText(17, it) }
    statement.bindLong(18, if (order.deliveryFeeObtained) 1L else 0L)
    statement.bindText(19, DateConverter.fromDiscounts(order.discounts))
    statement.bindLong(20, if (order.discountsWereCalculated) 1L else 0L)
    statement.bindText(21, DateConverter.fromDonations(order.donations))
    order.groupOrderId.let { if (it == null) statement.bindNull(22) else statement.bindText(22, it) }
    order.groupOrderMessage.let { if (it == null) statement.bindNull(23) else statement.bindText(23, it) }
    // A nullable Boolean has three stored states: NULL for null, 1 for true and 0 for false. The
    // reading query rebuilds null only from NULL.
    order.isAboveStorePayment.let { if (it == null) statement.bindNull(24) else statement.bindLong(24, if (it) 1L else 0L) }
    statement.bindLong(25, if (order.isOrderActuallyEligibleForDelivery) 1L else 0L)
    statement.bindLong(26, if (order.isOrderAvailable) 1L else 0L)
    statement.bindLong(27, if (order.isOrderComplete) 1L else 0L)
    statement.bindLong(28, if (order.isOrderPotentiallyEligibleForDelivery) 1L else 0L)
    // Dates are stored as the Long that DateConverter.fromDate returns, or NULL when it returns
    // null.
    DateConverter.fromDate(order.lastUpdateDateTimeUtc).let { if (it == null) statement.bindNull(29) else statement.bindLong(29, it) }
    statement.bindText(30, DateConverter.fromMeals(order.meals))
    order.onlineOrderDatabaseOrderId.let { if (it == null) statement.bindNull(31) else statement.bindLong(31, it) }
    // DeliveredOrdersQuery sorts on this column. Rows bound NULL here come last in its results.
    DateConverter.fromDate(order.orderDateTimeLocal).let { if (it == null) statement.bindNull(32) else statement.bindLong(32, it) }
    order.orderDiscountAmount.let { if (it == null) statement.bindNull(33) else statement.bindDouble(33, it) }
    order.orderDonationAmount.let { if (it == null) statement.bindNull(34) else statement.bindDouble(34, it) }
    order.orderFeeAmount.let { if (it == null) statement.bindNull(35) else statement.bindDouble(35, it) }
    statement.bindText(36, order.orderId)
    order.orderMealsExtendedPrice.let { if (it == null) statement.bindNull(37) else statement.bindDouble(37, it) }
    order.orderMealsSubTotalAmount.let { if (it == null) statement.bindNull(38) else statement.bindDouble(38, it) }
    order.orderMealsUnitPrice.let { if (it == null) statement.bindNull(39) else statement.bindDouble(39, it) }
    order.orderPreDiscountSubTotalAmount.let { if (it == null) statement.bindNull(40) else statement.bindDouble(40, it) }
    order.orderShortCode.let { if (it == null) statement.bindNull(41) else statement.bindText(41, it) }
    order.orderSource.let { if (it == null) statement.bindNull(42) else statement.bindText(42, it) }
    order.orderStatus.let { if (it == null) statement.bindNull(43) else statement.bindText(43, it) }
    order.orderSubTotalAmount.let { if (it == null) statement.bindNull(44) else statement.bindDouble(44, it) }
    order.orderTaxAmount.let { if (it == null) statement.bindNull(45) else statement.bindDouble(45, it) }
    order.orderTipAmount.let { if (it == null) statement.bindNull(46) else statement.bindDouble(46, it) }
    order.orderCrewTipAmount.let { if (it == null) statement.bindNull(47) else statement.bindDouble(47, it) }
    order.orderTotalAmount.let { if (it == null) statement.bindNull(48) else statement.bindDouble(48, it) }
    order.orderType.let { if (it == null) statement.bindNull(49) else statement.bindLong(49, it.toLong()) }
    order.orderTypeName.let { if (it == null) statement.bindNull(50) else statement.bindText(50, it) }
    DateConverter.fromDate(order.pickupDateTimeLocal).let { if (it == null) statement.bindNull(51) else statement.bindLong(51, it) }
    order.restaurantId.let { if (it == null) statement.bindNull(52) else statement.bindLong(52, it.toLong()) }
    DateConverter.fromTaxAndFees(order.taxesAndFees).let { if (it == null) statement.bindNull(53) else statement.bindText(53, it) }
    statement.bindLong(54, if (order.taxWasCalculated) 1L else 0L)
    statement.bindText(55, DateConverter.fromPayments(order.payments))
    statement.bindText(56, DateConverter.fromNonFoodItems(order.nonFoodItems))
    DateConverter.fromAuthorizationTransaction(order.authorizationTransaction).let { if (it == null) statement.bindNull(57) else statement.bindText(57, it) }
    order.discountErrorCode.let { if (it == null) statement.bindNull(58) else statement.bindText(58, it) }
    // Index 59 is the last shared column. The update adapter's WHERE placeholder follows it at 60.
    order.discountErrorContent.let { if (it == null) statement.bindNull(59) else statement.bindText(59, it) }
}
