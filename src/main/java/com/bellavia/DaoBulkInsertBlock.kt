/*
 * A single Function1 whose kind is fixed at construction and picks one of thirty behaviours (kinds
 * 0 to 28, plus the else branch). Each branch casts first, second and the invocation argument to
 * the types it expects. Nine branches write to a SQLiteConnection passed in as the argument: eight
 * hand second to a DAO's insertAdapter, and one runs an UPDATE on the order table. Other branches
 * place a child inside a Compose PlacementScope, copy UI state objects with new values, build
 * display strings, or drive navigation and Recomposer shutdown. Callers must pair each kind with
 * its matching first and second types, because a mismatch fails with an exception only when invoke
 * runs, not at construction.
 */
package com.bellavia

import androidx.compose.ui.unit.Density
import androidx.compose.ui.layout.Placeable.PlacementScope
import com.bellavia.LoadStatus as ErrorType2
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import android.content.Context
import android.os.Build
import android.view.SurfaceView

import androidx.compose.runtime.Recomposer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.work.impl.model.Preference

import com.bellavia.data.database.entity.OneTimeAddressEntity
import com.bellavia.data.database.entity.RemoteKey
import com.bellavia.data.database.entity.ViewedNotificationEntity
import com.bellavia.data.enums.OrderStatusRewards
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.rewardsexchange.GroupCampaign
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryUiState
import com.bellavia.ordering.ui.fragment.orderstatus.OrderStatusFragment
import com.urbanairship.PreferenceData

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.concurrent.CancellationException
import androidx.navigation.NavBackStackEntry
import androidx.sqlite.SQLiteConnection
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.launch
import androidx.navigation.NavController
import kotlinx.coroutines.Dispatchers
import com.bellavia.NavigationBuilder as NavigationScope
import androidx.compose.runtime.MutableState as MutableStateRef
import com.bellavia.NavigationHelper as NavigationExtensions
import com.bellavia.PersonalAndPreferencesState as ProfileState
import androidx.compose.ui.unit.Dp as DpValue

