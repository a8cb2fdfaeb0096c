/*
 * Packs many unrelated zero-argument actions into one callable object: the integer kind picks a
 * branch in invoke, and the untyped slots first and second carry that branch's inputs, cast back
 * to the types it expects. A caller builds an instance with a kind and its captured values, then
 * passes it wherever a () -> Any? is accepted. invoke may run any number of times and reads the
 * captured objects again on each run. Branches either perform a side effect and return Unit, or
 * return a computed value such as a Boolean, a descriptor, an action, a name map, a provider or a
 * string. The two secondary constructors fix kinds 8 and 25 and drop the arguments those branches
 * do not use.
 */
package com.bellavia

import com.urbanairship.permission.PermissionStatus as PermissionResult
import androidx.navigation.NavBackStackEntry as BackStackEntry
import androidx.compose.runtime.State as ObservableValue
import android.view.View
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.leaderboards.LeaderboardBadge
import com.bellavia.data.network.model.menu.metadata.DietaryTag
import com.bellavia.data.network.model.rewardsexchange.GroupCampaign
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.ordering.ui.activity.ketch.Consent
import com.bellavia.ordering.ui.activity.ketch.KetchFragment
import com.bellavia.ordering.ui.fragment.home.HomeFragment
import com.bellavia.ordering.ui.fragment.leaderboards.activate.LeaderboardActivateFrom
import com.bellavia.ordering.ui.fragment.leaderboards.landing.achievement.LeaderboardBadgeDetailsFragment
import com.bellavia.ordering.ui.view.DietaryTagsRecyclerView
import com.bellavia.ordering.ui.view.MealBuilderCustomizations
import com.fullstory.FS
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope as TaskScope

/**
 * Shared no-argument callback; [kind] selects which action runs on [first] and [second].
 */
