/*
 * Runs one of many small bodies, chosen by caseIndex, against a receiver whose type depends on the
 * case, using a single nullable string argument. Some bodies set Compose semantics such as content
 * descriptions, test tags and pane titles. Others start navigation on a NavigationBuilder, or
 * return a copy of a UI state with one selection or map entry changed. The rest work on an
 * SQLiteConnection: each prepares a statement, binds the argument, steps it, maps any row through
 * the DateConverter helpers and closes the statement in a finally block. Reads return a list, an
 * entity, a Long or null, while branches run only for their effects return Unit.
 */
package com.bellavia

import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsProperties
import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.NavigationEvent
import com.bellavia.data.database.entity.HomeScreenAnnouncementEntity
import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.data.database.entity.OrderWrapperEntity
import com.bellavia.data.enums.OrderHistoryMode
import com.bellavia.data.enums.OrderStatus
import com.bellavia.data.enums.OrderStatusRewards
import com.bellavia.data.network.model.announcements.AnnouncementHtml
import com.bellavia.data.network.model.announcements.AnnouncementImage
import com.bellavia.data.network.model.arrival.VehicleInfo
import com.bellavia.data.network.model.homescreenannouncement.HomeScreenAnnouncement
import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.data.network.model.order.order.AuthorizationTransaction
import com.bellavia.data.network.model.order.order.Delivery
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.order.order.TaxAndFees
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryState
import com.urbanairship.PreferenceData
import java.util.Date
import java.util.Locale
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * One function object shared by several small lambdas; [caseIndex] picks the body that runs with [argument].
 */
