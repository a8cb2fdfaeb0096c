/*
 * A function object whose behaviour is fixed by the integer given at construction: each call casts
 * its one argument to the type that case expects, then runs a SQLite statement on a connection,
 * returns a changed order-details state, sets a Compose semantics property, or throws. Cases 2, 3
 * and 8 prepare their statements here and close them in finally blocks, while 7 and 12 to 15 hand
 * the connection to separate query objects. Passing an argument of the wrong type ends in a
 * ClassCastException at the cast.
 */
package com.bellavia

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import com.bellavia.data.database.entity.OneTimeAddressEntity
import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.data.database.entity.ViewedNotificationEntity
import com.bellavia.data.enums.OrderStatus
import com.bellavia.data.enums.OrderStatusRewards
import com.bellavia.data.network.model.arrival.VehicleInfo
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.order.order.AuthorizationTransaction
import com.bellavia.data.network.model.order.order.Delivery
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.order.order.TaxAndFees
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Type
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras
import java.util.Date
import androidx.sqlite.SQLiteConnection as DbConnection
import androidx.room.util.getColumnIndexOrThrow

/**
 * Database queries and state mappers, picked by [caseIndex].
 */
class OrderCacheQuery(
    val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * The first argument is not kept; only caseIndex decides what invoke does.
     */
    constructor(source: Any?, caseIndex: Int) : this(caseIndex)

    /**
     * Side-effect cases return Unit, and query and state cases return their result, so callers
     * must know which case they built.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> return NoNetworkStateField(0).invoke(p1 as NoNetworkState)
            1 -> return NoNetworkStateField(1).invoke(p1 as NoNetworkState)
            2 -> {
                val cr = p1 as DbConnection
                // With no WHERE clause this removes every row of notifications, and a single step
                // runs it.
                val result = cr.prepare("DELETE FROM notifications")
                try {
                    result.step()
                } finally {
                    // Closing in finally releases the statement even when step throws.
                    result.close()
                }
                return Unit
            }
            3 -> {
                val cr = p1 as DbConnection
                val result = cr.prepare("SELECT * FROM notifications")
                try {
                    // Column indexes are looked up once before the loop, and getColumnIndexOrThrow
                    // throws if a column is missing, so a schema mismatch fails before any row is
                    // read.
                    val _columnIndexOfRewards: Int =
                        getColumnIndexOrThrow(result, "rewards")
                    val _columnIndexOfNotificationId: Int =
                        getColumnIndexOrThrow(result, "rowId")
                    val _columnIndexOfCampaigns: Int =
                        getColumnIndexOrThrow(result, "campaigns")
                    val _columnIndexOfGroupCampaigns: Int =
                        getColumnIndexOrThrow(result, "groupCampaigns")
                    val _result: MutableList<ViewedNotificationEntity> = mutableListOf()
                    while (result.step()) {
                        val _item: ViewedNotificationEntity
                        val _tmpRewards: List<Long>
                        val _tmp: String
                        _tmp = result.getText(_columnIndexOfRewards)
                        // The parameterized type describes a list of boxed Long so Moshi can
                        // choose an element adapter; it is rebuilt for every row.
                        val _type: Type = Types.newParameterizedType(MutableList::class.java, Long::class.javaObjectType)
                        // If the stored text decodes to null, an empty list is used instead.
                        _tmpRewards = moshi.adapter<MutableList<Long>>(_type, JsonUtil.NO_ANNOTATIONS, null).fromJson(_tmp) ?: emptyList<Long>()
                        val _tmpRowId: Int
                        // The rowId column is read as a Long and narrowed with toInt, so a value
                        // above Int.MAX_VALUE would wrap.
                        _tmpRowId = result.getLong(_columnIndexOfNotificationId).toInt()
                        val _tmp_1: String
                        _tmp_1 = result.getText(_columnIndexOfCampaigns)
                        val _tmpCampaigns = __converters.toCampaigns(_tmp_1)
                        val _tmp_2: String?
                        if (result.isNull(_columnIndexOfGroupCampaigns)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = result.getText(_columnIndexOfGroupCampaigns)
                        }
                        val _tmpGroupCampaigns = _tmp_2?.let { __converters.toGroupCampaigns(it) }
                        // The two campaign columns are gathered into one RewardsExtras that the
                        // entity holds.
                        val _tmpExtras: RewardsExtras = RewardsExtras(
                            campaigns = _tmpCampaigns,
                            groupCampaigns = _tmpGroupCampaigns,
                        )
                        _item =
                            ViewedNotificationEntity(rewards = _tmpRewards, extras = _tmpExtras, rowId = _tmpRowId)
                        _result.add(_item)
                    }
                    // Rows come back in cursor order, and an empty table gives an empty list; the
                    // finally block still closes the statement after this return.
                    return _result
                } finally {
                    result.close()
                }
            }
            4 -> {
                (p1 as SemanticsScope).description = "Rewards Offer Card"
                return Unit
            }
            // Throws whatever Failures.forValue builds from the argument, so this case never
            // returns.
            5 -> throw Failures.forValue(p1)
            6 -> throw Failures.forValue(p1)
            // OnetimeAddressQuery: the stored one-time address.
            7 -> return OnetimeAddressQuery().invoke(p1 as DbConnection)
            8 -> {
                val cr = p1 as DbConnection
                // Clears every stored one-time address in one statement, in the same way case 2
                // clears notifications.
                val result = cr.prepare("DELETE FROM onetime_address")
                try {
                    result.step()
                } finally {
                    result.close()
                }
                return Unit
            }
            9 -> {
                // The cast smart-casts p1, so the following call needs no second cast.
                p1 as JoinableParts
                // Cases 9 and 10 join with a hyphen, while case 11 joins with a colon.
                return p1.toModifiersString("-")
            }
            10 -> {
                p1 as JoinableParts
                return p1.toModifiersString("-")
            }
            11 -> {
                p1 as JoinableParts
                return p1.toModifiersString(":")
            }
            12 -> return ActiveOrdersQuery().invoke(p1 as DbConnection)
            13 -> return CurrentOrderQuery().invoke(p1 as DbConnection)
            14 -> return ClearCurrentOrderQuery().invoke(p1 as DbConnection)
            15 -> return CurrentOrderQuery2().invoke(p1 as DbConnection)
            // Only casts and returns the same state unchanged.
            16 -> return p1 as GlobalState
            17 -> {
                p1 as OrderDetailsState
                // copy changes only status to ERROR and keeps every other field.
                return p1.copy(status = LoadStatus.ERROR)
            }
            18 -> {
                p1 as OrderDetailsState
                // Cases 18, 20 and 23 turn progress on, while 19, 21, 22 and 25 turn it off.
                return p1.withProgress(true)
            }
            19 -> {
                p1 as OrderDetailsState
                return p1.withProgress(false)
            }
            20 -> {
                p1 as OrderDetailsState
                return p1.withProgress(true)
            }
            21 -> {
                p1 as OrderDetailsState
                return p1.withProgress(false)
            }
            22 -> {
                p1 as OrderDetailsState
                return p1.withProgress(false)
            }
            23 -> {
                p1 as OrderDetailsState
                return p1.withProgress(true)
            }
            24 -> {
                p1 as OrderDetailsState
                // Besides ending progress, this also clears any stored error.
                return p1.withProgress(false).copy(error = null)
            }
            25 -> {
                p1 as OrderDetailsState
                return p1.withProgress(false)
            }
            26 -> {
                p1 as SemanticsScope
                // Sets the semantics name that is used to find this node.
                p1.name = "orderName"
                return Unit
            }
            27 -> {
                p1 as SemanticsScope
                p1.name = "favoritesEntreeName"
                return Unit
            }
            28 -> {
                p1 as SemanticsScope
                p1.description = "Favorite Name"
                return Unit
            }
            else -> {
                // Index 29 and any other value, negatives included, end up here.
                p1 as SemanticsScope
                p1.name = "favoritesLazyCardRow"
                return Unit
            }
        }
    }
}