class BooleanSupplier(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Any? {

    /**
     * Builds the kind-8 action; entry and logging are accepted but not stored, so the action later
     * walks every transition in progress rather than only entry.
     */
    constructor(entry: BackStackEntry, state: NavigatorStateHolder, logging: NavigatorLogging, fragment: Fragment) :
        this(8, state, fragment)

    /**
     * savedState is accepted but not stored; the resulting kind-25 action trims the back stack at
     * entry.
     */
    constructor(state: NavigatorStateHolder, entry: BackStackEntry, savedState: Boolean) : this(25, state, entry)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val kind = this.kind
        // Kinds 0 to 28 have their own branches; any other value, negative or larger, reaches the
        // final branch and is treated as permission input.
        return when (kind) {
            0 -> {
                (first as FragmentBackStackNavigator).popBackStackEntry(second as BackStackEntry, false)
                Unit
            }

            1 -> {
                UiHelpers.attachState(first as StateOwner, second as StateAttachment)
                Unit
            }

            2 -> {
                val view = first as DietaryTagsRecyclerView
                val tag = second as DietaryTag
                // The check runs when invoke is called, so it reflects the view's selection at
                // that moment rather than at construction.
                view.selectedTagIds.contains(tag.id)
            }

            3 -> {
                val serializer = first as EnumTypeSerializer
                val serialName = second as String
                // An overridden descriptor is returned as is; otherwise a new one is built on
                // every call, named serialName with one element per enum constant in declaration
                // order, e.g. constants RED and BLUE give a two-element descriptor with elements
                // RED and BLUE.
                var descriptor: GeneratedTypeDescriptor? = serializer.overriddenDescriptor as EnumTypeDescriptor?
                if (descriptor == null) {
                    val values = serializer.values as Array<Enum<*>>
                    val length = values.size
                    descriptor = EnumTypeDescriptor(serialName, length)
                    for (value in values) {
                        descriptor.addElement(value.name, false)
                    }
                }
                descriptor
            }

            4 -> {
                val state = first as RewardsExchangeUiState
                val onEvent = second as (Any?) -> Any?
                if (state.isEnabled) {
                    onEvent(EnabledClickEvent)
                } else {
                    onEvent(DisabledClickEvent)
                }
                Unit
            }

            5 -> {
                val onEvent = first as (Any?) -> Any?
                val campaignId = (second as GroupCampaign).id
                onEvent(GroupCampaignEvent(campaignId, false, 0L))
                Unit
            }

            6 -> {
                val extra = first as RewardsExtra
                val viewModel = second as RewardsExchangeViewModel
                val extraId = extra.id
                // The selected index is read from the view model's current state value, not
                // captured at construction; the branch only returns a NavigateAction and leaves
                // performing it to the caller.
                val selectedIndex =
                    (((viewModel.stateHolder.store as ReadOnlyState).source as StateCell).value as RewardsExchangeState)
                        .selectedIndex
                val from = LeaderboardActivateFrom.REWARDS_EXTRAS
                val args = LeaderboardActivateArgs(selectedIndex, extraId, from, false)
                NavigateAction(args)
            }

            7 -> {
                (first as Ref.ObjectRef<Any?>).element =
                    ValueComputations.compute(second as ComputationInput, DefaultComputationContext)
                Unit
            }

            8 -> {
                val state = first as NavigatorStateHolder
                val fragment = second as Fragment
                // Every entry in the current value of transitionsInProgress is marked complete,
                // and a log line is written for each only when NavigatorLogging.isLoggable() is
                // true.
                for (entry in (state.transitionsInProgress.source as StateCell).value as Iterable<BackStackEntry>) {
                    if (NavigatorLogging.isLoggable()) {
                        FS.log_v(
                            "FragmentNavigator",
                            "Marking transition complete for entry " + entry + " due to fragment " + fragment +
                                " viewmodel being cleared"
                        )
                    }
                    state.markTransitionComplete(entry)
                }
                Unit
            }

            9 -> {
                val owner = first as ListenerOwner
                val listener = second as RegisteredListener
                // Unregisters the listener from the owner's registry, so it is not notified by
                // that registry afterwards.
                owner.registry.listeners.remove(listener)
                Unit
            }

            10 -> {
                val callback = first as (Any?, Any?) -> Any?
                val args = second as CallbackArgs
                callback(args.firstArg, args.secondArg)
                Unit
            }

            11 -> {
                val fragment = first as HomeFragment
                val fulfilment = second as Fulfilment
                val viewModel = fragment.viewModel()
                val currentTimeMillis = System.currentTimeMillis()
                // The current time is stored under the too_far_popup_timestamp key first; then the
                // compose view is reset to empty content, and only then is the fulfilment option
                // updated.
                viewModel.preferences.putLong(currentTimeMillis, "too_far_popup_timestamp")
                val binding = fragment.binding!!
                (binding as HomeFragmentBinding).tooFarComposeView.setContent(HomeComposables.emptyContent)
                fragment.viewModel().updateFulfilment(CommonUtils.toFulfilmentOption(fulfilment))
                Unit
            }

            12 -> {
                val callback = first as (Any?) -> Any?
                val value = requireNotNull((second as SelectionItem).value)
                callback(value)
                Unit
            }

            13 -> {
                val descriptor = first as TypeDescriptor
                val format = second as JsonFormat
                // Maps each alternative name to the index of the element that declares it;
                // LinkedHashMap keeps names in the order they were found.
                val map: MutableMap<String, Int> = LinkedHashMap()
                NamingHelpers.namingStrategy(format, descriptor)
                val count = descriptor.elementCount()
                for (i in 0 until count) {
                    val annotations = descriptor.elementAnnotations(i) as Iterable<*>
                    val matches = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is AlternativeNames) {
                            matches.add(annotation)
                        }
                    }
                    // An element with zero or more than one AlternativeNames annotation yields
                    // null here and adds no names.
                    val alternativeNames = matches.singleOrNull() as AlternativeNames?
                    if (alternativeNames != null) {
                        val names = alternativeNames.names()
                        if (names != null) {
                            for (name in names) {
                                val elementType = if (descriptor.kind() == SerialKinds.ENUM) {
                                    "enum value"
                                } else {
                                    "property"
                                }
                                // Any reuse of an alternative name fails, e.g. element 0 declaring
                                // names a and b and element 2 declaring b throws while element 2
                                // is processed, naming both elements; a name repeated within one
                                // element also throws.
                                if (map.containsKey(name)) {
                                    val message = "The suggested name '" + name + "' for " + elementType + " " +
                                        descriptor.elementName(i) + " is already one of the names for " +
                                        elementType + " " + descriptor.elementName(map.getValue(name)) +
                                        " in " + descriptor
                                    throw JsonFormatException(message)
                                }
                                map[name] = i
                            }
                        }
                    }
                }
                // When no element declares alternative names, the shared EmptyMapping is returned
                // instead of the new empty map.
                if (map.isEmpty()) EmptyMapping else map
            }

            14 -> {
                val bridge = first as KetchJsInterface
                val message = second as String?
                val webView = bridge.webView
                val listener = webView.listener
                val showRequested: Boolean? = if (listener != null) {
                    ((((listener as FragmentListenerHolder).fragment as KetchFragment).viewModel().uiState.source
                        as StateCell).value as KetchState).isVisibleRequested
                } else {
                    null
                }
                // Unless CommonUtils.isTrue reports the requested-visibility flag as true, a
                // willNotShow message is dropped; with no listener the flag is null.
                if (!CommonUtils.isTrue(showRequested) && message == "willNotShow") {
                    Unit
                } else {
                    if (message != null) {
                        // Only these three exact messages act; any other message, or null, leaves
                        // the web view as it is.
                        when (message) {
                            "closeWithoutSettingConsent", "setConsent", "close" -> {
                                // The when already matched exact strings, so only the exact
                                // setConsent message makes this true; the two close messages
                                // report false.
                                val setConsent = message.equals("setConsent", ignoreCase = true)
                                val currentListener = webView.listener
                                if (currentListener != null) {
                                    ((currentListener as FragmentListenerHolder).fragment as KetchFragment).viewModel()
                                        .onEvent(ConsentClosedEvent(setConsent))
                                }
                                // The web view is hidden even when no listener is attached to
                                // receive the event.
                                webView.visibility = View.GONE
                            }
                        }
                    }
                    Unit
                }
            }

            15 -> {
                val bridge = first as KetchJsInterface
                val consent = second as Consent?
                val listener = bridge.webView.listener
                // With no listener attached, the consent update is dropped.
                if (listener != null) {
                    ((listener as FragmentListenerHolder).fragment as KetchFragment).viewModel()
                        .onEvent(ConsentUpdatedEvent(consent!!))
                }
                Unit
            }

            16 -> {
                val contentState = first as DerivedValueState
                val scrollState = second as LazyScrollState
                val content = contentState.value as LazyItemsContent
                // The key map covers only the nearest range read from the scroll position's
                // current value, and the provider is built over that map together with the current
                // content.
                val nearestRange = (scrollState.scrollPosition.nearestRange as ObservableValue<*>).value as IntRange
                val keyIndexMap = NearestRangeKeyIndexMap(nearestRange, content)
                LazyItemProvider(scrollState, content, keyIndexMap)
            }

            17 -> {
                val registry = first as EntryRegistry
                val options = second as EntryOptions
                val empty = EmptyMapping
                // Every entry built here starts with the shared EmptyMapping rather than a new
                // map.
                RegistryEntry(registry, empty, options)
            }

            18 -> {
                val fragment = first as LeaderboardBadgeDetailsFragment
                val badgeState = second as BadgeDetailsState
                val context = fragment.requireContext()
                val targetImageUrl = badgeState.imageUrl
                val callback = BadgeDetailsAction(fragment, 1)
                // submit() starts the load asynchronously; invoke returns before the image
                // arrives, and results reach BadgeImageListener.
                Glide.with(context).load(targetImageUrl).listener(BadgeImageListener(context, callback)).submit()
                Unit
            }

            19 -> {
                (first as (Any?) -> Any?).invoke(second as LeaderboardBadge)
                Unit
            }

            20 -> {
                // Only the pair's first component is used; a null badge means no click is
                // reported.
                val pair = first as Pair<*, *>
                val onBadgeClick = second as (Any?) -> Any?
                val badge = pair.first as LeaderboardBadge?
                if (badge != null) {
                    onBadgeClick(badge)
                }
                Unit
            }

            21 -> {
                (first as (Any?) -> Any?).invoke(second as ListSelection)
                Unit
            }

            22 -> {
                val item = first as CustomizationItem
                val view = second as MealBuilderCustomizations
                // Clicks on disabled items, or on a view with no onCustomizationClick set, do
                // nothing.
                if (item.isEnabled) {
                    val onClick = view.onCustomizationClick
                    if (onClick != null) {
                        onClick.invoke(item.id)
                    }
                }
                Unit
            }

            23 -> {
                val sheetController = first as BottomSheetController
                val scope = second as TaskScope
                // The drag state's confirmValueChange must accept PartiallyExpanded before the
                // sheet coroutine is launched in scope; the branch returns true either way.
                val confirmValueChange = sheetController.dragState.confirmValueChange as (Any?) -> Boolean
                if (confirmValueChange(SheetPosition.PartiallyExpanded)) {
                    scope.launch(block = SheetSuspendLambda(sheetController, null, 7))
                }
                true
            }

            24 -> {
                val debouncer = first as ClickDebouncer
                val onClick = second as () -> Any?
                // Ignore clicks that arrive within 300 ms of the previous one.
                if (System.currentTimeMillis() - debouncer.lastClickTime >= 300L) {
                    onClick()
                }
                // The timestamp is updated even when a click is ignored, so a steady stream
                // extends the block: clicks at 0, 200 and 400 ms run only the first, because each
                // later click arrives 200 ms after the one before.
                debouncer.lastClickTime = System.currentTimeMillis()
                Unit
            }

            25 -> {
                val state = first as NavigatorStateHolder
                val popUpTo = second as BackStackEntry
                // The back stack is read and replaced under backStackLock, so no other holder of
                // the lock can change it in between.
                synchronized(state.backStackLock) {
                    val backStack = state.backStack
                    val entries = backStack.value as Iterable<*>
                    val list = ArrayList<Any?>()
                    for (entry in entries) {
                        // Keeps only the entries before popUpTo, e.g. [A, B, C, D] with popUpTo C
                        // becomes [A, B]; if popUpTo is absent, every entry is kept.
                        if ((entry as BackStackEntry) == popUpTo) {
                            break
                        }
                        list.add(entry)
                    }
                    backStack.updateState(null, list)
                }
                Unit
            }

            26 -> {
                val task = first as RefCountedTask
                val action = second as ReleaseAction
                // The action runs only when the counter reads exactly zero at invoke time;
                // otherwise nothing happens.
                if ((task.refCount as AtomicCounter).get() == 0) {
                    action.invoke()
                }
                Unit
            }

            27 -> {
                val serialName = first as String
                val serializer = second as EnumTypeSerializer
                // Builds a descriptor named serialName with no type-parameter descriptors, passing
                // the serializer to the builder through a SerializerLambda.
                DescriptorBuilders.buildDescriptor(
                    serialName,
                    DescriptorKinds.DEFAULT_KIND,
                    arrayOf<TypeDescriptor>(),
                    SerializerLambda(serializer, 4)
                )
            }

            28 -> {
                (first as OffersCallback).invoke(second as RewardsExchangeOffers)
                Unit
            }

            else -> {
                // Only formats a result string for the caller; nothing is logged or stored here.
                val permission = first as AppPermission
                val result = second as PermissionResult
                "Permission " + permission + " request result: " + result
            }
        }
    }
}
