/*
 * A single Function1 that runs one of ten numbered behaviours, or a fallback for any other
 * caseIndex, on its argument and four captured values. Each case casts valueB to valueE and the
 * argument to the types it expects, so a caseIndex paired with the wrong values fails with a
 * ClassCastException. Cases 0, 1, 3 and the fallback add rows to a LazyListScope for account,
 * offers, extras and order-details screens. The other cases start a text input session, record
 * dates per user agent in preferences, advance transition animations per frame, consume scroll
 * deltas, navigate or schedule an alarm. Most cases return Unit; case 4 returns null, and cases 2
 * and 6 return a dispose object.
 */
package com.bellavia

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry as BackStackEntry
import androidx.compose.runtime.State as ValueState
import android.app.AlarmManager
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeOptions
import com.bellavia.ordering.ui.fragment.orderhistory.details.OrderDetailsFragment
import com.bellavia.ExtrasUiState.EmptyValue
import com.bellavia.ExtrasUiState.ExtrasLoading as LoadingValue
import com.bellavia.ExtrasUiState.SettingsState as ExtrasContent
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref

/**
 * Shared function object whose behaviour is selected by [caseIndex]; most cases fill a lazy column.
 */
class ContentDispatcher private constructor(
    @JvmField val caseIndex: Int, valueB: Any?, valueC: Any?, valueD: Any?, valueE: Any?
) : Function1<Any?, Any?> {

    /**
     * Captured values whose meaning depends on caseIndex; invoke casts each one afresh in every
     * branch, so nothing here is typed or checked when the object is built.
     */
    @JvmField val valueB: Any?
    @JvmField val valueC: Any?
    @JvmField val valueD: Any?
    @JvmField val valueE: Any?

    init {
        this.valueB = valueB
        this.valueC = valueC
        this.valueD = valueD
        this.valueE = valueE
    }

    /**
     * Always selects case 3, the extras list; note that the first argument is stored as valueC and
     * the second as valueB.
     */
    constructor(
        valueC: ExtrasScreenUiState?, valueB: Function1<*, *>?, valueD: Function1<*, *>?, valueE: ExtrasHeader?
    ) : this(3, valueB, valueC, valueD, valueE)

    /**
     * Arguments are stored by position, not by name order: the first goes to valueC, the second to
     * valueD, the third to valueE and the fourth to valueB, with caseIndex last.
     */
    constructor(
        valueC: Any?, valueD: Any?, valueE: Any?, valueB: Any?, caseIndex: Int
    ) : this(caseIndex, valueB, valueC, valueD, valueE)

    /**
     * Same positional mapping as the constructor above, but with valueB typed as a one-argument
     * function and valueE as a function.
     */
    constructor(
        valueC: Any?, valueD: Any?, valueB: Function1<*, *>?, valueE: Function<*>?, caseIndex: Int
    ) : this(caseIndex, valueB, valueC, valueD, valueE)

    /**
     * The type of p1 depends on the case: LazyListScope for 0, 1, 3 and the fallback; EffectScope
     * for 2 and 6; MutablePrefs for 4; a Long frame time for 5; AnimationFrame for 7; a back stack
     * entry for 8; AlarmManager for 9.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val screenState = valueC as AccountUiState
                val style = valueD as AccountStyle
                val contentPadding = valueE as ContentPadding
                val accountActions = valueB as Function1<Any?, Any?>

                val scope = p1 as LazyListScope
                // Only AccountContentState adds rows; any other state leaves the list empty.
                if (screenState is AccountContentState) {
                    // A logged-in user gets header variant 0, the optional details, six action
                    // rows, state row 0 and two more actions. With details shown, rewards present
                    // and an ActiveMembership that makes 14 items: 1 + 1 + 3 + 1 + 6 + 1 + 2.
                    if (screenState.isLoggedIn) {
                        scope.item(content = composableLambdaInstance(744503888, true,
                                AccountHeaderContent(screenState, contentPadding, accountActions, 0)) as @Composable LazyItemScope.() -> Unit)
                        // hideDetails drops membership, rewards and state row 2, but the action
                        // rows below are still added.
                        if (!screenState.hideDetails) {
                            val rewardsInfo = screenState.rewardsInfo
                            val membership = screenState.membership
                            // The rewards section adds three rows, one for each
                            // RewardsSectionContent variant. An active membership is shown only
                            // when rewards info exists, and it comes before those rows.
                            if (rewardsInfo != null) {
                                if (membership is ActiveMembership) {
                                    scope.item(content = composableLambdaInstance(1373296737, true,
                                            MembershipContent(style, screenState, accountActions, 0)) as @Composable LazyItemScope.() -> Unit)
                                }
                                scope.item(content = composableLambdaInstance(-851035450, true,
                                        RewardsSectionContent(style, rewardsInfo, accountActions, 0)) as @Composable LazyItemScope.() -> Unit)
                                scope.item(content = composableLambdaInstance(875537213, true,
                                        RewardsSectionContent(style, rewardsInfo, accountActions, 1)) as @Composable LazyItemScope.() -> Unit)
                                scope.item(content = composableLambdaInstance(-820486146, true,
                                        RewardsSectionContent(style, rewardsInfo, accountActions, 2)) as @Composable LazyItemScope.() -> Unit)
                            }
                            // A pending membership is shown whether or not rewards info exists,
                            // and it comes after the rewards rows.
                            if (membership is PendingMembership) {
                                scope.item(content = composableLambdaInstance(-1071317069, true,
                                        MembershipContent(style, screenState, accountActions, 1)) as @Composable LazyItemScope.() -> Unit)
                            }
                            scope.item(content = composableLambdaInstance(789421870, true,
                                    AccountStateContent(screenState, accountActions, 2)) as @Composable LazyItemScope.() -> Unit)
                        }
                        scope.item(content = composableLambdaInstance(226296825, true, AccountActionContent(1, accountActions)) as @Composable LazyItemScope.() -> Unit)
                        scope.item(content = composableLambdaInstance(-435292648, true, AccountActionContent(2, accountActions)) as @Composable LazyItemScope.() -> Unit)
                        scope.item(content = composableLambdaInstance(-1096882121, true, AccountActionContent(3, accountActions)) as @Composable LazyItemScope.() -> Unit)
                        scope.item(content = composableLambdaInstance(-1758471594, true, AccountActionContent(4, accountActions)) as @Composable LazyItemScope.() -> Unit)
                        scope.item(content = composableLambdaInstance(1874906229, true, AccountActionContent(5, accountActions)) as @Composable LazyItemScope.() -> Unit)
                        scope.item(content = composableLambdaInstance(1213316756, true, AccountActionContent(6, accountActions)) as @Composable LazyItemScope.() -> Unit)
                        scope.item(content = composableLambdaInstance(551727283, true,
                                AccountStateContent(screenState, accountActions, 0)) as @Composable LazyItemScope.() -> Unit)
                        scope.item(content = composableLambdaInstance(-109862190, true, AccountActionContent(7, accountActions)) as @Composable LazyItemScope.() -> Unit)
                        scope.item(content = composableLambdaInstance(-771451663, true, AccountActionContent(8, accountActions)) as @Composable LazyItemScope.() -> Unit)
                    } else {
                        // A logged-out user gets header variant 1, actions 9 to 11, state row 1
                        // and action 12, which is six items in all.
                        scope.item(content = composableLambdaInstance(1970449268, true,
                                AccountHeaderContent(screenState, contentPadding, accountActions, 1)) as @Composable LazyItemScope.() -> Unit)
                        scope.item(content = composableLambdaInstance(-172684757, true, AccountActionContent(9, accountActions)) as @Composable LazyItemScope.() -> Unit)
                        scope.item(content = composableLambdaInstance(1621500588, true, AccountActionContent(10, accountActions)) as @Composable LazyItemScope.() -> Unit)
                        scope.item(content = composableLambdaInstance(-879281363, true, AccountActionContent(11, accountActions)) as @Composable LazyItemScope.() -> Unit)
                        scope.item(content = composableLambdaInstance(914903982, true,
                                AccountStateContent(screenState, accountActions, 1)) as @Composable LazyItemScope.() -> Unit)
                        scope.item(content = composableLambdaInstance(-1585877969, true, AccountActionContent(12, accountActions)) as @Composable LazyItemScope.() -> Unit)
                    }
                }
                Unit
            }

            1 -> {
                val offersState = valueC as OffersUiState
                val showBanner = valueD as ValueState<*>
                val onAction = valueB as Function1<Any?, Any?>
                val onOfferClick = valueE as Function1<Any?, Any?>

                val scope = p1 as LazyListScope
                // The fixed order is: shared header, offers state row, an optional banner, a row
                // built from the banner state, and then one row per offer.
                scope.item(content = OffersSingletons.header as @Composable LazyItemScope.() -> Unit)
                scope.item(content = composableLambdaInstance(2074713376, true, StateItemContent(offersState, 6)) as @Composable LazyItemScope.() -> Unit)
                // The banner row appears only while the state holds true; a non-Boolean value
                // fails this cast.
                if (showBanner.value as Boolean) {
                    scope.item(content = composableLambdaInstance(1095554628, true, LazyItemContent(9, offersState, onAction)) as @Composable LazyItemScope.() -> Unit)
                }
                scope.item(content = composableLambdaInstance(1064047329, true, StateItemContent(showBanner, 7)) as @Composable LazyItemScope.() -> Unit)

                val offers = offersState.offers
                val keySelector = ItemKeySelector(15)
                // Each offer row gets its key from IndexedKeyLambda wrapping ItemKeySelector and
                // its content type from ListContentType. Lazy-list keys must be unique, so two
                // offers must never produce the same key.
                scope.items(
                    offers.size,
                    IndexedKeyLambda(4, keySelector, offers),
                    ListContentType(offers, 2),
                    composableLambdaInstance(802480018, true, OfferItemContent(offers, onOfferClick, 0, offersState)) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }

            2 -> {
                val controller = valueC as TextFieldController
                val serviceHolder = valueD as TextInputServiceHolder
                val textValue = valueE as TextValue
                val imeOptions = valueB as ImeOptions

                val effectScope = p1 as EffectScope
                // Without focus no session is started, but a DisposeHandle is still returned.
                if (controller.hasFocus()) {
                    val editProcessor = controller.editProcessor
                    val onValueChange = controller.onValueChange
                    val onImeAction = controller.onImeAction

                    // Filled with the session once it exists, so the edit callback can reach it.
                    val sessionRef = Ref.ObjectRef<Any?>()
                    val editCallback = EditCommandCallback(editProcessor, onValueChange, sessionRef, 6)

                    val inputService = serviceHolder.inputService
                    // startInput receives the callback before the session exists, which is why the
                    // callback is handed the ref instead of the session.
                    inputService.startInput(textValue, imeOptions, editCallback, onImeAction)

                    // The session is stored in three places (the holder's current session, the
                    // callback's ref and the controller), so all of them refer to the same handle.
                    val session = TextInputSessionHandle(serviceHolder, inputService)
                    serviceHolder.currentSession.set(session)
                    sessionRef.element = session
                    controller.inputSession = session
                }
                DisposeHandle(1)
            }

            3 -> {
                val modifierRoot = Modifier
                val screenState = valueC as ExtrasScreenUiState
                val onDate = valueB as Function1<Any?, Any?>
                val onEvent = valueD as Function1<Any?, Any?>
                val header = valueE as ExtrasHeader

                val scope = p1 as LazyListScope
                // The first two rows come from the header and the screen state. After them comes
                // the keyed shared header, so the same string key must not be reused for any other
                // row in this list.
                scope.item(content = composableLambdaInstance(-212145033, true, LazyItemContent(12, header, onEvent)) as @Composable LazyItemScope.() -> Unit)
                scope.item(content = composableLambdaInstance(-587805984, true, LazyItemContent(13, screenState, onEvent)) as @Composable LazyItemScope.() -> Unit)
                val uiState = screenState.uiState
                scope.item(key = "Extras Header", content = ExtrasSingletons.header as @Composable LazyItemScope.() -> Unit)

                // Content is handed to Campus.extrasList with 4/2 padding; Empty and Loading each
                // add one keyed row with 16/8 padding. Any other state type throws, so a new
                // ExtrasUiState subtype needs its own branch here.
                if (uiState is ExtrasContent) {
                    Campus.extrasList(
                        scope,
                        uiState,
                        onDate,
                        onEvent,
                        false,
                        Modifiers.paddingSymmetric(modifierRoot, 4, 2)
                    )
                } else if (uiState is EmptyValue) {
                    val modifier: Modifier = Modifiers.paddingSymmetric(modifierRoot, 16, 8)
                    scope.item(key = "Extras Empty State", content = composableLambdaInstance(1403208259, true, MenuSectionContent(modifier, onEvent, 1)) as @Composable LazyItemScope.() -> Unit)
                } else {
                    if (uiState !is LoadingValue) {
                        throw NoWhenBranchMatchedException()
                    }
                    val modifier: Modifier = Modifiers.paddingSymmetric(modifierRoot, 16, 8)
                    scope.item(key = "Extras Loading State", content = composableLambdaInstance(492929569, true, LoadingContent(modifier, 3)) as @Composable LazyItemScope.() -> Unit)
                }
                Unit
            }

            4 -> {
                val flagStore = valueC as FlagStore
                val date = valueD as String
                val userAgent = valueE as String
                val userAgentKey = valueB as PreferenceKey

                val prefs = p1 as MutablePrefs
                // Prefs hold one string set of dates per user-agent key, a running total under
                // countKey and the last recorded date under lastDateKey. A repeated date is only
                // moved between user agents; it is never counted again.
                if ((PrefsReader.getOrDefault(prefs, FlagStore.lastDateKey, "") as String) == date) {
                    val storedKey = flagStore.findStoredKey(prefs, date)
                    // If the stored owner of the date is a different user agent, the date is taken
                    // off that owner and added to this user agent's set, all under flagStore's
                    // lock.
                    if (storedKey != null && storedKey.name != userAgent) {
                        synchronized(flagStore) {
                            flagStore.removeDate(prefs, date)
                            // A new HashSet is built so that the stored set is not modified in
                            // place before putStringSet writes it back.
                            val dates = HashSet<Any?>(
                                PrefsReader.getOrDefault(prefs, userAgentKey, HashSet<Any?>()) as Collection<*>
                            )
                            dates.add(date)
                            prefs.putStringSet(userAgentKey, dates)
                        }
                    }
                } else {
                    val countKey = FlagStore.countKey
                    var count = PrefsReader.getOrDefault(prefs, countKey, 0L) as Long
                    // Eviction runs only when the new total would be exactly 30. For example, a
                    // count of 29 drops one date, leaving 28, and adding the new date brings it
                    // back to 29.
                    if (count + 1L == 30L) {
                        synchronized(flagStore) {
                            // Drop the oldest stored date to make room for the new one.
                            val storedCount = PrefsReader.getOrDefault(prefs, countKey, 0L) as Long
                            var oldestUserAgent = ""
                            var oldestSet: Set<*> = HashSet<Any?>()
                            var oldestDate: String? = null
                            // Scans every Set-valued preference, not only user-agent keys, for the
                            // smallest date by String.compareTo, so "oldest" means
                            // lexicographically smallest. On ties the first one found is kept.
                            for (entry in prefs.asMap().entries) {
                                val entryValue = entry.value
                                if (entryValue is Set<*>) {
                                    for (element in entryValue) {
                                        val storedDate = element as String
                                        if (oldestDate != null && oldestDate.compareTo(storedDate) <= 0) {
                                            continue
                                        }
                                        oldestUserAgent = (entry.key as PreferenceKey).name
                                        oldestDate = storedDate
                                        oldestSet = entryValue
                                    }
                                }
                            }
                            val remaining = HashSet<Any?>(oldestSet)
                            remaining.remove(oldestDate)
                            // The shortened set is written back under a key rebuilt from the
                            // owner's name, not under the entry's original key object.
                            prefs.putStringSet(PrefKeys.stringSetKey(oldestUserAgent), remaining)
                            count = storedCount - 1L
                            prefs.put(FlagStore.countKey, count)
                        }
                    }

                    val dates = HashSet<Any?>(
                        PrefsReader.getOrDefault(prefs, userAgentKey, HashSet<Any?>()) as Collection<*>
                    )
                    dates.add(date)
                    prefs.putStringSet(userAgentKey, dates)
                    // The count is written from the value read before eviction, minus one if
                    // eviction ran, so it grows by exactly one per newly recorded date.
                    prefs.put(FlagStore.countKey, count + 1L)
                    prefs.put(FlagStore.lastDateKey, date)
                }
                null
            }

            5 -> {
                val offsetState = valueC as MutableValueState
                val transition = valueD as RepeatingTransition
                val durationScale = valueE as Ref.FloatRef
                val scope = valueB as AnimationScope

                val frameTimeNanos = p1 as Long
                val overrideState = offsetState.value as ValueState<*>?
                val playTime = if (overrideState != null) (overrideState.value as Number).toLong() else frameTimeNanos
                val animations = transition.animations
                // The first frame (start still MIN_VALUE) or a change in the duration scale
                // restarts the clock and flags every child, so each child re-bases its own play
                // time on its next update.
                if (transition.startTimeNanos == Long.MIN_VALUE ||
                    durationScale.element != MotionScale.durationScale(scope.coroutineContext)
                ) {
                    transition.startTimeNanos = frameTimeNanos
                    val content = animations.content
                    val size = animations.size
                    for (i in 0 until size) {
                        (content[i] as TransitionChild).needsReset = true
                    }
                    durationScale.element = MotionScale.durationScale(scope.coroutineContext)
                }

                val scale = durationScale.element
                // needsReset stays true here so that children restart their timing from zero once
                // the scale becomes non-zero again.
                if (scale == 0.0f) {
                    // Animations are disabled: jump straight to the target values.
                    val content = animations.content
                    val size = animations.size
                    for (i in 0 until size) {
                        val child = content[i] as TransitionChild
                        val target = child.animation.targetValue
                        (child.valueState as SnapshotValueState).value = target
                        child.needsReset = true
                    }
                } else {
                    // Elapsed time is divided by the scale; for example, 500 ms elapsed at scale 2
                    // gives 250 ms of animation time.
                    val scaledPlayTime = ((playTime - transition.startTimeNanos) / scale).toLong()
                    val content = animations.content
                    val size = animations.size
                    var allFinished = true
                    for (i in 0 until size) {
                        val child = content[i] as TransitionChild
                        // Finished children are skipped and keep their last value, but they still
                        // count toward allFinished.
                        if (!child.isFinished) {
                            (child.transition.childRefreshState as SnapshotValueState).value = false
                            // A child that was just reset takes the current scaled time as its
                            // offset, so its own play time starts at 0.
                            if (child.needsReset) {
                                child.needsReset = false
                                child.playTimeOffset = scaledPlayTime
                            }
                            val childPlayTime = scaledPlayTime - child.playTimeOffset
                            (child.valueState as SnapshotValueState).value = child.animation.valueAt(childPlayTime)
                            child.isFinished = child.animation.isFinishedAt(childPlayTime)
                        }
                        if (!child.isFinished) {
                            allFinished = false
                        }
                    }
                    (transition.isRunningState as SnapshotValueState).value = !allFinished
                }
                Unit
            }

            6 -> {
                val host = valueC as EffectHost
                val source = valueD as EffectSource
                val target = valueE as EffectTarget
                val config = valueB as EffectConfig

                val effectScope = p1 as EffectScope
                host.registration = RegistrationEntry(source, target, config)
                DisposeAction(host, 8)
            }

            7 -> {
                val consumed = valueC as Ref.FloatRef
                val scrollConsumer = valueD as ScrollConsumer
                val scrollContext = valueE as ScrollContext
                val stopCondition = valueB as StopCondition

                val frame = p1 as AnimationFrame
                // consumed holds the total already applied, so delta is only the new part; for
                // example, an animated value of 120 with 100 consumed gives a delta of 20.
                val delta = ((frame.valueState as SnapshotValueState).value as Number).toFloat() - consumed.element
                if (!FloatChecks.isNearZero(delta)) {
                    // scrollBy returns the amount it actually used. If it used 5 of the 20, the 15
                    // left over cancels the animation and consumed stays at 100.
                    if (!FloatChecks.isNearZero(delta - scrollConsumer.scrollBy(scrollContext, delta))) {
                        frame.cancelAnimation()
                        return Unit
                    }
                    consumed.element += delta
                }
                // The stop condition sees the running total after this frame's delta and ends the
                // animation once it returns true.
                if (stopCondition.invoke(consumed.element) as Boolean) {
                    frame.cancelAnimation()
                }
                Unit
            }

            8 -> {
                val navigated = valueC as Ref.BooleanRef
                val navigator = valueD as DestinationNavigator
                val destination = valueE as Destination
                val args = valueB as Bundle

                val entry = p1 as BackStackEntry
                // The flag is set before navigateTo runs, so it is already true even if navigation
                // throws.
                navigated.element = true
                navigator.navigateTo(destination, args, entry, emptyList<Any?>())
                Unit
            }

            9 -> {
                val alarmDate = valueC as Date
                val context = valueD as Context
                val action = valueE as String
                val eventDate = valueB as Date

                val manager = p1 as AlarmManager
                val time = alarmDate.time
                val dateText = eventDate.toString()
                // Type 0 is AlarmManager.RTC_WAKEUP, so alarmDate's time is wall-clock
                // milliseconds and the device wakes when the alarm fires. The event date is passed
                // to the intent in Date.toString form.
                manager.setExact(0, time, AlarmIntents.createPendingIntent(context, action, dateText))
                Unit
            }

            else -> {
                val detailsState = valueC as OrderDetailsUiState
                val onItemAction = valueD as Function2<Any?, Any?, Any?>
                val onClick = valueB as Function1<Any?, Any?>
                val onItemChange = valueE as Function2<Any?, Any?, Any?>

                val scope = p1 as LazyListScope
                OrderDetailsFragment.stateIndex
                val items = detailsState.items as Iterable<*>
                val activeItems = ArrayList<Any?>()
                val hiddenItems = ArrayList<Any?>()
                // Items are split into two lists using Campus.isHidden, and each list keeps the
                // original order.
                for (item in items) {
                    if (!Campus.isHidden(item as OrderItem)) {
                        activeItems.add(item)
                        continue
                    }
                    hiddenItems.add(item)
                }
                // The active items are sorted first and then bucketed by groupName in a
                // LinkedHashMap. Groups therefore follow the order in which they first appear in
                // the sorted list, so [A1, B1, A2] becomes A1, A2, B1.
                val sortedItems = activeItems.sortedWith(OrderItemComparator(3)) as Iterable<*>
                val itemsByGroup = LinkedHashMap<Any?, Any?>()
                for (item in sortedItems) {
                    val groupName = (item as OrderItem).groupName
                    var group = itemsByGroup[groupName]
                    if (group == null) {
                        group = ArrayList<Any?>()
                        itemsByGroup[groupName] = group
                    }
                    (group as MutableList<Any?>).add(item)
                }
                // The list has exactly three items: a header built from the state and the three
                // callbacks, one row holding all item rows, and the shared footer.
                scope.item(content = composableLambdaInstance(236412143, true,
                        OrderDetailsHeaderContent(onItemAction, detailsState, onClick, onItemChange)) as @Composable LazyItemScope.() -> Unit)
                // The rows are given the active items in sorted order, laid out group by group,
                // and the hidden list.
                scope.item(content = composableLambdaInstance(1770465510, true, LazyItemContent(23,
                        ArrayList<Any?>(itemsByGroup.values.flatMap { it as List<Any?> }), hiddenItems)) as @Composable LazyItemScope.() -> Unit)
                scope.item(content = OrderDetailsSingletons.footer as @Composable LazyItemScope.() -> Unit)
                Unit
            }
        }
    }
}