// Shared function object: kind selects the behaviour and how the two captured values are used.
class DaoBulkInsertBlock(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * The parameter order differs from the primary constructor, with kind last. The leading
     * parameter is discarded, so both constructors build the same object.
     */
    constructor(ignored: Any?, first: Any?, second: Any?, kind: Int) : this(kind, first, second)

    /**
     * The return value depends on the branch. Side-effect-only kinds return Unit; the others
     * return a new object such as a binding, back stack entry, copied state or string. Kind 2 can
     * also return null.
     */
    override fun invoke(o: Any?): Any? {
        // Any kind outside 0..28, including a negative one, takes the else branch.
        return when (kind) {
            0 -> {
                first as MutableStateRef
                second as ComposeNavigator
                // Returns a new ComposeBinding of kind 7 over the same two captured values; o is
                // ignored.
                ComposeBinding(7, first, second)
            }
            1 -> {
                first as NavController
                second as LifecycleOwner
                // The lifecycle owner is set on the controller as a side effect, then a fresh
                // ComposeBinding2(2) is returned.
                first.setLifecycleOwner(second)
                ComposeBinding2(2)
            }
            2 -> {
                first as ComposeBuilderLambda
                second as NavBackStackEntryFilter
                val entry = o as NavBackStackEntry
                val argumentsHolder = entry.argumentsHolder
                // An entry without a destination yields null at once, before first.navigate is
                // consulted.
                val destination = entry.destination ?: return null

                val target = first.navigate(destination, argumentsHolder.arguments(), second)
                // There are three outcomes. If navigate returns null, the result is null. If it
                // returns the same destination, the original entry object is kept. For a different
                // destination, a new back stack entry is created from the navigator state, using
                // the original arguments plus the target's defaults.
                when {
                    target == null -> null
                    target == destination -> entry
                    else -> first.navigatorState().createBackStackEntry(target, target.addInDefaultArgs(argumentsHolder.arguments()))
                }
            }
            3 -> {
                first as FlowStateHolder
                second as EmitContinuation25
                val event = o as PointerState
                // first is cancelled with a null cause before the PointerState is handed to
                // second's emit.
                first.cancel(null)
                (second as EmitContinuationImpl).emit(event)
                Unit
            }
            4 -> {
                first as ViewedNotificationDao
                second as ViewedNotificationEntity
                val connection = o as SQLiteConnection
                // Inserts one entity through the DAO's insertAdapter on the caller's connection.
                // The caller owns that connection and any transaction around it.
                first.insertAdapter.insert(connection, second)
                Unit
            }
            5 -> {
                first as ComposeLayoutState
                second as ScrollOffsetState
                val scope = o as PlacementScope
                // rtlAware selects placeRelative, which mirrors the x position under a
                // right-to-left layout; otherwise plain place is used with zIndex 0. Both paths
                // round x and y to pixels through the scope.
                if (first.rtlAware)
                    PlacementScope.placeRelative(scope, second, scope.roundToPx(first.x), scope.roundToPx(first.y))
                else
                    scope.place(second, scope.roundToPx(first.x), scope.roundToPx(first.y), 0f)
                Unit
            }
            6 -> {
                first as OffsetPxModifierNode
                second as ScrollOffsetState
                val scope = o as PlacementScope
                // The offset function is evaluated in the placement scope. It yields a packed
                // value with x in the upper 32 bits and y in the lower 32.
                val packedOffset = (first.offset.invoke(scope) as LongMath).packedValue
                val i = (packedOffset shr 32).toInt()
                // For example, packed 0x0000000A00000014 gives i = 10 and i2 = 20. The mask keeps
                // only the low word, and toInt restores a negative y from its two's-complement
                // bits.
                val i2 = (packedOffset and 4294967295L).toInt()

                // Unlike kind 5, both paths place second with a graphics layer. rtlAware again
                // selects the mirrored variant.
                if (first.rtlAware)
                    PlacementScope.placeRelativeWithLayer(scope, second, i, i2)
                else
                    PlacementScope.placeWithLayer(scope, second, i, i2, null, 12)
                Unit
            }
            7 -> {
                first as UserAddressDao
                second as OneTimeAddressEntity
                val connection = o as SQLiteConnection
                // The same single-row insert as kind 4, for a OneTimeAddressEntity through
                // UserAddressDao.
                first.insertAdapter.insert(connection, second)
                Unit
            }
            8 -> {
                first as OrderStatusRewards
                second as String?
                val connection = o as SQLiteConnection

                // Writes the enum's name into orderRewardsStatus on the row whose id equals
                // second. A null second binds SQL NULL, and "id = NULL" is never true in SQL, so
                // no row changes in that case.
                val statement = connection.prepare("UPDATE `order` SET orderRewardsStatus=? WHERE id = ?")
                try {
                    // Bind indexes start at 1 and follow the two placeholders in order: status
                    // first, then id.
                    statement.bindText(1, first.name)
                    if (second == null) statement.bindNull(2) else statement.bindText(2, second)
                    statement.step()
                } finally {
                    // The finally block releases the prepared statement on every path, including
                    // when a bind or step throws.
                    statement.close()
                }
                Unit
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val orders = first as List<Order>
                second as ErrorType2
                val state = o as OrderHistoryUiState
                // Replaces the orders list in the history state, then applies the LoadStatus to
                // that copy through withError.
                state.copy(orders = orders).withError(second)
            }
            10 -> {
                first as OrderStatusFragment
                second as Order
                val it = o as Boolean

                // A true argument leads to either scheduling or a permission dialog. A false
                // argument only stores has_dismissed_notification_prompt as true.
                if (it) {
                    val vm = first.viewModel
                    // Below API 34, usesAlarmPath is always true. From 34 up, it reads the stored
                    // request_alarm_permission_api_34_plus flag, which defaults to false when
                    // absent. For example, API 33 schedules directly, while API 34 with no stored
                    // flag goes to the dialog.
                    val usesAlarmPath = if (Build.VERSION.SDK_INT >= 34)
                        vm.preferences.sharedPreferences.getBoolean("request_alarm_permission_api_34_plus", false)
                    else
                        true

                    if (usesAlarmPath) {
                        // Schedules for the order's id and pickup time, with false as the final
                        // argument.
                        FeedbackAlarmHelper.scheduleAlarm(
                            first.context,
                            second.orderId,
                            second.pickupTime,
                            false
                        )
                    } else {
                        val vm2 = first.viewModel
                        if (Build.VERSION.SDK_INT >= 34) {
                            // Posts a dialog that cannot be cancelled. Only the positive button is
                            // given an action: ComposeLayoutFunction(vm2, 0).
                            vm2.dialogEvents.post(
                                DialogState(
                                    title = StringResourceHolder(R.string.notifications_request_alarm_title),
                                    message = StringResourceHolder(R.string.notifications_request_alarm_message),
                                    positiveButton = StringResourceHolder(R.string.allow),
                                    positiveAction = ComposeLayoutFunction(vm2, 0),
                                    negativeButton = StringResourceHolder(R.string.dont_allow),
                                    isCancelable = false
                                )
                            )
                        }
                    }
                } else {
                    first.viewModel.preferences.putBoolean("has_dismissed_notification_prompt", true)
                }
                Unit
            }
            11 -> {
                first as EntityListDao
                second as ArrayList<*>
                val connection = o as SQLiteConnection
                // This is the bulk form: the whole ArrayList goes to insertAll in one call on the
                // same connection. Kinds 14 and 25 follow the same pattern for their DAOs.
                first.insertAdapter.insertAll(connection, second)
                Unit
            }
            12 -> {
                first as DpOffsetModifierNode
                second as ScrollOffsetState
                val scope = o as PlacementScope
                // Uses the same placement rule as kind 5, applied to a DpOffsetModifierNode's x
                // and y.
                if (first.rtlAware)
                    PlacementScope.placeRelative(scope, second, scope.roundToPx(first.x), scope.roundToPx(first.y))
                else
                    scope.place(second, scope.roundToPx(first.x), scope.roundToPx(first.y), 0f)
                Unit
            }
            13 -> {
                first as MutableValueState
                second as ArrayList<*>
                val scope = o as PlacementScope

                // ActionLambda2 of kind 4 wraps the list second and is run against the scope.
                val action = ActionLambda2(4, second)
                // The flag is true only around the action call and is reset right after it.
                scope.motionFramePlacement = true
                action.invoke(scope)
                scope.motionFramePlacement = false
                first.value
                Unit
            }
            14 -> {
                first as PaymentCardDao
                second as ArrayList<*>
                val connection = o as SQLiteConnection
                first.insertAdapter.insertAll(connection, second)
                Unit
            }
            15 -> {
                first as Profile
                second as Country
                val profileState = o as ProfileState
                val birthday = first.birthday
                // Both formats use the Country's locale. Input is yyyy-MM-dd, and output drops the
                // year, so 1990-07-04 becomes 07 / 04.
                val inputFormat = SimpleDateFormat("yyyy-MM-dd", second.locale())
                val outputFormat = SimpleDateFormat("MM / dd", second.locale())
                // A null birthday is parsed as an empty string, which throws a ParseException.
                // runCatching turns any parse failure into null, so the subtitle stays empty.
                val date = runCatching { inputFormat.parse(birthday ?: "") }.getOrNull()

                var subtitle = ""
                date?.let { subtitle = outputFormat.format(it) }
                profileState.copy(birthday = subtitle)
            }
            16 -> {
                first as CoroutineScope2
                second as MutableValueState
                val view = o as SurfaceView

                // Only at API level exactly 34, and only when Build.FINGERPRINT does not match
                // robolectric, is the surface sync launched. Every other level does nothing.
                if (Build.VERSION.SDK_INT == 34 && !TextMatching.contains(
                        Build.FINGERPRINT,
                        "robolectric",
                        true
                    )
                ) {
                    val defaultDispatcher = Dispatchers.Default
                    // Starts SurfaceSyncLambda with the view and second in first's scope, on
                    // Dispatchers.Main.
                    first.launch(Dispatchers.Main, block = SurfaceSyncLambda(view, second, null))
                }
                Unit
            }
            17 -> {
                first as BackDispatcherPair
                second as PlacementStateLike
                // Registers second with first, then returns ComposeBinding(9, first, second) over
                // the same pair.
                first.register(second)

                ComposeBinding(9, first, second)
            }
            18 -> {
                first as NavigationDao
                second as Preference
                val connection = o as SQLiteConnection
                // A single-row insert like kind 4, here for a Preference; kind 19 does the same
                // for PreferenceData.
                first.insertAdapter.insert(connection, second)
                Unit
            }
            19 -> {
                first as PreferenceDao
                second as PreferenceData
                val connection = o as SQLiteConnection
                first.insertAdapter.insert(connection, second)
                Unit
            }
            20 -> {
                first as GroupCampaign
                second as RewardsExtra
                val navScope = o as NavigationScope
                // Applies the options built by ActionLambda3(5, campaign, extra) to the navigation
                // builder o.
                NavigationExtensions.applyOptions(navScope, ActionLambda3(5, first, second))
                Unit
            }
            21 -> {
                first as RecomposeScope
                second as LayoutState2?
                val anchor = Recomposer.z

                (first as FrameSink2).record(o)
                second?.add(o)
                Unit
            }
            22 -> {
                first as Recomposer
                second as Throwable?
                val it = o as Throwable?

                synchronized(first.c) {
                    // The outer cause wins; a non-cancellation completion cause is attached as suppressed
                    val throwable = second?.apply {
                        // If second is null, the stored throwable is null whatever o holds. For
                        // example, if second is an IllegalStateException and o is an IOException,
                        // the IOException is added to it as suppressed; if o is a
                        // CancellationException, nothing is attached.
                        if (it != null && it !is CancellationException) {
                            addSuppressed(it)
                        }
                    }
                    first.e = throwable

                    first.u.j(Recomposer.State.ShutDown)
                }
                Unit
            }
            23 -> {
                first as RemoteKeyDao
                second as RemoteKey
                val connection = o as SQLiteConnection
                first.insertAdapter.insert(connection, second)
                Unit
            }
            24 -> {
                // A null country suppresses the price part of the label.
                first as Country?
                second as Context
                val contentItem = o as MealContentItem

                var tail = ""
                var baseTitle = contentItem.mealItemName

                val qty = contentItem.quantity
                var customization = contentItem.secondaryCustomization ?: ""
                val unitPrice = contentItem.unitPrice

                // With no secondary customization, the quantity stands in for it only when above
                // 1: quantity 3 gives "3", and quantity 1 gives an empty string.
                if (customization.isEmpty()) {
                    customization = if (qty > 1) "$qty" else ""
                }

                // Append the formatted price when a country is known and the price is positive
                if (first != null && unitPrice > 0.0) {
                    tail += " (" + NumberExtensions.formatPrice(unitPrice, first) + ")"
                }

                // For example, Pizza with quantity 2 and a positive price under a known country
                // gives Pizza (2) followed by the formatted price in parentheses. Quantity 1 with
                // no price gives just Pizza.
                var combinedString = when {
                    customization.isNotEmpty() -> "$baseTitle ($customization)$tail"
                    else -> "$baseTitle$tail"
                }

                contentItem.primaryCustomization?.let {
                    // A primary customization prefixes its localized label and a space. If concat
                    // returns null, the combined string is kept as it is.
                    var primaryModString = second.getString(CustomizationLabels.labelRes(it))
                    primaryModString = StringUtils2.concat(primaryModString, " ", combinedString)
                        ?: return@let
                    combinedString = primaryModString
                }

                combinedString
            }
            25 -> {
                first as RewardsDao
                second as ArrayList<*>
                val connection = o as SQLiteConnection
                first.insertAdapter.insertAll(connection, second)
                Unit
            }
            26 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = first as Function1<Any?, Any?>
                second as Density
                val it = o as LayoutCoordinates
                // Takes the height of the size and converts it from pixels to dp.
                val f = second.toDp(it.size.height)
                // The height reaches the callback wrapped as a Dp value, and the branch itself
                // returns Unit.
                callback.invoke(DpValue(f))
                Unit
            }
            27 -> {
                first as RewardsExchangeOffers?
                second as RewardsExchangeViewModel2
                val state = o as OfferSearchState
                // A null offer sets the state's offer to null. Otherwise the offer is wrapped in
                // an OffersState with false and an OfferActionLambda(second, 5).
                val offer = if (first != null) {
                    OffersState(
                        first,
                        false,
                        OfferActionLambda(second, 5)
                    )
                } else null

                // When the state's current favoriteOffer has the same offerId, the new offer is
                // copied through withFavorite with true. Otherwise it is used as built.
                val updatedOffer = offer?.let { o ->
                    if (state.favoriteOffer?.rewardsExchangeOffers?.offerId == o.rewardsExchangeOffers.offerId)
                        o.copy(
                            rewardsExchangeOffers = RewardsExchangeOffers.withFavorite(o.rewardsExchangeOffers, true)
                        )
                    else
                        o
                }

                state.copy(rewardsExchangeOffers = updatedOffer)
            }
            28 -> {
                second as PairConsumer
                // A null first skips the call entirely. Otherwise second receives first and o as
                // its two arguments.
                if (first != null) {
                    second.invoke(first, o)
                }
                Unit
            }
            else -> {
                // Reached by kind 29 and any other unmatched value. It stores ClampedDifference of
                // the captured InsetsSource and the one passed in into first's state.
                first as DelegatingIntrinsicsPolicy
                second as InsetsSource
                val current = o as InsetsSource
                (first.state as SnapshotMutableValue).setValue(ClampedDifference(second, current))
                Unit
            }
        }
    }
}
