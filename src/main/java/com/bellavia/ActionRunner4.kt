/*
 * Packs many small deferred actions into one Function0 class: a caller stores an integer kind and
 * two untyped inputs, and invoke later casts those inputs to the types that kind expects and runs
 * the matching branch. Some branches only forward a value to a callback, some change shared state
 * such as a listener registry, a Compose state or a Ref, and others return a result such as a
 * string, route, Boolean or annotated text. Branches run only for their side effects return Unit.
 * Each kind must be paired with inputs of exactly the cast types, or invoke throws
 * ClassCastException.
 */
package com.bellavia

import androidx.compose.runtime.State as ValueState
import androidx.compose.runtime.State as ObservableValue
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.SlotTable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.AnnotatedString
import com.bellavia.data.network.model.chipotleuhub.CampusChallengeItem
import com.bellavia.data.network.model.order.order.Discount
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.data.network.model.rewardsexchange.Badge
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.extras.details.achievement.AchievementDetailsFragment
import com.bellavia.ordering.ui.fragment.extras.history.AchievementHistoryFragment
import com.bellavia.ordering.ui.view.ChipotleDateEditText
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope as TaskScope

/**
 * Deferred action; [kind] selects which action runs on [invoke], using [first] and [second] as its inputs.
 */
class ActionRunner4(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function0<Any?> {

    /**
     * Creates kind 25 with the arguments swapped, so the callback is stored in first and the
     * fragment in second, matching the casts in that branch.
     */
    constructor(pagerFragment: PagerFragment, function1: Function1<*, *>) : this(25, function1, pagerFragment)

    /**
     * The casts are unchecked because first and second are stored as Any? and several branches
     * narrow them to generic function types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Kinds 0 to 28 are matched explicitly; any other value, negatives included, falls through
        // to the event-dispatch branch at the end.
        return when (kind) {
            // Wraps the held offer's id in a RewardOfferItem for the callback; kind 1 does the
            // same with an AccountRewardOfferItem's offerId.
            0 -> {
                val callback = first as Function1<Any?, Any?>
                val id = (second as OfferHolder).offer.id
                callback.invoke(RewardOfferItem(id))
                Unit
            }
            1 -> {
                val callback = first as Function1<Any?, Any?>
                val offerId = (second as AccountRewardOfferItem).offerId
                callback.invoke(RewardOfferItem(offerId))
                Unit
            }
            2 -> {
                val achievementDetailsFragment = first as AchievementDetailsFragment
                val achievement = second as Achievement?
                val string = achievementDetailsFragment.requireContext().resources.getString(R.string.extras_share_title)
                val imageUrl = achievement?.imageUrl
                // Without an image URL the share intent is built from text alone and posted
                // straight to the view model's share events; a null achievement or a missing share
                // text gives an empty message. With a URL, the share is handed to a CallbackAction
                // that is attached as a listener on the image request, so it depends on that load.
                if (imageUrl == null) {
                    val viewModel = achievementDetailsFragment.viewModel
                    val shareText = achievement?.shareText
                    val message = shareText ?: ""
                    val shareEvents = viewModel.shareEvents
                    val intentCreateChooser = Intent.createChooser(ComposeModifiers.buildShareIntent(string, message, null), null)
                    shareEvents.post(intentCreateChooser)
                } else {
                    val context: Context = achievementDetailsFragment.requireContext()
                    val callback = CallbackAction(achievementDetailsFragment, string, achievement, 2)
                    val request = com.bumptech.glide.a.b(context).c(context).c(imageUrl)
                        .withListener(ImageLoadListener(context, callback))
                    val target = ImageFutureTarget()
                    request.loadInto(target, target, request, ImageExecutors.direct)
                }
                Unit
            }
            3 -> {
                // Navigates to the achievement that the tapped badge belongs to, through the
                // history screen's view model.
                val achievementHistoryFragment = first as AchievementHistoryFragment
                val badge = second as Badge
                val viewModel = achievementHistoryFragment.viewModel
                val achievement = badge.achievement
                NavigationDispatcher.dispatch(viewModel, AchievementRoute(0, achievement))
                Unit
            }
            4 -> {
                val function1 = first as Function1<Any?, Any?>
                val achievement2 = second as Achievement
                function1.invoke(di5(achievement2))
                Unit
            }
            // Evaluates the supplier immediately and stores its result in the Ref, so any code
            // holding the same Ref sees the value once invoke returns.
            5 -> {
                (first as Ref.ObjectRef<Any?>).element = (second as Function0<*>).invoke()
                Unit
            }
            6 -> {
                (first as ResultCallback).onResult(second)
                Unit
            }
            7 -> {
                (first as Function1<Any?, Any?>).invoke(ValueMappers.map((second as ValueItem).raw))
                Unit
            }
            // Only replaces the holder's action with the given lambda; nothing is run here.
            8 -> {
                (first as ActionHolder).action = second as () -> Unit
                Unit
            }
            9 -> {
                // Recomputes the outline from the node's shape, the draw scope's layout direction
                // and the scope itself, replacing any earlier outline.
                val node = first as ShapeDrawNode
                val drawScope = second as NodeDrawScope
                node.outline = node.shape.a(drawScope.canvasScope.a(), drawScope.layoutDirection, drawScope)
                Unit
            }
            10 -> {
                (first as Function1<Any?, Any?>).invoke((second as SelectableOption).value)
                Unit
            }
            11 -> {
                val function12 = first as Function1<Any?, Any?>
                // A discount without a code is sent as an empty string, so the callback never
                // receives null.
                val str4 = (second as Discount).code
                function12.invoke(str4 ?: "")
                Unit
            }
            12 -> {
                val registration = first as ListenerRegistration
                val listener = second as StateListener
                val registry: ListenerRegistry = registration.registry
                // The removal and the empty check happen under one lock, and the registry is
                // stopped only when this removal emptied it; removing an unknown listener, or
                // leaving others registered, keeps it running.
                synchronized(registry.lock) {
                    if (registry.listeners.remove(listener) && registry.listeners.isEmpty()) {
                        registry.stop()
                    }
                }
                Unit
            }
            13 -> {
                val selectionState = first as SelectionState
                val valueState = second as ValueState<*>
                // The state's current value must be a SelectionState, and it is written only when
                // the range or the content differs, so an unchanged selection causes no state
                // write.
                if (!RangeValue.isEqual(selectionState.range, (valueState.value as SelectionState).range) ||
                    selectionState.content != (valueState.value as SelectionState).content
                ) {
                    valueState.value = selectionState
                }
                Unit
            }
            14 -> {
                // Runs every registered transform, in list order, on a builder seeded with the
                // current text, stores the result back in the state and returns it; with no
                // transforms the stored text is kept as is. A null state, or a null result,
                // returns the incoming string unchanged. Example: with two transforms, both act on
                // the same scope one after the other, and scope.result becomes the new text.
                val textTransformState = first as TextTransformState?
                var annotatedString = second as AnnotatedString?
                if (textTransformState != null) {
                    val snapshotStateList: SnapshotStateList<*> = textTransformState.transforms
                    val transformed: AnnotatedString?
                    if (snapshotStateList.isEmpty()) {
                        transformed = textTransformState.text
                    } else {
                        val scope = TextBuilderScope(textTransformState.text)
                        val size = snapshotStateList.size
                        for (i in 0 until size) {
                            (snapshotStateList[i] as Function1<Any?, Any?>).invoke(scope)
                        }
                        transformed = scope.result
                    }
                    textTransformState.text = transformed
                    if (transformed != null) {
                        annotatedString = transformed
                    }
                }
                annotatedString
            }
            15 -> {
                (first as TaskScope).launch(block = RefreshBlock(second as RefreshTarget, null, 0))
                true
            }
            // Builds a route from the two strings, in order, with the flag fixed at false.
            16 -> RouteBuilder.fromArgs(PageArgs(0, first as String, second as String, false))
            17 -> {
                val workManager = first as WorkManagerHandle
                val uuid = second as UUID
                val database = workManager.database
                // Runs RunnableAction kind 15 for this id inside one database transaction, then
                // schedules through the configured schedulers, so scheduling starts only after the
                // transaction call has returned.
                database.runInTransaction(RunnableAction(15, workManager, uuid))
                JobScheduling.schedule(workManager.configuration, workManager.database, workManager.schedulers)
                Unit
            }
            // Kinds 18, 19, 26 and 27 only build log message strings from their inputs.
            18 -> "Updating channel " + (first as String) + " with payload: " + (second as ChannelPayload)
            19 -> "Bulk updating channel (" + (first as String) + ") with payload: " + (second as PayloadMap)
            20 -> {
                val checkoutHost = first as CheckoutHost
                var str5 = second as String?
                val order: Order? = (checkoutHost.checkoutState.d() as CheckoutUiState).orderState.order
                // The title is the current order's display name when there is one, otherwise the
                // passed title, otherwise an empty string. Example: no order name and a title of
                // "Cart" gives "Cart".
                val str6 = order?.displayName
                if (str6 != null) {
                    str5 = str6
                } else if (str5 == null) {
                    str5 = ""
                }
                val type = ToolbarType.TRANSPARENT_CLOSE
                // The returned arguments open the screen with a transparent close toolbar and mark
                // it as reached from checkout.
                ToolbarArgs(type, str5, "arg_from_checkout")
            }
            21 -> {
                val chipotleDateEditText: View = first as ChipotleDateEditText
                val datePickerLauncher = second as DatePickerLauncher
                // Focus is cleared before the picker opens, so the field is not left focused while
                // the picker is shown.
                chipotleDateEditText.clearFocus()
                datePickerLauncher.open()
                Unit
            }
            22 -> {
                // Returns true when the second value is positive or the first is above 400; both
                // states must hold numbers. Example: first 401 and second 0 give true, first 400
                // and second 0 give false.
                val intValue = ((first as ObservableValue<*>).value as Number).toInt()
                ((second as ObservableValue<*>).value as Number).toInt() > 0 || intValue > 400
            }
            23 -> {
                val campusHubViewModel = first as CampusHubViewModel
                val campusChallengeItem = second as CampusChallengeItem
                val points: Long? = ((campusHubViewModel.uiState.source as StateSource).value as CampusHubState).pointsBalance
                // A missing points balance is passed to the challenge arguments as 0.
                val l = points ?: 0L
                RouteBuilder.fromChallenge(ChallengeArgs(campusChallengeItem.challengeId, campusChallengeItem.category.key, l))
            }
            24 -> {
                val inspector = first as CompositionInspector
                val obj2 = second
                val composerImpl: ComposerImpl = inspector.composer
                val slotTable: SlotTable = composerImpl.c
                val reader = slotTable.h()
                var location: SlotLocation? = null
                // Look for the group, and the slot within it, that holds the value.
                try {
                    // Scans groups in order and stops at the first match, checking a group's node
                    // before its slots; a value matches when it is the target itself or a
                    // CompositionValueHolder wrapping it, compared by identity.
                    var i3 = 0
                    search@ while (i3 < slotTable.b) {
                        if (reader.isNode(i3)) {
                            val objN = reader.node(i3)
                            if (objN === obj2 || (objN as? CompositionValueHolder)?.value === obj2) {
                                // A null slot index marks a match on the group's node rather than
                                // on one of its slots.
                                location = SlotLocation(i3, null)
                                break@search
                            }
                        }
                        val groups = reader.groups
                        val start = androidx.compose.runtime.b(groups, i3)
                        val i4 = i3 + 1
                        // The slot count is the value at offset 4 of the next group's five-int
                        // record minus this group's start, or the total slot size minus start for
                        // the last group. Example: start 10 and a next value of 14 give 4 slots to
                        // check.
                        val count = (if (i4 < reader.groupsSize) groups[i4 * 5 + 4] else reader.slotsSize) - start
                        for (i6 in 0 until count) {
                            val objH = reader.slotAt(i3, i6)
                            if (objH === obj2 || (objH as? CompositionValueHolder)?.value === obj2) {
                                location = SlotLocation(i3, i6)
                                break@search
                            }
                        }
                        i3 = i4
                    }
                } finally {
                    // The reader is closed even when the scan throws.
                    reader.close()
                }
                val list: List<*>
                // With a match, a second reader collects the path to that group and slot, and the
                // list from composerImpl.m0() is appended after it; with no match the result is
                // empty.
                if (location != null) {
                    val i7 = location.group
                    val i8 = location.slot
                    val reader2 = slotTable.h()
                    val path: ArrayList<*>
                    try {
                        path = SlotPathBuilder.collect(reader2, i7, i8)
                    } finally {
                        reader2.close()
                    }
                    list = path + composerImpl.m0()
                } else {
                    list = emptyList<Any?>()
                }
                ItemCollection(list)
            }
            25 -> {
                val pagerFragment = second as PagerFragment
                val function13 = first as Function1<Any?, Any?>
                // In selection mode the selected index is reported, otherwise the selected id; a
                // null value in the active mode sends nothing.
                if (pagerFragment.isSelection) {
                    val num: Number? = pagerFragment.selectedIndex
                    if (num != null) {
                        val intValue = num.toInt()
                        function13.invoke(IndexSelected(intValue))
                    }
                } else {
                    val l: Number? = pagerFragment.selectedId
                    if (l != null) {
                        val longValue = l.toLong()
                        function13.invoke(IdSelected(longValue))
                    }
                }
                Unit
            }
            26 -> {
                val channelDescriptor = first as ChannelDescriptor
                val registrationResult = second as RegistrationResult
                "Registering channel " + channelDescriptor + " result: " + registrationResult
            }
            27 -> {
                val channelDescriptor2 = first as ChannelDescriptor
                val registrationRequest = second as RegistrationRequest
                "Registering channel " + channelDescriptor2 + " request: " + registrationRequest
            }
            28 -> {
                // Evaluates the coordinates supplier now, asks the source for that position,
                // rounds it and wraps the packed result.
                val l = OffsetMath.round((first as PositionSource).positionOf((second as Function0<*>).invoke() as LayoutCoordinates))
                PackedOffset(l)
            }
            else -> {
                // Every kind not matched above passes its event to the dispatcher's handler.
                val eventDispatcher = first as EventDispatcher
                val dispatchEvent = second as DispatchEvent
                eventDispatcher.handler.invoke(dispatchEvent)
                Unit
            }
        }
    }
}
