/*
 * Reads one vendor delivery info row by its id from an open SQLite connection and rebuilds it as a
 * VendorDeliveryInfoEntity. The steps run in a fixed order: prepare the query, bind the id, look
 * up every column index by name, step once, then read each column. The customer, restaurant
 * address, drop-off address and driver columns hold JSON text, which JsonAdapters decodes into
 * their model types. VendorDeliveryInfoUseCase runs this inside performSuspending and turns a null
 * result into a NoDataError failure.
 */
package com.bellavia

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.bellavia.data.database.entity.VendorDeliveryInfoEntity
import com.bellavia.data.network.model.delivery.Customer
import com.bellavia.data.network.model.delivery.DropOffAddress
import com.bellavia.data.network.model.delivery.RestaurantAddress
import com.bellavia.data.network.model.delivery.VendorDeliveryDriver
import com.bellavia.data.network.model.delivery.VendorDeliveryInfo

/**
 * DispatchLambda case 17: the vendor_delivery_info row whose id is [id], or null when
 * no delivery info has this id.
 */
class VendorDeliveryInfoByIdQuery(private val id: String) : (SQLiteConnection) -> VendorDeliveryInfoEntity? {
    /**
     * The caller owns the connection. The statement is closed in the finally block whether a row
     * is built, none is found, or decoding throws.
     */
    override fun invoke(connection: SQLiteConnection): VendorDeliveryInfoEntity? {
        // With LIMIT 1 and a single step(), at most one row is ever read.
        val statement = connection.prepare("SELECT * from `vendor_delivery_info` WHERE id == ? LIMIT 1")
        // SQLite parameters are 1-based, so index 1 is the query's only placeholder.
        return try { statement.bindText(1, id)
                // Each of the 18 lookups throws when its column is missing from the result. A
                // table without any of these columns fails before a row is read.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val deliveryIdIndex = getColumnIndexOrThrow(statement, "deliveryId")
                val statusIndex = getColumnIndexOrThrow(statement, "status")
                // The deliveryTrackingUrl column fills the model's tracking URL argument.
                val trackingUrlIndex = getColumnIndexOrThrow(statement, "deliveryTrackingUrl")
                val orderIdIndex = getColumnIndexOrThrow(statement, "orderId")
                val orderValueIndex = getColumnIndexOrThrow(statement, "orderValue")
                val tipIndex = getColumnIndexOrThrow(statement, "tip")
                val dropOffInstructionsIndex = getColumnIndexOrThrow(statement, "dropOffInstructions")
                val quotedDeliveryTimeIndex = getColumnIndexOrThrow(statement, "quotedDeliveryTime")
                val quotedPickupTimeIndex = getColumnIndexOrThrow(statement, "quotedPickupTime")
                val actualPickupTimeIndex = getColumnIndexOrThrow(statement, "actualPickupTime")
                val actualDeliveryTimeIndex = getColumnIndexOrThrow(statement, "actualDeliveryTime")
                val estimatedDeliveryTimeIndex = getColumnIndexOrThrow(statement, "estimatedDeliveryTime")
                val customerIndex = getColumnIndexOrThrow(statement, "customer")
                val restaurantAddressIndex = getColumnIndexOrThrow(statement, "restaurantAddress")
                val dropOffAddressIndex = getColumnIndexOrThrow(statement, "dropOffAddress")
                val pickupInstructionsIndex = getColumnIndexOrThrow(statement, "pickupInstructions")
                val driverIndex = getColumnIndexOrThrow(statement, "driver")
                // step() is false when no row has this id, and that case returns null.
                if (statement.step()) {
                    // Columns read without an isNull check are passed to the model as read. The
                    // nullable ones are checked first.
                    val idValue = statement.getText(idIndex)
                    val deliveryIdValue = statement.getText(deliveryIdIndex)
                    val statusValue = statement.getText(statusIndex)
                    val trackingUrlValue = statement.getText(trackingUrlIndex)
                    val orderIdValue = statement.getText(orderIdIndex)
                    val orderValueValue = statement.getDouble(orderValueIndex)
                    // The isNull check keeps a missing tip as null rather than a number.
                    val tipValue = if (statement.isNull(tipIndex)) null else statement.getDouble(tipIndex)
                    val dropOffInstructionsValue = if (statement.isNull(dropOffInstructionsIndex)) null else statement.getText(dropOffInstructionsIndex)
                    val quotedDeliveryTimeValue = statement.getText(quotedDeliveryTimeIndex)
                    val quotedPickupTimeValue = statement.getText(quotedPickupTimeIndex)
                    val actualPickupTimeValue = if (statement.isNull(actualPickupTimeIndex)) null else statement.getText(actualPickupTimeIndex)
                    val actualDeliveryTimeValue = if (statement.isNull(actualDeliveryTimeIndex)) null else statement.getText(actualDeliveryTimeIndex)
                    val estimatedDeliveryTimeValue = if (statement.isNull(estimatedDeliveryTimeIndex)) null else statement.getText(estimatedDeliveryTimeIndex)
                    val customerValue = if (statement.isNull(customerIndex)) null else statement.getText(customerIndex)
                    // A NULL customer column stays null without calling the adapter. Otherwise the
                    // JSON text is decoded with the Customer adapter.
                    val customerDeserialized = if (customerValue == null) { null } else { JsonAdapters.get().adapter(Customer::class.java).fromJson(customerValue) as Customer? }
                    val restaurantAddressValue = if (statement.isNull(restaurantAddressIndex)) null else statement.getText(restaurantAddressIndex)
                    // The restaurant address is required. A NULL column, or JSON that decodes to
                    // null, throws IllegalStateException after the statement is closed.
                    val restaurantAddressDeserialized = (if (restaurantAddressValue == null) { null } else { JsonAdapters.get().adapter(RestaurantAddress::class.java).fromJson(restaurantAddressValue) as RestaurantAddress? })
                        ?: throw IllegalStateException("Expected NON-NULL 'com.bellavia.`data`.network.model.delivery.RestaurantAddress', but it was NULL.")
                    val dropOffAddressValue = if (statement.isNull(dropOffAddressIndex)) null else statement.getText(dropOffAddressIndex)
                    // The drop-off address is required in the same way as the restaurant address.
                    val dropOffAddressDeserialized = (if (dropOffAddressValue == null) { null } else { JsonAdapters.get().adapter(DropOffAddress::class.java).fromJson(dropOffAddressValue) as DropOffAddress? })
                        ?: throw IllegalStateException("Expected NON-NULL 'com.bellavia.`data`.network.model.delivery.DropOffAddress', but it was NULL.")
                    val pickupInstructionsValue = if (statement.isNull(pickupInstructionsIndex)) null else statement.getText(pickupInstructionsIndex)
                    val driverValue = if (statement.isNull(driverIndex)) null else statement.getText(driverIndex)
                    // The driver is optional, like the customer: NULL or a null decode gives no
                    // driver.
                    val driverDeserialized = if (driverValue == null) { null } else { JsonAdapters.get().adapter(VendorDeliveryDriver::class.java).fromJson(driverValue) as VendorDeliveryDriver? }
                    // The arguments are positional and several are Strings, so a reordered
                    // VendorDeliveryInfo constructor would silently misplace values. The row id
                    // wraps the model in the entity.
                    VendorDeliveryInfoEntity(idValue, VendorDeliveryInfo(deliveryIdValue, statusValue, trackingUrlValue, orderIdValue, orderValueValue, tipValue, dropOffInstructionsValue, quotedDeliveryTimeValue, quotedPickupTimeValue, actualPickupTimeValue, actualDeliveryTimeValue, estimatedDeliveryTimeValue, customerDeserialized, restaurantAddressDeserialized, dropOffAddressDeserialized, pickupInstructionsValue, driverDeserialized))
                } else {
                    // There is no matching row. VendorDeliveryInfoUseCase maps this to
                    // Failure(NoDataError).
                    null
                }
            } finally { statement.close() }
    }
}