class DatabaseRequestFunction(val argument: String?, val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * Secondary constructor that drops its middle parameter. Only argument and caseIndex are
     * stored, so two instances built with the same argument and index behave alike whatever was
     * passed between them.
     */
    constructor(argument: String?, ignored: Any?, caseIndex: Int) : this(argument, caseIndex)

    /**
     * Casts receiver to the type the selected case needs, so a receiver of the wrong type for a
     * caseIndex fails with a ClassCastException. Branches that compute a value return it directly;
     * every other branch reaches the final return Unit.
     */
    override fun invoke(receiver: Any?): Any? {
      // Indices 0 through 28 have their own branches. Any other value, including a negative one,
      // falls to the else branch, which reads a row from the preferences table.
      when (this.caseIndex) {
        // Sets the content description to the argument followed by a space and TopCardImage. For
        // an argument of Offer, the description becomes Offer TopCardImage.
        0 -> {
          (receiver as SemanticsPropertyReceiver).contentDescription = "$argument TopCardImage"
        }
        // The argument must be non-null: the !! throws a NullPointerException on null before the
        // description is set. The text passes 25 and the argument to StringUtils4.truncate and
        // uppercases the result with Locale.ROOT. Because of that, the description does not change
        // with the device language, for example under the Turkish rule that maps i to a dotted
        // capital I.
        1 -> {
          (receiver as SemanticsPropertyReceiver).contentDescription = "Subtitle ${StringUtils4.truncate(25, argument!!).uppercase(Locale.ROOT)}"
        }
        // Same steps as case 1, with 40 passed to StringUtils4.truncate and the prefix Title. A
        // null argument throws in the same way.
        2 -> {
          (receiver as SemanticsPropertyReceiver).contentDescription = "Title ${StringUtils4.truncate(40, argument!!).uppercase(Locale.ROOT)}"
        }
        // Deletes the home_screen_announcement row whose id equals the argument. An id with no
        // matching row deletes nothing and raises no error.
        3 -> {
          val connection = receiver as SQLiteConnection
          // The prepared statement holds native resources, so it is closed in the finally block
          // whether step succeeds or throws.
          val _tmp: SQLiteStatement = connection.prepare("DELETE FROM home_screen_announcement WHERE id = ?")
          try {
            var _argIndex: Int = 1
            _tmp.bindText(_argIndex, argument!!)
            // A single step runs the DELETE to completion. Its Boolean result is ignored because a
            // delete produces no rows to read.
            _tmp.step()
          } finally {
            _tmp.close()
          }
        }
        // Loads every home_screen_announcement row for the country given as argument and returns
        // them as a list of HomeScreenAnnouncementEntity. The list is empty when no row matches.
        4 -> {
          val connection = receiver as SQLiteConnection
          val _sql: String = "SELECT * FROM home_screen_announcement WHERE country = ?"
          val _stmt: SQLiteStatement = connection.prepare(_sql)
          try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, argument!!)
            // Column positions are looked up by name once, before stepping, and reused for every
            // row. getColumnIndexOrThrow throws if the result lacks one of these columns, so a
            // table without, say, cardSubtitle fails here rather than partway through a row.
            val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
            val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
            val _columnIndexOfMarkForRemoval: Int = getColumnIndexOrThrow(_stmt, "markForRemoval")
            val _columnIndexOfCardTitle: Int = getColumnIndexOrThrow(_stmt, "cardTitle")
            val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
            val _columnIndexOfCardImage: Int = getColumnIndexOrThrow(_stmt, "cardImage")
            val _columnIndexOfBottomSheetTitle: Int = getColumnIndexOrThrow(_stmt, "bottomSheetTitle")
            val _columnIndexOfBottomSheetSubtitle: Int = getColumnIndexOrThrow(_stmt, "bottomSheetSubtitle")
            val _columnIndexOfBottomSheetImage: Int = getColumnIndexOrThrow(_stmt, "bottomSheetImage")
            val _columnIndexOfBottomSheetBodyCopy: Int = getColumnIndexOrThrow(_stmt, "bottomSheetBodyCopy")
            val _columnIndexOfBottomSheetCtaLabel: Int = getColumnIndexOrThrow(_stmt, "bottomSheetCtaLabel")
            val _columnIndexOfBottomSheetCtaDestination: Int = getColumnIndexOrThrow(_stmt, "bottomSheetCtaDestination")
            val _columnIndexOfBottomSheetTitleSecondLine: Int = getColumnIndexOrThrow(_stmt, "bottomSheetTitleSecondLine")
            val _columnIndexOfCardTitleLine2: Int = getColumnIndexOrThrow(_stmt, "cardTitleLine2")
            val _columnIndexOfCardSubtitle: Int = getColumnIndexOrThrow(_stmt, "cardSubtitle")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _result: MutableList<HomeScreenAnnouncementEntity> = mutableListOf<HomeScreenAnnouncementEntity>()
            // step moves to the next row and returns false after the last one, which ends the
            // loop. With three matching rows, the body runs three times.
            while (_stmt.step()) {
              val _item: HomeScreenAnnouncementEntity
              val _tmpKey: Int
              // The key is read as a 64-bit integer and narrowed with toInt, which keeps only the
              // low 32 bits, so values beyond the Int range would wrap.
              _tmpKey = _stmt.getLong(_columnIndexOfKey).toInt()
              val _tmpCountry: String
              // country, cardTitle, bottomSheetTitle and bottomSheetSubtitle are read without an
              // isNull check, so these columns are treated as never NULL.
              _tmpCountry = _stmt.getText(_columnIndexOfCountry)
              val _tmpMarkForRemoval: Boolean
              val _tmp_1: Int
              _tmp_1 = _stmt.getLong(_columnIndexOfMarkForRemoval).toInt()
              // SQLite has no Boolean type. The flag is stored as an integer and any non-zero
              // value reads as true, so 1 gives true and 0 gives false.
              _tmpMarkForRemoval = _tmp_1 != 0
              val _tmpHomeScreenAnnouncement: HomeScreenAnnouncement
              val _tmpCardTitle: String
              _tmpCardTitle = _stmt.getText(_columnIndexOfCardTitle)
              // Nullable text columns are checked with isNull first. The converter receives either
              // the stored text or null, never a default value standing in for a NULL column.
              val _tmpBody: AnnouncementHtml?
              val _tmp_2: String?
              if (_stmt.isNull(_columnIndexOfBody)) {
                _tmp_2 = null
              } else {
                _tmp_2 = _stmt.getText(_columnIndexOfBody)
              }
              // DateConverter.toAnnouncementHtml turns the stored body text, or null, into the
              // AnnouncementHtml the announcement expects.
              _tmpBody = DateConverter.toAnnouncementHtml(_tmp_2)
              val _tmpCardImage: AnnouncementImage?
              val _tmp_3: String?
              if (_stmt.isNull(_columnIndexOfCardImage)) {
                _tmp_3 = null
              } else {
                _tmp_3 = _stmt.getText(_columnIndexOfCardImage)
              }
              // The card image and bottom sheet image both go through
              // DateConverter.toAnnouncementImage, with the same NULL handling as the body.
              _tmpCardImage = DateConverter.toAnnouncementImage(_tmp_3)
              val _tmpBottomSheetTitle: String
              _tmpBottomSheetTitle = _stmt.getText(_columnIndexOfBottomSheetTitle)
              val _tmpBottomSheetSubtitle: String
              _tmpBottomSheetSubtitle = _stmt.getText(_columnIndexOfBottomSheetSubtitle)
              val _tmpBottomSheetImage: AnnouncementImage?
              val _tmp_4: String?
              if (_stmt.isNull(_columnIndexOfBottomSheetImage)) {
                _tmp_4 = null
              } else {
                _tmp_4 = _stmt.getText(_columnIndexOfBottomSheetImage)
              }
              _tmpBottomSheetImage = DateConverter.toAnnouncementImage(_tmp_4)
              val _tmpBottomSheetBodyCopy: AnnouncementHtml?
              val _tmp_5: String?
              if (_stmt.isNull(_columnIndexOfBottomSheetBodyCopy)) {
                _tmp_5 = null
              } else {
                _tmp_5 = _stmt.getText(_columnIndexOfBottomSheetBodyCopy)
              }
              _tmpBottomSheetBodyCopy = DateConverter.toAnnouncementHtml(_tmp_5)
              val _tmpBottomSheetCtaLabel: String?
              if (_stmt.isNull(_columnIndexOfBottomSheetCtaLabel)) {
                _tmpBottomSheetCtaLabel = null
              } else {
                _tmpBottomSheetCtaLabel = _stmt.getText(_columnIndexOfBottomSheetCtaLabel)
              }
              val _tmpBottomSheetCtaDestination: String?
              if (_stmt.isNull(_columnIndexOfBottomSheetCtaDestination)) {
                _tmpBottomSheetCtaDestination = null
              } else {
                _tmpBottomSheetCtaDestination = _stmt.getText(_columnIndexOfBottomSheetCtaDestination)
              }
              val _tmpBottomSheetTitleSecondLine: String?
              if (_stmt.isNull(_columnIndexOfBottomSheetTitleSecondLine)) {
                _tmpBottomSheetTitleSecondLine = null
              } else {
                _tmpBottomSheetTitleSecondLine = _stmt.getText(_columnIndexOfBottomSheetTitleSecondLine)
              }
              val _tmpCardTitleLine2: String?
              if (_stmt.isNull(_columnIndexOfCardTitleLine2)) {
                _tmpCardTitleLine2 = null
              } else {
                _tmpCardTitleLine2 = _stmt.getText(_columnIndexOfCardTitleLine2)
              }
              val _tmpCardSubtitle: String?
              if (_stmt.isNull(_columnIndexOfCardSubtitle)) {
                _tmpCardSubtitle = null
              } else {
                _tmpCardSubtitle = _stmt.getText(_columnIndexOfCardSubtitle)
              }
              val _tmpId: String?
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null
              } else {
                _tmpId = _stmt.getText(_columnIndexOfId)
              }
              // The thirteen values are passed by position, so their order here must match the
              // parameter order of the HomeScreenAnnouncement constructor. Swapping two String
              // arguments would still compile.
              _tmpHomeScreenAnnouncement = HomeScreenAnnouncement(_tmpCardTitle, _tmpBody, _tmpCardImage, _tmpBottomSheetTitle, _tmpBottomSheetSubtitle, _tmpBottomSheetImage, _tmpBottomSheetBodyCopy, _tmpBottomSheetCtaLabel, _tmpBottomSheetCtaDestination, _tmpBottomSheetTitleSecondLine, _tmpCardTitleLine2, _tmpCardSubtitle, _tmpId)
              // The row's own columns key, country and markForRemoval are kept on the entity
              // beside the announcement built from the remaining columns.
              _item = HomeScreenAnnouncementEntity(_tmpHomeScreenAnnouncement,_tmpKey,_tmpCountry,_tmpMarkForRemoval)
              _result.add(_item)
            }
            // Returning from inside try still runs the finally block, so the statement is closed
            // after the list is built.
            return _result
          } finally {
            _stmt.close()
          }
        }
        // Deletes every home_screen_background row for the country in argument, not just one,
        // since country is the only condition.
        5 -> {
          val connection = receiver as SQLiteConnection
          val _tmp_6: SQLiteStatement = connection.prepare("DELETE FROM home_screen_background WHERE country = ?")
          try {
            var _argIndex: Int = 1
            _tmp_6.bindText(_argIndex, argument!!)
            _tmp_6.step()
          } finally {
            _tmp_6.close()
          }
        }
        6 -> {
          // Navigates through NavigationHelper with a MessageSupplier built from the argument and
          // 8. The branch then returns Unit.
          NavigationHelper.navigate(receiver as NavigationBuilder, MessageSupplier(argument, 8))
        }
        // Builds a FavoriteOfferNavigation for the argument and runs it on the builder. Its result
        // is discarded and the branch returns Unit.
        7 -> FavoriteOfferNavigation(argument).invoke(receiver as NavigationBuilder)
        // Sets the test tag to the argument and marks the node as a heading. A null argument
        // throws at the !! before either property is set.
        8 -> {
          val semantics = receiver as SemanticsPropertyReceiver
          semantics.testTag = argument!!
          semantics.heading()
        }
        // Applies the same test tag and heading semantics as case 8.
        9 -> {
          val semantics = receiver as SemanticsPropertyReceiver
          semantics.testTag = argument!!
          semantics.heading()
        }
        // Sets up the main navigation graph, then navigates. The log entry records the graph
        // resource id as a decimal string. The graph entry is added to backStack before
        // NavigationHelper.navigate runs, so navigate sees a back stack that already contains it.
        10 -> {
          val builder = receiver as NavigationBuilder
          LogEvent.d("Navigation", NavigationEvent.SetGraph(R.navigation.nav_graph_main.toString()))
          builder.backStack.add(NavigationGraphEntry(R.navigation.nav_graph_main))
          NavigationHelper.navigate(builder, MessageSupplier(argument, 9))
        }
        // Returns a copy of the state in which, among secondaryOptions, exactly the options whose
        // id equals the argument are selected and all others are deselected. primaryOptions and
        // tertiaryOptions are carried over unchanged.
        11 -> {
          val state = receiver as OptionSelectionState
          return state.copy(
            secondaryOptions = state.secondaryOptions
              .map {
                  // With options a and b and argument b, a becomes unselected and b selected. An
                  // argument that matches no id leaves every option in this list unselected, and
                  // two options sharing the id would both be selected.
                  it.copy(isSelected = it.id == argument)
              }
          )
        }
        // Same selection rule as case 11, applied to primaryOptions only.
        12 -> {
          val state = receiver as OptionSelectionState
          return state.copy(
            primaryOptions = state.primaryOptions
              .map {
                  it.copy(isSelected = it.id == argument)
              }
          )
        }
        // Same selection rule as case 11, applied to tertiaryOptions only.
        13 -> {
          val state = receiver as OptionSelectionState
          return state.copy(
            tertiaryOptions = state.tertiaryOptions
              .map {
                  it.copy(isSelected = it.id == argument)
              }
          )
        }
        // Sets the pane title to the argument and the traversal index to 0. The !! throws on a
        // null argument before either is set.
        14 -> {
          val semantics = receiver as SemanticsPropertyReceiver
          semantics.paneTitle = argument!!
          semantics.traversalIndex = 0.0f
        }
        // Runs an OrderLinkNavigation for the argument on the builder. As in case 7, the result is
        // dropped and Unit is returned.
        15 -> OrderLinkNavigation(argument).invoke(receiver as NavigationBuilder)
        // Delegates to NotificationShownUpdate with the same connection and returns whatever it
        // returns.
        16 -> return NotificationShownUpdate(argument).invoke(receiver as androidx.sqlite.SQLiteConnection)
        // Delegates to OrderByOrderIdQuery and returns its result to the caller.
        17 -> return OrderByOrderIdQuery(argument).invoke(receiver as androidx.sqlite.SQLiteConnection)
        // Delegates to DeliveredOrdersQuery and returns its result.
        18 -> return DeliveredOrdersQuery(argument).invoke(receiver as androidx.sqlite.SQLiteConnection)
        // Looks up one order by id, limited to rows whose status column equals 0, and maps it to
        // an OrderEntity. Returns null when no such row exists.
        19 -> {
          val connection = receiver as SQLiteConnection
          val _sql: String = "SELECT * from `order` WHERE (status == 0) AND id == ?"
          val _stmt: SQLiteStatement = connection.prepare(_sql)
          try {
            var _argIndex: Int = 1
            // A null argument is bound as SQL NULL. Since id == NULL is never true in SQL, that
            // call finds no row and the branch returns null.
            if (argument == null) {
              _stmt.bindNull(_argIndex)
            } else {
              _stmt.bindText(_argIndex, argument)
            }
            // As in case 4, every column is resolved by name up front, so a missing column throws
            // before any row is read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfCacheDate: Int = getColumnIndexOrThrow(_stmt, "cacheDate")
            val _columnIndexOfCurrentUpsellMealId: Int = getColumnIndexOrThrow(_stmt, "currentUpsellMealId")
            val _columnIndexOfLastSeenDeliveryStatus: Int = getColumnIndexOrThrow(_stmt, "lastSeenDeliveryStatus")
            val _columnIndexOfPreviousDeliveryStatus: Int = getColumnIndexOrThrow(_stmt, "previousDeliveryStatus")
            val _columnIndexOfOrderRewardsStatus: Int = getColumnIndexOrThrow(_stmt, "orderRewardsStatus")
            val _columnIndexOfIsRated: Int = getColumnIndexOrThrow(_stmt, "isRated")
            val _columnIndexOfIsNotificationShown: Int = getColumnIndexOrThrow(_stmt, "isNotificationShown")
            val _columnIndexOfHasPreviewedBottomSheet: Int = getColumnIndexOrThrow(_stmt, "hasPreviewedBottomSheet")
            val _columnIndexOfVehicleInfo: Int = getColumnIndexOrThrow(_stmt, "vehicleInfo")
            val _columnIndexOfIsGroupOrderParticipant: Int = getColumnIndexOrThrow(_stmt, "isGroupOrderParticipant")
            val _columnIndexOfParticipantMealIds: Int = getColumnIndexOrThrow(_stmt, "participantMealIds")
            val _columnIndexOfBagPickupLocationId: Int = getColumnIndexOrThrow(_stmt, "bagPickupLocationId")
            val _columnIndexOfCreatedDateTimeUtc: Int = getColumnIndexOrThrow(_stmt, "createdDateTimeUtc")
            val _columnIndexOfCustomerFirstName: Int = getColumnIndexOrThrow(_stmt, "customerFirstName")
            val _columnIndexOfDelivery: Int = getColumnIndexOrThrow(_stmt, "delivery")
            val _columnIndexOfDeliveryFeeObtained: Int = getColumnIndexOrThrow(_stmt, "deliveryFeeObtained")
            val _columnIndexOfDiscounts: Int = getColumnIndexOrThrow(_stmt, "discounts")
            val _columnIndexOfDiscountsWereCalculated: Int = getColumnIndexOrThrow(_stmt, "discountsWereCalculated")
            val _columnIndexOfDonations: Int = getColumnIndexOrThrow(_stmt, "donations")
            val _columnIndexOfGroupOrderId: Int = getColumnIndexOrThrow(_stmt, "groupOrderId")
            val _columnIndexOfGroupOrderMessage: Int = getColumnIndexOrThrow(_stmt, "groupOrderMessage")
            val _columnIndexOfIsAboveStorePayment: Int = getColumnIndexOrThrow(_stmt, "isAboveStorePayment")
            val _columnIndexOfIsOrderActuallyEligibleForDelivery: Int = getColumnIndexOrThrow(_stmt, "isOrderActuallyEligibleForDelivery")
            val _columnIndexOfIsOrderAvailable: Int = getColumnIndexOrThrow(_stmt, "isOrderAvailable")
            val _columnIndexOfIsOrderComplete: Int = getColumnIndexOrThrow(_stmt, "isOrderComplete")
            val _columnIndexOfIsOrderPotentiallyEligibleForDelivery: Int = getColumnIndexOrThrow(_stmt, "isOrderPotentiallyEligibleForDelivery")
            val _columnIndexOfLastUpdateDateTimeUtc: Int = getColumnIndexOrThrow(_stmt, "lastUpdateDateTimeUtc")
            val _columnIndexOfMeals: Int = getColumnIndexOrThrow(_stmt, "meals")
            val _columnIndexOfOnlineOrderDatabaseOrderId: Int = getColumnIndexOrThrow(_stmt, "onlineOrderDatabaseOrderId")
            val _columnIndexOfOrderDateTimeLocal: Int = getColumnIndexOrThrow(_stmt, "orderDateTimeLocal")
            val _columnIndexOfOrderDiscountAmount: Int = getColumnIndexOrThrow(_stmt, "orderDiscountAmount")
            val _columnIndexOfOrderDonationAmount: Int = getColumnIndexOrThrow(_stmt, "orderDonationAmount")
            val _columnIndexOfOrderFeeAmount: Int = getColumnIndexOrThrow(_stmt, "orderFeeAmount")
            val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
            val _columnIndexOfOrderMealsExtendedPrice: Int = getColumnIndexOrThrow(_stmt, "orderMealsExtendedPrice")
            val _columnIndexOfOrderMealsSubTotalAmount: Int = getColumnIndexOrThrow(_stmt, "orderMealsSubTotalAmount")
            val _columnIndexOfOrderMealsUnitPrice: Int = getColumnIndexOrThrow(_stmt, "orderMealsUnitPrice")
            val _columnIndexOfOrderPreDiscountSubTotalAmount: Int = getColumnIndexOrThrow(_stmt, "orderPreDiscountSubTotalAmount")
            val _columnIndexOfOrderShortCode: Int = getColumnIndexOrThrow(_stmt, "orderShortCode")
            val _columnIndexOfOrderSource: Int = getColumnIndexOrThrow(_stmt, "orderSource")
            val _columnIndexOfOrderStatus: Int = getColumnIndexOrThrow(_stmt, "orderStatus")
            val _columnIndexOfOrderSubTotalAmount: Int = getColumnIndexOrThrow(_stmt, "orderSubTotalAmount")
            val _columnIndexOfOrderTaxAmount: Int = getColumnIndexOrThrow(_stmt, "orderTaxAmount")
            val _columnIndexOfOrderTipAmount: Int = getColumnIndexOrThrow(_stmt, "orderTipAmount")
            val _columnIndexOfOrderCrewTipAmount: Int = getColumnIndexOrThrow(_stmt, "orderCrewTipAmount")
            val _columnIndexOfOrderTotalAmount: Int = getColumnIndexOrThrow(_stmt, "orderTotalAmount")
            val _columnIndexOfOrderType: Int = getColumnIndexOrThrow(_stmt, "orderType")
            val _columnIndexOfOrderTypeName: Int = getColumnIndexOrThrow(_stmt, "orderTypeName")
            val _columnIndexOfPickupDateTimeLocal: Int = getColumnIndexOrThrow(_stmt, "pickupDateTimeLocal")
            val _columnIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurantId")
            val _columnIndexOfTaxesAndFees: Int = getColumnIndexOrThrow(_stmt, "taxesAndFees")
            val _columnIndexOfTaxWasCalculated: Int = getColumnIndexOrThrow(_stmt, "taxWasCalculated")
            val _columnIndexOfPayments: Int = getColumnIndexOrThrow(_stmt, "payments")
            val _columnIndexOfNonFoodItems: Int = getColumnIndexOrThrow(_stmt, "nonFoodItems")
            val _columnIndexOfAuthorizationTransaction: Int = getColumnIndexOrThrow(_stmt, "authorizationTransaction")
            val _columnIndexOfDiscountErrorCode: Int = getColumnIndexOrThrow(_stmt, "discountErrorCode")
            val _columnIndexOfDiscountErrorContent: Int = getColumnIndexOrThrow(_stmt, "discountErrorContent")
            // Only the first row is read: step is called once, so if several rows matched, the
            // rest are ignored.
            val _result: OrderEntity?
            if (_stmt.step()) {
              // id is read as non-null text, matching its non-null String type.
              val _tmpId: String
              _tmpId = _stmt.getText(_columnIndexOfId)
              val _tmpOrder: Order
              val _tmpBagPickupLocationId: Int?
              if (_stmt.isNull(_columnIndexOfBagPickupLocationId)) {
                _tmpBagPickupLocationId = null
              } else {
                // Integer columns mapped to Int are narrowed with toInt, while
                // onlineOrderDatabaseOrderId below stays a Long.
                _tmpBagPickupLocationId = _stmt.getLong(_columnIndexOfBagPickupLocationId).toInt()
              }
              val _tmpCreatedDateTimeUtc: String?
              if (_stmt.isNull(_columnIndexOfCreatedDateTimeUtc)) {
                _tmpCreatedDateTimeUtc = null
              } else {
                _tmpCreatedDateTimeUtc = _stmt.getText(_columnIndexOfCreatedDateTimeUtc)
              }
              val _tmpCustomerFirstName: String?
              if (_stmt.isNull(_columnIndexOfCustomerFirstName)) {
                _tmpCustomerFirstName = null
              } else {
                _tmpCustomerFirstName = _stmt.getText(_columnIndexOfCustomerFirstName)
              }
              // Structured values such as delivery, taxesAndFees, vehicleInfo and
              // authorizationTransaction are stored as text and turned into objects by the
              // matching DateConverter function. That function receives null when the column is
              // NULL.
              val _tmpDelivery: Delivery?
              _tmpDelivery = DateConverter.toDelivery(if (_stmt.isNull(_columnIndexOfDelivery)) null else _stmt.getText(_columnIndexOfDelivery))
              val _tmpDeliveryFeeObtained: Boolean
              val _tmp_1: Int
              _tmp_1 = _stmt.getLong(_columnIndexOfDeliveryFeeObtained).toInt()
              _tmpDeliveryFeeObtained = _tmp_1 != 0
              // discounts is read with getText and no isNull check, as are donations, meals,
              // payments and nonFoodItems, so these columns are treated as always holding text.
              val _tmpDiscounts = DateConverter.toDiscounts(_stmt.getText(_columnIndexOfDiscounts))
              val _tmpDiscountsWereCalculated: Boolean
              val _tmp_2: Int
              _tmp_2 = _stmt.getLong(_columnIndexOfDiscountsWereCalculated).toInt()
              _tmpDiscountsWereCalculated = _tmp_2 != 0
              val _tmpDonations = DateConverter.toDonations(_stmt.getText(_columnIndexOfDonations))
              val _tmpGroupOrderId: String?
              if (_stmt.isNull(_columnIndexOfGroupOrderId)) {
                _tmpGroupOrderId = null
              } else {
                _tmpGroupOrderId = _stmt.getText(_columnIndexOfGroupOrderId)
              }
              val _tmpGroupOrderMessage: String?
              if (_stmt.isNull(_columnIndexOfGroupOrderMessage)) {
                _tmpGroupOrderMessage = null
              } else {
                _tmpGroupOrderMessage = _stmt.getText(_columnIndexOfGroupOrderMessage)
              }
              val _tmpIsAboveStorePayment: Boolean?
              val _tmp_3: Int?
              if (_stmt.isNull(_columnIndexOfIsAboveStorePayment)) {
                _tmp_3 = null
              } else {
                _tmp_3 = _stmt.getLong(_columnIndexOfIsAboveStorePayment).toInt()
              }
              // isAboveStorePayment keeps three states: NULL gives null, 0 gives false and any
              // other number, such as 1, gives true. The let block runs only when the value is
              // non-null.
              _tmpIsAboveStorePayment = _tmp_3?.let{ _tmp_3 != 0 }
              val _tmpIsOrderActuallyEligibleForDelivery: Boolean
              val _tmp_4: Int
              _tmp_4 = _stmt.getLong(_columnIndexOfIsOrderActuallyEligibleForDelivery).toInt()
              _tmpIsOrderActuallyEligibleForDelivery = _tmp_4 != 0
              val _tmpIsOrderAvailable: Boolean
              val _tmp_5: Int
              _tmp_5 = _stmt.getLong(_columnIndexOfIsOrderAvailable).toInt()
              _tmpIsOrderAvailable = _tmp_5 != 0
              val _tmpIsOrderComplete: Boolean
              val _tmp_6: Int
              _tmp_6 = _stmt.getLong(_columnIndexOfIsOrderComplete).toInt()
              _tmpIsOrderComplete = _tmp_6 != 0
              val _tmpIsOrderPotentiallyEligibleForDelivery: Boolean
              val _tmp_7: Int
              _tmp_7 = _stmt.getLong(_columnIndexOfIsOrderPotentiallyEligibleForDelivery).toInt()
              _tmpIsOrderPotentiallyEligibleForDelivery = _tmp_7 != 0
              // Dates are stored as integers and rebuilt with DateConverter.toDate. A NULL column
              // is passed as null rather than read as 0.
              val _tmpLastUpdateDateTimeUtc: Date?
              _tmpLastUpdateDateTimeUtc = DateConverter.toDate(if (_stmt.isNull(_columnIndexOfLastUpdateDateTimeUtc)) null else _stmt.getLong(_columnIndexOfLastUpdateDateTimeUtc))
              val _tmpMeals = DateConverter.toMeals(_stmt.getText(_columnIndexOfMeals))
              val _tmpOnlineOrderDatabaseOrderId: Long?
              if (_stmt.isNull(_columnIndexOfOnlineOrderDatabaseOrderId)) {
                _tmpOnlineOrderDatabaseOrderId = null
              } else {
                _tmpOnlineOrderDatabaseOrderId = _stmt.getLong(_columnIndexOfOnlineOrderDatabaseOrderId)
              }
              val _tmpOrderDateTimeLocal: Date?
              _tmpOrderDateTimeLocal = DateConverter.toDate(if (_stmt.isNull(_columnIndexOfOrderDateTimeLocal)) null else _stmt.getLong(_columnIndexOfOrderDateTimeLocal))
              // Money amounts are read with getDouble and stay null when the column is NULL, so a
              // missing amount stays distinct from 0.0.
              val _tmpOrderDiscountAmount: Double?
              if (_stmt.isNull(_columnIndexOfOrderDiscountAmount)) {
                _tmpOrderDiscountAmount = null
              } else {
                _tmpOrderDiscountAmount = _stmt.getDouble(_columnIndexOfOrderDiscountAmount)
              }
              val _tmpOrderDonationAmount: Double?
              if (_stmt.isNull(_columnIndexOfOrderDonationAmount)) {
                _tmpOrderDonationAmount = null
              } else {
                _tmpOrderDonationAmount = _stmt.getDouble(_columnIndexOfOrderDonationAmount)
              }
              val _tmpOrderFeeAmount: Double?
              if (_stmt.isNull(_columnIndexOfOrderFeeAmount)) {
                _tmpOrderFeeAmount = null
              } else {
                _tmpOrderFeeAmount = _stmt.getDouble(_columnIndexOfOrderFeeAmount)
              }
              // orderId is read without an isNull check, unlike most of the order's columns.
              val _tmpOrderId: String
              _tmpOrderId = _stmt.getText(_columnIndexOfOrderId)
              val _tmpOrderMealsExtendedPrice: Double?
              if (_stmt.isNull(_columnIndexOfOrderMealsExtendedPrice)) {
                _tmpOrderMealsExtendedPrice = null
              } else {
                _tmpOrderMealsExtendedPrice = _stmt.getDouble(_columnIndexOfOrderMealsExtendedPrice)
              }
              val _tmpOrderMealsSubTotalAmount: Double?
              if (_stmt.isNull(_columnIndexOfOrderMealsSubTotalAmount)) {
                _tmpOrderMealsSubTotalAmount = null
              } else {
                _tmpOrderMealsSubTotalAmount = _stmt.getDouble(_columnIndexOfOrderMealsSubTotalAmount)
              }
              val _tmpOrderMealsUnitPrice: Double?
              if (_stmt.isNull(_columnIndexOfOrderMealsUnitPrice)) {
                _tmpOrderMealsUnitPrice = null
              } else {
                _tmpOrderMealsUnitPrice = _stmt.getDouble(_columnIndexOfOrderMealsUnitPrice)
              }
              val _tmpOrderPreDiscountSubTotalAmount: Double?
              if (_stmt.isNull(_columnIndexOfOrderPreDiscountSubTotalAmount)) {
                _tmpOrderPreDiscountSubTotalAmount = null
              } else {
                _tmpOrderPreDiscountSubTotalAmount = _stmt.getDouble(_columnIndexOfOrderPreDiscountSubTotalAmount)
              }
              val _tmpOrderShortCode: String?
              if (_stmt.isNull(_columnIndexOfOrderShortCode)) {
                _tmpOrderShortCode = null
              } else {
                _tmpOrderShortCode = _stmt.getText(_columnIndexOfOrderShortCode)
              }
              val _tmpOrderSource: String?
              if (_stmt.isNull(_columnIndexOfOrderSource)) {
                _tmpOrderSource = null
              } else {
                _tmpOrderSource = _stmt.getText(_columnIndexOfOrderSource)
              }
              val _tmpOrderStatus: String?
              if (_stmt.isNull(_columnIndexOfOrderStatus)) {
                _tmpOrderStatus = null
              } else {
                _tmpOrderStatus = _stmt.getText(_columnIndexOfOrderStatus)
              }
              val _tmpOrderSubTotalAmount: Double?
              if (_stmt.isNull(_columnIndexOfOrderSubTotalAmount)) {
                _tmpOrderSubTotalAmount = null
              } else {
                _tmpOrderSubTotalAmount = _stmt.getDouble(_columnIndexOfOrderSubTotalAmount)
              }
              val _tmpOrderTaxAmount: Double?
              if (_stmt.isNull(_columnIndexOfOrderTaxAmount)) {
                _tmpOrderTaxAmount = null
              } else {
                _tmpOrderTaxAmount = _stmt.getDouble(_columnIndexOfOrderTaxAmount)
              }
              val _tmpOrderTipAmount: Double?
              if (_stmt.isNull(_columnIndexOfOrderTipAmount)) {
                _tmpOrderTipAmount = null
              } else {
                _tmpOrderTipAmount = _stmt.getDouble(_columnIndexOfOrderTipAmount)
              }
              val _tmpOrderCrewTipAmount: Double?
              if (_stmt.isNull(_columnIndexOfOrderCrewTipAmount)) {
                _tmpOrderCrewTipAmount = null
              } else {
                _tmpOrderCrewTipAmount = _stmt.getDouble(_columnIndexOfOrderCrewTipAmount)
              }
              val _tmpOrderTotalAmount: Double?
              if (_stmt.isNull(_columnIndexOfOrderTotalAmount)) {
                _tmpOrderTotalAmount = null
              } else {
                _tmpOrderTotalAmount = _stmt.getDouble(_columnIndexOfOrderTotalAmount)
              }
              val _tmpOrderType: Int?
              if (_stmt.isNull(_columnIndexOfOrderType)) {
                _tmpOrderType = null
              } else {
                _tmpOrderType = _stmt.getLong(_columnIndexOfOrderType).toInt()
              }
              val _tmpOrderTypeName: String?
              if (_stmt.isNull(_columnIndexOfOrderTypeName)) {
                _tmpOrderTypeName = null
              } else {
                _tmpOrderTypeName = _stmt.getText(_columnIndexOfOrderTypeName)
              }
              val _tmpPickupDateTimeLocal: Date?
              _tmpPickupDateTimeLocal = DateConverter.toDate(if (_stmt.isNull(_columnIndexOfPickupDateTimeLocal)) null else _stmt.getLong(_columnIndexOfPickupDateTimeLocal))
              val _tmpRestaurantId: Int?
              if (_stmt.isNull(_columnIndexOfRestaurantId)) {
                _tmpRestaurantId = null
              } else {
                _tmpRestaurantId = _stmt.getLong(_columnIndexOfRestaurantId).toInt()
              }
              val _tmpTaxesAndFees: TaxAndFees?
              _tmpTaxesAndFees = DateConverter.toTaxAndFees(if (_stmt.isNull(_columnIndexOfTaxesAndFees)) null else _stmt.getText(_columnIndexOfTaxesAndFees))
              val _tmpTaxWasCalculated: Boolean
              val _tmp_8: Int
              _tmp_8 = _stmt.getLong(_columnIndexOfTaxWasCalculated).toInt()
              _tmpTaxWasCalculated = _tmp_8 != 0
              val _tmpPayments = DateConverter.toPayments(_stmt.getText(_columnIndexOfPayments))
              val _tmpNonFoodItems = DateConverter.toNonFoodItems(_stmt.getText(_columnIndexOfNonFoodItems))
              val _tmpAuthorizationTransaction: AuthorizationTransaction?
              _tmpAuthorizationTransaction = DateConverter.toAuthorizationTransaction(if (_stmt.isNull(_columnIndexOfAuthorizationTransaction)) null else _stmt.getText(_columnIndexOfAuthorizationTransaction))
              val _tmpDiscountErrorCode: String?
              if (_stmt.isNull(_columnIndexOfDiscountErrorCode)) {
                _tmpDiscountErrorCode = null
              } else {
                _tmpDiscountErrorCode = _stmt.getText(_columnIndexOfDiscountErrorCode)
              }
              val _tmpDiscountErrorContent: String?
              if (_stmt.isNull(_columnIndexOfDiscountErrorContent)) {
                _tmpDiscountErrorContent = null
              } else {
                _tmpDiscountErrorContent = _stmt.getText(_columnIndexOfDiscountErrorContent)
              }
              // Order takes its values by position, so this argument list must follow the
              // constructor's parameter order exactly. Several neighbours share a type, such as
              // the run of Double amounts, and a swap among them would compile.
              _tmpOrder = Order(_tmpBagPickupLocationId,_tmpCreatedDateTimeUtc,_tmpCustomerFirstName,_tmpDelivery,_tmpDeliveryFeeObtained,_tmpDiscounts,_tmpDiscountsWereCalculated,_tmpDonations,_tmpGroupOrderId,_tmpGroupOrderMessage,_tmpIsAboveStorePayment,_tmpIsOrderActuallyEligibleForDelivery,_tmpIsOrderAvailable,_tmpIsOrderComplete,_tmpIsOrderPotentiallyEligibleForDelivery,_tmpLastUpdateDateTimeUtc,_tmpMeals,_tmpOnlineOrderDatabaseOrderId,_tmpOrderDateTimeLocal,_tmpOrderDiscountAmount,_tmpOrderDonationAmount,_tmpOrderFeeAmount,_tmpOrderId,_tmpOrderMealsExtendedPrice,_tmpOrderMealsSubTotalAmount,_tmpOrderMealsUnitPrice,_tmpOrderPreDiscountSubTotalAmount,_tmpOrderShortCode,_tmpOrderSource,_tmpOrderStatus,_tmpOrderSubTotalAmount,_tmpOrderTaxAmount,_tmpOrderTipAmount,_tmpOrderCrewTipAmount,_tmpOrderTotalAmount,_tmpOrderType,_tmpOrderTypeName,_tmpPickupDateTimeLocal,_tmpRestaurantId,_tmpTaxesAndFees,_tmpTaxWasCalculated,_tmpPayments,_tmpNonFoodItems,_tmpAuthorizationTransaction,_tmpDiscountErrorCode,_tmpDiscountErrorContent)
              // The entity's own columns are read after the Order is built. Every getter reads
              // from the current row, so the order of reads does not change the values.
              val _tmpStatus: OrderStatus?
              _tmpStatus = DateConverter.toOrderStatus(_stmt.getLong(_columnIndexOfStatus).toInt())
              val _tmpCacheDate: String?
              if (_stmt.isNull(_columnIndexOfCacheDate)) {
                _tmpCacheDate = null
              } else {
                _tmpCacheDate = _stmt.getText(_columnIndexOfCacheDate)
              }
              val _tmpCurrentUpsellMealId: String?
              if (_stmt.isNull(_columnIndexOfCurrentUpsellMealId)) {
                _tmpCurrentUpsellMealId = null
              } else {
                _tmpCurrentUpsellMealId = _stmt.getText(_columnIndexOfCurrentUpsellMealId)
              }
              val _tmpLastSeenDeliveryStatus: String?
              if (_stmt.isNull(_columnIndexOfLastSeenDeliveryStatus)) {
                _tmpLastSeenDeliveryStatus = null
              } else {
                _tmpLastSeenDeliveryStatus = _stmt.getText(_columnIndexOfLastSeenDeliveryStatus)
              }
              val _tmpPreviousDeliveryStatus: String?
              if (_stmt.isNull(_columnIndexOfPreviousDeliveryStatus)) {
                _tmpPreviousDeliveryStatus = null
              } else {
                _tmpPreviousDeliveryStatus = _stmt.getText(_columnIndexOfPreviousDeliveryStatus)
              }
              // orderRewardsStatus is read with getText and no isNull check before
              // DateConverter.toOrderStatusRewards maps it to an OrderStatusRewards.
              val _tmpOrderRewardsStatus: OrderStatusRewards?
              _tmpOrderRewardsStatus = DateConverter.toOrderStatusRewards(_stmt.getText(_columnIndexOfOrderRewardsStatus))
              val _tmpIsRated: Boolean
              val _tmp_9: Int
              _tmp_9 = _stmt.getLong(_columnIndexOfIsRated).toInt()
              _tmpIsRated = _tmp_9 != 0
              val _tmpIsNotificationShown: Boolean
              val _tmp_10: Int
              _tmp_10 = _stmt.getLong(_columnIndexOfIsNotificationShown).toInt()
              _tmpIsNotificationShown = _tmp_10 != 0
              val _tmpHasPreviewedBottomSheet: Boolean
              val _tmp_11: Int
              _tmp_11 = _stmt.getLong(_columnIndexOfHasPreviewedBottomSheet).toInt()
              _tmpHasPreviewedBottomSheet = _tmp_11 != 0
              val _tmpVehicleInfo: VehicleInfo?
              _tmpVehicleInfo = DateConverter.toVehicleInfo(if (_stmt.isNull(_columnIndexOfVehicleInfo)) null else _stmt.getText(_columnIndexOfVehicleInfo))
              val _tmpIsGroupOrderParticipant: Boolean
              val _tmp_12: Int
              _tmp_12 = _stmt.getLong(_columnIndexOfIsGroupOrderParticipant).toInt()
              _tmpIsGroupOrderParticipant = _tmp_12 != 0
              val _tmpParticipantMealIds = DateConverter.toParticipantMealIds(if (_stmt.isNull(_columnIndexOfParticipantMealIds)) null else _stmt.getText(_columnIndexOfParticipantMealIds))
              // The OrderEntity combines the row id and the nested Order with the order table's
              // own status, cache date, delivery status and flag columns.
              _result = OrderEntity(_tmpId,_tmpOrder,_tmpStatus,_tmpCacheDate,_tmpCurrentUpsellMealId,_tmpLastSeenDeliveryStatus,_tmpPreviousDeliveryStatus,_tmpOrderRewardsStatus,_tmpIsRated,_tmpIsNotificationShown,_tmpHasPreviewedBottomSheet,_tmpVehicleInfo,_tmpIsGroupOrderParticipant,_tmpParticipantMealIds)
            } else {
              // A missing row yields null instead of an error, unlike the else branch.
              _result = null
            }
            // The return inside try still triggers the finally block that closes the statement.
            return _result
          } finally {
            _stmt.close()
          }
        }
        20 -> return OrderByIdQuery(argument).invoke(receiver as androidx.sqlite.SQLiteConnection)
        // Sets hasPreviewedBottomSheet on the order whose id equals the argument.
        21 -> {
          val connection = receiver as SQLiteConnection
          val _tmp_13: SQLiteStatement = connection.prepare("UPDATE `order` SET hasPreviewedBottomSheet=? WHERE id = ?")
          try {
            var _argIndex: Int = 1
            // The flag is bound as the integer 1, which the reads in case 19 turn back into true
            // through the non-zero test.
            _tmp_13.bindLong(_argIndex, 1)
            _argIndex = 2
            // A null id binds SQL NULL, which matches no row, so the update changes nothing.
            if (argument == null) {
              _tmp_13.bindNull(_argIndex)
            } else {
              _tmp_13.bindText(_argIndex, argument)
            }
            // One step runs the UPDATE. Updating an id that does not exist is not an error.
            _tmp_13.step()
          } finally {
            _tmp_13.close()
          }
        }
        // Sets isRated on the order whose id equals the argument, with the same binding and null
        // behaviour as case 21.
        22 -> {
          val connection = receiver as SQLiteConnection
          val _tmp_14: SQLiteStatement = connection.prepare("UPDATE `order` SET isRated=? WHERE id = ?")
          try {
            var _argIndex: Int = 1
            _tmp_14.bindLong(_argIndex, 1)
            _argIndex = 2
            if (argument == null) {
              _tmp_14.bindNull(_argIndex)
            } else {
              _tmp_14.bindText(_argIndex, argument)
            }
            _tmp_14.step()
          } finally {
            _tmp_14.close()
          }
        }
        // Returns a copy of FavoriteOrderState with favoriteName replaced by the argument's string
        // form. No other field changes.
        23 -> {
          return (receiver as FavoriteOrderState).copy(favoriteName = argument.toString())
        }
        // Marks the argument as a key in favoriteAnimationMap with the value true. If the key is
        // already present, its value is replaced and the map keeps the same size. A null argument
        // throws at the !!.
        24 -> {
          val state = receiver as OrderHistoryState
          // The entry is added to a copy of the map, so the old state keeps its own map and the
          // new state compares as changed.
          return state.copy(favoriteAnimationMap = state.favoriteAnimationMap.toMutableMap().apply { this.put(argument!!, true) })
        }
        // Drops the argument's key from favoriteAnimationMap. Removing a key that is absent leaves
        // the copied map with the same entries as before.
        25 -> {
          val state = receiver as OrderHistoryState
          // As in case 24, the entry is removed from a copy, so the previous state keeps it.
          return state.copy(favoriteAnimationMap = state.favoriteAnimationMap.toMutableMap().apply { this.remove(argument!!) })
        }
        // OrderWrapperByIdQuery: the order_wrapper row of one order id.
        26 -> return OrderWrapperByIdQuery(argument!!).invoke(receiver as androidx.sqlite.SQLiteConnection)
        // Reads long_value from the Preference row whose key equals the argument and returns it as
        // a nullable Long. This is a different table from the preferences table used by case 28
        // and the else branch.
        27 -> {
          val connection = receiver as SQLiteConnection
          // Backticks quote the column name key, which is also an SQLite keyword.
          val _sql: String = "SELECT long_value FROM Preference where `key`=?"
          val _stmt: SQLiteStatement = connection.prepare(_sql)
          try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, argument!!)
            // Both a missing row and a row whose long_value is NULL give null, so the caller
            // cannot tell them apart.
            val _result: Long?
            if (_stmt.step()) {
              val _tmp: Long?
              if (_stmt.isNull(0)) {
                _tmp = null
              } else {
                // Only one column is selected, so it sits at index 0 and no name lookup is needed.
                _tmp = _stmt.getLong(0)
              }
              _result = _tmp
            } else {
              _result = null
            }
            return _result
          } finally {
            _stmt.close()
          }
        }
        // Deletes the preferences row whose _id equals the argument. When nothing matches, nothing
        // is deleted.
        28 -> {
          val connection = receiver as SQLiteConnection
          val _tmp_15: SQLiteStatement = connection.prepare("DELETE FROM preferences WHERE (`_id` == ?)")
          try {
            var _argIndex: Int = 1
            _tmp_15.bindText(_argIndex, argument!!)
            _tmp_15.step()
          } finally {
            _tmp_15.close()
          }
        }
        else -> {
          // Reached for every caseIndex outside 0 to 28. Reads the preferences row with the given
          // _id into a PreferenceData, and this branch requires that row to exist.
          val connection = receiver as SQLiteConnection
          val _sql: String = "SELECT * FROM preferences WHERE (`_id` == ?)"
          val _stmt: SQLiteStatement = connection.prepare(_sql)
          try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, argument!!)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
            val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
            val _result: PreferenceData
            // step is called once, so only the first matching row is used.
            if (_stmt.step()) {
              val _tmpId: String
              // _id is read without an isNull check; the row was found by comparing _id with the
              // bound argument, so it holds that value.
              _tmpId = _stmt.getText(_columnIndexOfId)
              // value may be NULL and is then passed to PreferenceData as null.
              val _tmpValue: String?
              if (_stmt.isNull(_columnIndexOfValue)) {
                _tmpValue = null
              } else {
                _tmpValue = _stmt.getText(_columnIndexOfValue)
              }
              _result = PreferenceData(_tmpId,_tmpValue)
            } else {
              // An absent row makes error throw an IllegalStateException. The finally block still
              // closes the statement before the exception leaves invoke.
              error("The query result was empty, but expected a single row to return a NON-NULL object of type '${"com.urbanairship.PreferenceData"}'.")
            }
            return _result
          } finally {
            _stmt.close()
          }
        }
      }
      // Cases that only set semantics, navigate or write to the database end here and return Unit,
      // since Function1<Any?, Any?> must return a value.
      return Unit
    }
  }
