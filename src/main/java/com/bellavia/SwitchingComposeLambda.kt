/*
 * Packs the arguments of many composable calls into one Function2: a constructor stores four
 * values in slots p1 to p4 plus a fixed _switch, and invoke, given a Composer and an Int of
 * changed flags, casts the slots back and runs the branch _switch picks. Most branches forward the
 * slots to a rendering function; branches 5, 6, 11 and 17 build UI inline with their own skip
 * check, remembered callbacks and groups. Slot order often differs from constructor parameter
 * order, so a constructor and the branch reading it must change together.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import com.bellavia.CartViewModel2 as PromoViewModel
import androidx.compose.runtime.internal.ComposableLambda as ComposableContent3
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.b
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.bellavia.data.network.model.rewardsexchange.GroupCampaign
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.bag.BagFragment
import com.bellavia.ordering.ui.fragment.fac.delivery.DeliveryAddressFormFragment
import com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination
import com.bellavia.ordering.ui.fragment.mealbuilder.MealBuilderFragment
import com.fullstory.compose.fsAttribute
import java.util.Locale
import androidx.navigation.NavController as NavController2
import androidx.compose.runtime.MutableState as MutableStateRef

// Shared body of several composable lambdas; _switch selects which one runs.
class SwitchingComposeLambda : Function2<Any?, Any?, Unit> {
    /**
     * Set once per instance; values 0 to 21 each have their own branch in invoke, and any other
     * value runs the else branch.
     */
    val _switch: Int
    /**
     * Untyped slots filled by the constructors; nothing checks their types until invoke casts
     * them, and each branch fixes which slot must hold which type.
     */
    val p1: Any?
    val p2: Any?
    val p3: Any?
    val p4: Any?

    constructor(
        modifier: Modifier,
        value: Any?,
        function: Function0<*>,
        function1: Function0<*>,
        changed: Int,
        switch: Int,
    ) {
        // Stores value in p2 but function in p4 and function1 in p3; branches such as 2, 3, 8 and
        // 12 read p4 as their first callback and p3 as their second, so with switch 2 function
        // becomes onQstMinus and function1 onQstPlus.
        _switch = switch
        p1 = modifier
        p2 = value
        p4 = function
        p3 = function1
    }

    constructor(
        modifier: Modifier,
        function: Function0<*>,
        function1: Function0<*>,
        function2: Function0<*>,
        changed: Int,
    ) {
        // Fixed to branch 4, which passes p4, p2, p3 to renderPanel, so function, function1 and
        // function2 still reach it in their parameter order despite the shuffled slots.
        _switch = 4
        p1 = modifier
        p4 = function
        p2 = function1
        p3 = function2
    }

    constructor(
        scrollState: ScrollState3,
        modifier: Modifier,
        listConfig: ListConfig,
        duration: Duration2,
        changed: Int,
    ) {
        // Branch 9 reads p2, p1, p3, p4 back in this parameter order, so scrollState and modifier
        // swap slots only for storage.
        _switch = 9
        p2 = scrollState
        p1 = modifier
        p3 = listConfig
        p4 = duration
    }

    constructor(
        groupCampaign: GroupCampaign,
        onShopClick: Function0<*>,
        onItemClick: Function1<*, *>,
        modifier: Modifier,
        changed: Int,
    ) {
        // Branch 10 reads the slots back in parameter order; p3 must be a Function1 because
        // campaignCard receives it as onItemClick.
        _switch = 10
        p2 = groupCampaign
        p4 = onShopClick
        p3 = onItemClick
        p1 = modifier
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, switch: Int) {
        // Generic form: the caller picks the branch and must supply values in the slots and types
        // that branch casts, e.g. for switch 13 a NavController, ConsolidatedExtrasViewModel,
        // HomeCardDestination and HomeCardCallbacks in p1 to p4.
        _switch = switch
        p1 = first
        p2 = second
        p3 = third
        p4 = fourth
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, changed: Int, switch: Int) {
        // Stores the four values positionally like the constructor above, so either form can feed
        // any branch as long as the slot types match its casts.
        _switch = switch
        p1 = first
        p2 = second
        p3 = third
        p4 = fourth
    }

    constructor(
        text: String,
        progressState: ProgressState,
        onRankActionClick: Function0<*>,
        modifier: Modifier,
        changed: Int,
    ) {
        // Fixed to branch 20; text, progressState and onRankActionClick go to p2 to p4 and are
        // passed to ConsolidatedRewardsSection ahead of the modifier.
        _switch = 20
        p2 = text
        p3 = progressState
        p4 = onRankActionClick
        p1 = modifier
    }

    constructor(
        function: Function0<*>,
        modifier: Modifier,
        themeConfig: ThemeConfig,
        themeColors: ThemeColors,
        changed: Int,
    ) {
        // Fixed to branch 15, which hands p4, the function, to themedContent first, followed by
        // modifier, themeConfig and themeColors.
        _switch = 15
        p4 = function
        p1 = modifier
        p2 = themeConfig
        p3 = themeColors
    }

    /**
     * Here the parameters p1 and p2 are the Composer and the changed-flags Int and shadow the
     * fields, which are therefore read as this.p1 to this.p4. Forwarding branches ignore the
     * incoming p2 and pass a fixed value through updateChangedFlags instead.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        // Composer.Empty is the sentinel rememberedValue returns for a slot not yet filled;
        // branches compare against it by identity to build callbacks only once.
        val empty = Composer.Empty
        when (_switch) {
            0 -> {
                val composer = p1 as Composer
                // Forwarding branch: each slot is cast to the callee's parameter type, so a slot
                // of the wrong type throws ClassCastException here rather than at construction.
                TextActionRow.render(
                    (this.p1 as Modifier),
                    (this.p2 as String),
                    (this.p3 as String),
                    (this.p4 as Function0<*>),
                    composer,
                    updateChangedFlags(1),
                )
            }

            1 -> {
                val modifier = this.p1 as Modifier
                val errors = this.p2 as Errors
                val sizeProvider = this.p3 as SizeProvider
                val onSaveClick = this.p4 as Function1<*, *>
                val composer = p1 as Composer
                EnumInspector.inspect(modifier, errors, sizeProvider, onSaveClick, composer, updateChangedFlags(1))
            }

            2 -> {
                val modifier = this.p1 as Modifier
                val qstSteppers = this.p2 as ItemState
                val onQstMinus = this.p4 as Function0<*>
                val onQstPlus = this.p3 as Function0<*>
                val composer = p1 as Composer
                ColorResolver.resolve(modifier, qstSteppers, onQstMinus, onQstPlus, composer, updateChangedFlags(1))
            }

            3 -> {
                val modifier = this.p1 as Modifier
                val qsaModifiers = this.p2 as TransferState
                val onQsaMinus = this.p4 as Function0<*>
                val onQsaPlus = this.p3 as Function0<*>
                val composer = p1 as Composer
                BooleanUtils.toggleButton(modifier, qsaModifiers, onQsaMinus, onQsaPlus, composer, updateChangedFlags(1))
            }

            4 -> {
                val modifier = this.p1 as Modifier
                val s0 = this.p4 as Function0<*>
                val s1 = this.p2 as Function0<*>
                val s2 = this.p3 as Function0<*>
                val composer = p1 as Composer
                AddressComponentsHelper.renderPanel(modifier, s0, s1, s2, composer, updateChangedFlags(1))
            }

            5 -> {
                val contentMode = this.p1 as ContentMode
                val fragment = this.p2 as BagFragment
                val titleState = this.p3 as MutableStateRef
                val messageState = this.p4 as MutableStateRef
                val composer = p1 as Composer
                val changed = p2 as Int
                // Renders unless the low two bits of changed equal 2 while the composer is
                // skipping; e.g. changed 6 gives 6 and 3 = 2, so a skipping composer goes to
                // skipToGroupEnd, while changed 0 always renders.
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // The two modes open replace groups with different keys, so switching
                    // contentMode discards the other mode's slots instead of reusing them.
                    if (contentMode == ContentMode.NO_REWARD) {
                        composer.startReplaceGroup(1553631655)
                        // An unset title or message holder yields an empty string; requireContext
                        // throws if the fragment is not attached, so this path needs an attached
                        // fragment.
                        val titleHolder = titleState.value as StringResourceHolder?
                        val resolve =
                            (if (titleHolder != null) titleHolder.resolve(fragment.requireContext()) else null) ?: ""

                        val messageHolder = messageState.value as StringResourceHolder?
                        val resolve2 =
                            (if (messageHolder != null) messageHolder.resolve(fragment.requireContext()) else null) ?: ""

                        // The clear callback is rebuilt whenever a different fragment instance
                        // arrives, so it follows the current fragment; otherwise the remembered
                        // instance is reused across recompositions.
                        val fragmentChanged = composer.changedInstance(fragment)
                        var onClear = composer.rememberedValue()
                        if (fragmentChanged || onClear === empty) {
                            onClear = ClearCallback(fragment, 1)
                            composer.updateRememberedValue(onClear)
                        }
                        ViewInsetsUtils.textBlock(
                            resolve,
                            resolve2,
                            null,
                            0f,
                            onClear as Function0<*>,
                            composer,
                            0,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1553647685)
                        // Any mode other than NO_REWARD delegates to the fragment's own
                        // RewardsContent with changed flags 0.
                        fragment.RewardsContent(composer, 0)
                        composer.endReplaceGroup()
                    }
                } else {
                    // Skipping jumps past this group's content, keeping what the last composition
                    // emitted.
                    composer.skipToGroupEnd()
                }
            }

            6 -> {
                val modifier = this.p1 as Modifier
                val state = this.p2 as ComposeState
                val content = this.p3 as ComposableContent3
                val slot = this.p4 as ContentSlot
                val composer = p1 as Composer
                val changed = p2 as Int
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // Created only when the slot is empty, with no change key, so it stays bound
                    // to the state instance from the first composition.
                    var onMeasured = composer.rememberedValue()
                    if (onMeasured === empty) {
                        onMeasured = StateUpdater(state, 1)
                        composer.updateRememberedValue(onMeasured)
                    }
                    // The observer callback wraps the caller's modifier before materialize turns
                    // it into the node's modifier.
                    val observedModifier = LayoutModifiers.observe(modifier, onMeasured as Function1<*, *>)
                    // Measure policy for a box with the default alignment; the helper may hand
                    // back a cached instance for the same arguments.
                    val policy = maybeCachedBoxMeasurePolicy(Alignments.defaultAlignment, true)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(observedModifier)
                    val factory = ComposeUiNode.Constructor
                    // Emit the layout node by hand
                    if (composer.applier == null) {
                        // A missing applier stops this branch before any node is started.
                        invalidApplier()
                        throw NullPointerException()
                    }
                    // startReusableNode must be paired with the endNode below; inserting decides
                    // whether a new ComposeUiNode comes from factory or the existing one is
                    // reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Each set applies its setter only when inserting or when the value differs
                    // from the last composition; all four run before content so the node is
                    // configured before its children are composed.
                    Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // Whatever content and slot.render emit becomes children of this node because
                    // they run between startReusableNode and endNode.
                    content.invoke(composer, 0)
                    // Like onMeasured, created once and bound to the first state; these remember
                    // reads are matched by position, so their order must stay the same on every
                    // recomposition.
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === empty) {
                        onDismiss = StateAction(state, 1)
                        composer.updateRememberedValue(onDismiss)
                    }
                    slot.render(onDismiss as Function0<*>, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            7 -> {
                val composer = p1 as Composer
                // Slots hold a CartViewModel2 (imported as PromoViewModel), two Strings and an
                // AppNavigator; no Modifier is stored for this branch.
                ViewInsetsUtils.bindPromo(
                    (this.p1 as PromoViewModel),
                    (this.p2 as String),
                    (this.p3 as String),
                    (this.p4 as AppNavigator),
                    composer,
                    updateChangedFlags(3073),
                )
            }

            8 -> {
                val modifier = this.p1 as Modifier
                val cstBanners = this.p2 as AmountState
                // p4 supplies the view-click callback and p3 the minus callback, the reverse of
                // slot numbering.
                val onCstViewClick = this.p4 as Function0<*>
                val onCstMinus = this.p3 as Function0<*>
                val composer = p1 as Composer
                BindingAdapters.bindFlow(modifier, cstBanners, onCstViewClick, onCstMinus, composer, updateChangedFlags(1))
            }

            9 -> {
                val composer = p1 as Composer
                BooleanUtils.renderScrollList(
                    (this.p2 as ScrollState3),
                    (this.p1 as Modifier),
                    (this.p3 as ListConfig),
                    (this.p4 as Duration2),
                    composer,
                    updateChangedFlags(7),
                )
            }

            10 -> {
                val groupCampaign = this.p2 as GroupCampaign
                val onShopClick = this.p4 as Function0<*>
                val onItemClick = this.p3 as Function1<*, *>
                val modifier = this.p1 as Modifier
                val composer = p1 as Composer
                AddressComponentsHelper.campaignCard(groupCampaign, onShopClick, onItemClick, modifier, composer, updateChangedFlags(385))
            }

            11 -> {
                val fragment = this.p1 as DeliveryAddressFormFragment
                val flagState = this.p2 as MutableStateRef
                val firstTextState = this.p3 as MutableStateRef
                val secondTextState = this.p4 as MutableStateRef
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip rule as branch 5: low two bits equal to 2 with a skipping composer
                // means nothing is recomposed.
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // flagState must hold a non-null Boolean, since casting null here throws
                    // NullPointerException; the two text states may hold null.
                    val booleanValue = flagState.value as Boolean
                    val firstText = firstTextState.value as String?
                    val secondText = secondTextState.value as String?
                    val searchChanged = composer.changedInstance(fragment)
                    var onAddressSearchClick = composer.rememberedValue()
                    if (searchChanged || onAddressSearchClick === empty) {
                        // The three callbacks share the fragment and differ only in the Int passed
                        // to AddressFormCallback: 0, 1 and 2.
                        onAddressSearchClick = AddressFormCallback(fragment, 0)
                        composer.updateRememberedValue(onAddressSearchClick)
                    }
                    val facilityChanged = composer.changedInstance(fragment)
                    var onFacilityClick = composer.rememberedValue()
                    if (facilityChanged || onFacilityClick === empty) {
                        onFacilityClick = AddressFormCallback(fragment, 1)
                        composer.updateRememberedValue(onFacilityClick)
                    }
                    val saveChanged = composer.changedInstance(fragment)
                    var onSave = composer.rememberedValue()
                    if (saveChanged || onSave === empty) {
                        onSave = AddressFormCallback(fragment, 2)
                        composer.updateRememberedValue(onSave)
                    }
                    EnumInspector.addressForm(
                        null,
                        booleanValue,
                        firstText,
                        secondText,
                        onAddressSearchClick as Function1<*, *>,
                        onFacilityClick as Function1<*, *>,
                        onSave as Function1<*, *>,
                        composer,
                        0,
                        1,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            12 -> {
                val modifier = this.p1 as Modifier
                val resources = this.p2 as CountrySpecificResources
                // onLocationClick comes from p4 and onShowItemsClick from p3, matching the first
                // constructor's storage of function and function1.
                val onLocationClick = this.p4 as Function0<*>
                val onShowItemsClick = this.p3 as Function0<*>
                val composer = p1 as Composer
                EnumInspector.renderCountry(modifier, resources, onLocationClick, onShowItemsClick, composer, updateChangedFlags(7))
            }

            13 -> {
                val composer = p1 as Composer
                // No Modifier slot here: p1 is the NavController and p4 the callbacks object.
                ViewInsetsUtils.homeCard(
                    this.p1 as NavController2,
                    this.p2 as ConsolidatedExtrasViewModel,
                    this.p3 as HomeCardDestination,
                    this.p4 as HomeCardCallbacks,
                    composer,
                    updateChangedFlags(1),
                )
            }

            14 -> {
                val composer = p1 as Composer
                PopularItemsUtils.popularItems(
                    (this.p1 as Modifier),
                    (this.p2 as List<*>),
                    (this.p3 as Function1<*, *>),
                    (this.p4 as Function2<*, *, *>),
                    composer,
                    updateChangedFlags(1),
                )
            }

            15 -> {
                val composer = p1 as Composer
                AppUtils.themedContent(
                    (this.p4 as Function0<*>),
                    (this.p1 as Modifier),
                    (this.p2 as ThemeConfig),
                    (this.p3 as ThemeColors),
                    composer,
                    updateChangedFlags(1),
                )
            }

            16 -> {
                val composer = p1 as Composer
                // p2 and p3 must be ArrayList instances; a List of another class throws on these
                // casts.
                AutoItemsUtils.renderAutoItems(
                    (this.p1 as Modifier),
                    (this.p2 as ArrayList<*>),
                    (this.p3 as ArrayList<*>),
                    (this.p4 as Function1<*, *>),
                    composer,
                    updateChangedFlags(7),
                )
            }

            17 -> {
                // Draws one chip per category inside this group; p1 must be a List whose elements
                // are all MealBuilderTabItem, or the cast in the loop throws.
                val categories = this.p1 as List<*>
                val pagerState = this.p2 as StepPagerState
                val fragment = this.p3 as MealBuilderFragment
                val stepsMap = this.p4 as SnapshotStateList<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (((changed and 3) != 2 || !composer.skipping)) {
                    categories.forEachIndexed { index, element ->
                        val tabItem = element as MealBuilderTabItem
                        // %s is filled with the category name after TabsAdapter.replace and
                        // lowercasing with Locale.ROOT, which gives the same result under any
                        // device locale; e.g. a processed name of sides gives
                        // nav|meal-builder|sides.
                        val linkName = String.format(
                            "nav|meal-builder|%s",
                            TabsAdapter.replace(tabItem.category.name.toString(), " ", "-").lowercase(Locale.ROOT),
                        )
                        // At most one chip is selected, the one whose index equals
                        // currentPageIndex.
                        val selected = pagerState.currentPageIndex() == index
                        // Padding of 14 and 10 on ModifierRoots.base, tagged with the link name
                        // through fsAttribute.
                        val tabModifier = ListUtils.padding(ModifierRoots.base, 14.0f, 10.0f)
                            .fsAttribute("data-analytics-link-name", linkName)
                        // Uses or rather than || so all three changed calls run each time; each
                        // consumes a slot, and short-circuiting would shift later slots. The click
                        // action is rebuilt when the pager state, the index or the fragment
                        // differs.
                        val inputsChanged = composer.changed(pagerState) or composer.changed(index) or composer.changedInstance(fragment)
                        // Remembered values are consumed per iteration in list order, so each
                        // tab's click action is matched to its position in categories.
                        var onClick = composer.rememberedValue()
                        if (inputsChanged || onClick === empty) {
                            onClick = AnimationAction(index, fragment, pagerState, 7)
                            composer.updateRememberedValue(onClick)
                        }
                        // Tab content is a MealBuilderTab built from this item, stepsMap, its
                        // index and pagerState.
                        ChipToggle.render(
                            selected,
                            onClick as Function0<*>,
                            tabModifier,
                            false,
                            0L,
                            0L,
                            b(-1492384552, MealBuilderTab(tabItem, stepsMap, index, pagerState), composer),
                            composer,
                            12582912,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            18 -> {
                val composer = p1 as Composer
                // MenuSection takes the flags and composer first, then modifier, state, and the p4
                // and p3 callbacks in that order.
                MenuSection(
                    updateChangedFlags(1),
                    composer,
                    (this.p1 as Modifier),
                    (this.p2 as AchievementsState),
                    (this.p4 as Function0<*>),
                    (this.p3 as Function1<*, *>),
                )
            }

            19 -> {
                val modifier = this.p1 as Modifier
                val listItemState = this.p2 as ListItemState
                val onListItemAction = this.p3 as Function1<*, *>
                val range = this.p4 as IntRange2
                val composer = p1 as Composer
                ArrayUtils.renderList(modifier, listItemState, onListItemAction, range, composer, updateChangedFlags(1))
            }

            20 -> {
                val text = this.p2 as String
                val progressState = this.p3 as ProgressState
                val onRankActionClick = this.p4 as Function0<*>
                val modifier = this.p1 as Modifier
                val composer = p1 as Composer
                OrderAndUiUtils.ConsolidatedRewardsSection(text, progressState, onRankActionClick, modifier, composer, updateChangedFlags(1))
            }

            21 -> {
                val composer = p1 as Composer
                AppUtils.RewardsContent(
                    this.p1 as Modifier,
                    this.p2 as IntRange2,
                    this.p3 as Int3,
                    this.p4 as Function1<*, *>,
                    composer,
                    updateChangedFlags(1),
                )
            }

            else -> {
                // Reached by any _switch without a branch above, so such instances need a Modifier
                // in p1 and Strings in p2 to p4, or this throws ClassCastException.
                val composer = p1 as Composer
                RankPercentages(
                    (this.p1 as Modifier),
                    (this.p2 as String),
                    (this.p3 as String),
                    (this.p4 as String),
                    composer,
                    updateChangedFlags(7),
                )
            }
        }
    }
}
