/*
 * Packs thirty small callbacks into one Function1, so a single class can act as the lambda for
 * navigation, state reducers, serializer descriptors, Compose runtime hooks, adapter updates and
 * fragment actions. The caller builds it with a captured object and a case number. Each invoke
 * routes on that number to one branch, and that branch casts both the captured object and the
 * argument to the types it needs. Reducer branches return a copied state or a built list, while
 * side-effect branches change the captured object or post an action and return Unit. The case
 * number is a val, so an instance runs the same branch on every call.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.bellavia

import android.app.AlarmManager
import android.app.PendingIntent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Recomposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import androidx.compose.runtime.internal.composableLambdaInstance
import com.bellavia.data.network.model.customer_care.ContentFragmentElement
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.domain.enums.PcmType
import com.bellavia.domain.enums.SearchType
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.NutritionViewModel as PassesViewModel
import com.bellavia.ListAdapter as ItemHolder
import com.bellavia.PCMState as ScreenState2
import com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateBottomSheetFragment
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.bellavia.ordering.ui.fragment.participant.orderstatus.ParticipantOrderStatusFragment
import com.bellavia.ordering.ui.fragment.scanfab.RedeemRewardFragment
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabFragment
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabMainFragment
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt
import com.bellavia.PersonalAndPreferencesState as ProfileState
import androidx.paging.LoadState.Loading as LoadingState

/**
 * Function object that runs one of several small lambda bodies, picked by [caseId],
 * on the [captured] value and the given input.
 */
class SwitchLambda2(val captured: Any?, val caseId: Int) : Function1<Any?, Any?> {

    /**
     * Binds case 9, the slider drag handler, to the given slider state.
     */
    constructor(sliderState: SliderState, handle: SliderHandle) : this(sliderState, 9)

    override fun invoke(input: Any?): Any? {
        // Ids 0 through 28 have their own branches, and any other value, negatives included, falls
        // to the else branch. Every branch casts with as, so a captured or input value of the
        // wrong type throws ClassCastException instead of yielding null.
        when (caseId) {
        0-> {
            val captured = captured as NavArgs2
            val builder = input as NavigationBuilder
            NavigationHelper.navigate(builder,ThunkFunction0(captured,7))
            return Unit
        }
        1-> {
            val captured = captured as BottomNavTab
            val builder = input as NavigationBuilder
            NavigationHelper.navigateTo(builder,captured,ThunkFunction0(captured,10))
            return Unit
        }
        2-> {
            val captured = captured as PendingIntent
            val receiver = input as AlarmManager
            // Cancels any alarm registered with the captured PendingIntent on the AlarmManager
            // passed in.
            receiver.cancel(captured)
            return Unit
        }
        3-> {
            // The body stands in NutritionViewModelParts.withItems (the view model calls it there).
            val captured = captured as PassesViewModel
            val snapshot = input as CampaignUiState
            return NutritionViewModelParts.withItems(captured)(snapshot)
        }
        4-> {
            val serializer = captured as d55
            val receiver = input as SerialDescriptorBuilder
            @Suppress("UNCHECKED_CAST")
            receiver.annotations = serializer.c as List<Annotation>
            return Unit
        }
        5-> {
            val captured = captured as ContentFragmentElement
            val snapshot = input as MenuState
            // A null or blank message falls back to the default contact-support string resource. A
            // null or blank link text or phone becomes an empty string, so the contact block never
            // holds whitespace-only values.
            return snapshot.copy(
                contactInfo = ContactInfo(
                    message = StringResourceHolder(captured.message?.takeIf { it.isNotBlank() } ?: R.string.default_aem_contact_support_text),
                    linkText = captured.linkText?.takeIf { it.isNotBlank() } ?: "",
                    linkPhone = captured.linkPhone?.takeIf { it.isNotBlank() } ?: ""
                )
            )
        }
        6-> {
            val captured = captured as SmsBottomSheetParams
            val snapshot = input as CommitmentState2
            // Replaces the commitments with exactly eight entries in dialogOne to dialogEight
            // order, whatever the previous list held.
            return snapshot.copy(
                commitments = listOf(
                    captured.dialogOne,
                    captured.dialogTwo,
                    captured.dialogThree,
                    captured.dialogFour,
                    captured.dialogFive,
                    captured.dialogSix,
                    captured.dialogSeven,
                    captured.dialogEight
                )
            )
        }
        7-> {
            val captured = captured as ItemHolder
            val snapshot = input as ScreenState2
            val items = snapshot.pcMeals.map {pcMeal-> PcmViewType(pcMeal) }
            // Only the FEATURED category gets footer padding appended to the meal rows. Every
            // other category gets the plain mapped list.
            return if (captured.formState.value.selectedCategory.type == PcmType.FEATURED) {
                items.addFooterPadding(
                    dimensRes = R.dimen.footer_height_menu_tabs,
                    defaultValue = R.dimen.btn_text_size_large
                )
            } else {
                items
            }
        }
        8-> {
            val captured = captured as PcMeal
            val snapshot = input as ScreenState2
            // Marks as selected only the meals whose id equals the captured meal's id and clears
            // every other flag. For example, with captured id 4 and meals 3, 4 and 5, only the
            // middle one ends up selected.
            val meals = snapshot.pcMeals.map {pcMeal-> pcMeal.copy(isSelected = pcMeal.id == captured.id) }
            return snapshot.copy(pcMeals = meals, selectedMeal = captured)
        }
        9-> {
            val captured = captured as SliderState
            val progress = input as Float
            val scrollState = captured.scrollState
            // Convert the drag distance into a whole number of steps
            val steps = (if (scrollState.stepSize() != 0) progress / scrollState.stepSize() else 0f).roundToInt()
            // The steps are added to the current value and passed through indexForOffset before
            // being stored. For example, a current value of 3 plus 2 steps looks up offset 5.
            val index = scrollState.indexForOffset(
                scrollState.sliderValue.get() + steps
            )
            scrollState.sliderValue.set(index)
            return Unit
        }
        10-> {
            val captured = captured as ParticipantOrderClosureViewModel
            val snapshot = input as ParticipantBagState
            val mealData = snapshot.mealData
            // Splits the bag into the user's own meals, host group meals shown as upsells, and
            // everything else. The second partition only sees non-user meals, so a user's group
            // meal never lands in the upsell section.
            val (userMeals, otherMeals) = mealData.partition {it.isUserMeal }
            val (hostUpsellMeals, nonHostMeals) = otherMeals.partition {it.isHostMeal && it.isGroupMeal }
            val list = ArrayList<Any>()
            val (groupedUserMeals, individualUserMeals) = userMeals.partition {it.isGroupMeal }
            // Individual user meals are sorted and then grouped by name. groupBy keeps
            // first-appearance order, so the sort decides the header order. Each name group emits
            // one owner header built from its first meal, followed by a line item for every meal,
            // that first one included.
            val groupedByName = individualUserMeals.sortedWith(SortStrategies(7)).groupBy {it.mealName }
            val userCart = ArrayList<Any>()
            for ((_, meals) in groupedByName) {
                val firstMeal = meals.first()
                userCart.add(BagMealOwnerViewType(firstMeal))
                userCart.addAll(meals.map {meal-> CartLineItem(meal) })
            }
            // Grouped user meals get line items with no header, placed after the named groups.
            userCart.addAll(groupedUserMeals.map {CartLineItem(it) })
            list.addAll(userCart)
            // Final order is the user section, then other meals under per-name headers, then the
            // upsell section. Example with distinct names, user meals A and B, other meal C and
            // upsell D: Owner(A), Item(A), Owner(B), Item(B), Owner(C), Item(C),
            // HostUpsell(label), Item(D).
            val sortedNonHostMeals = nonHostMeals.sortedWith(ChainedComparator(SortStrategies(8), 1))
            val groupedByName2 = sortedNonHostMeals.groupBy {it.mealName }
            for ((_, meals) in groupedByName2) {
                val meal = meals.first()
                list.add(BagMealOwnerViewType(meal))
                list.addAll(meals.map {meal-> CartLineItem(meal) })
            }
            // The upsell header and its items are added only when at least one upsell meal exists.
            if (hostUpsellMeals.isNotEmpty()) {
                list.add(HostUpsellMealViewType(captured.uiState.value.hostLabel))
                list.addAll(hostUpsellMeals.map {CartLineItem(it) })
            }
            return list
        }
        11-> {
            val captured = captured as ParticipantOrderStatusFragment
            captured.hasReceivedUpdate = true
            return Unit
        }
        12-> {
            val captured = captured as ProfileEditViewModel
            val snapshot = input as ProfileState
            return captured.readAdaPickupPreference(snapshot)
        }
        13-> {
            // The restaurant list's rows for the list state (RestaurantListRows).
            return RestaurantListRows()(input as ListState)
        }
        14-> {
            val captured = captured as SearchResult?
            val snapshot = input as ListState
            // The list state's country is written into each result in place before the result is
            // stored. A null result skips this loop and clears searchResult.
            captured?.results?.forEach {it.country = snapshot.country }
            return snapshot.copy(searchResult = captured)
        }
        15-> {
            val captured = captured as PolymorphicClassSerializer
            val receiver = input as SerialDescriptorBuilder
            PrimitiveSerializers.of(String.Companion)
            // Builds a two-element descriptor: a string "type" element, then a contextual "value"
            // element whose serial name embeds the base class's simple name, for example
            // Polymorphic<Shape> for a base class Shape.
            receiver.element("type", T_String.descriptor)
            receiver.element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<${captured.baseClass.simpleName}>",
                    SerialKind.CONTEXTUAL
                )
            )
            receiver.annotations = captured.annotations
            return Unit
        }
        16-> {
            val captured = captured as ScreenStateHolder
            val input = input as ScreenStateHolder
            // Ignores the incoming holder and returns the captured one, so the state becomes
            // whatever was captured when this lambda was built.
            return captured
        }
        17-> {
            val captured = captured as ReadyToActivateBottomSheetFragment
            val receiver = input as NavGraphBuilder
            // Registers three typed routes, none with deep links. The first two reuse cached
            // content, and only the terms destination gets a new composable lambda tied to the
            // captured fragment.
            receiver.composable<HomeRoute>(deepLinks = emptyList(), content = ComposeCache.homeRoute as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
            receiver.composable<ReadyToActivateGroupCampaign>(deepLinks = emptyList(), content = ComposeCache.readyToActivateRoute as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
            receiver.composable<TermsAndConditionsDestination>(
                deepLinks = emptyList(),
                content = composableLambdaInstance(1245954051, true, ReadyToActivateContent(captured,6))
                    as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
            )
            return Unit
        }
        18-> {
            (captured as ObservingComposition).onValueRead(input)
            return Unit
        }
        19-> {
            val captured = captured as Recomposer
            val cause = input as Throwable?
            val cancellation = CancellationException("Recomposer effect job completed")
            cancellation.initCause(cause)
            // The checks and updates run in one synchronized block, so no other thread locking the
            // same object sees a half-applied transition.
            synchronized(captured.c) {
                val runnerJob = captured.d
                // With a runner job, the state first becomes ShuttingDown, the job is cancelled
                // with the chained exception, and a completion handler is attached to finish the
                // shutdown later. Without one, the cancellation is kept and the state moves
                // straight to ShutDown.
                if (runnerJob != null) {
                    captured.u.value = Recomposer.State.ShuttingDown
                    runnerJob.cancel(cancellation)
                    captured.r = null
                    runnerJob.invokeOnCompletion(JobCompletionHandler(22, captured, cause))
                } else {
                    captured.e = cancellation
                    captured.u.value = Recomposer.State.ShutDown
                }
            }
            return Unit
        }
        20-> {
            val captured = captured as ResultCallback
            val collector = input as ResultCallback6
            captured.dispatch(collector)
            return Unit
        }
        21-> {
            val captured = captured as RedeemRewardFragment
            val item = input as RewardsExchangeOffers
            val viewModel = captured.redeemViewModel.value
            // Dispatches a redeem action carrying the chosen offer to the fragment's view model.
            ViewModelActions.dispatch(viewModel, RewardsAction(2, item))
            return Unit
        }
        22-> {
            val captured = captured as n73
            val input = input as HistoryResult
            val newLoadState = input.loadState
            // A Loading state counts as one extra row at position 0. Going from Loading to
            // non-Loading removes that row, non-Loading to Loading inserts it, and Loading to a
            // different Loading value refreshes it. Two differing non-Loading states notify
            // nothing. In every case the new state is recorded for the next comparison.
            if (captured.b != newLoadState) {
                val hadExtraItem = captured.b is LoadingState
                val willHaveExtraItem = newLoadState is LoadingState
                if (hadExtraItem && !willHaveExtraItem) {
                    captured.notifyItemRemoved(0)
                } else if (willHaveExtraItem && !hadExtraItem) {
                    captured.notifyItemInserted(0)
                } else if (hadExtraItem && willHaveExtraItem) {
                    captured.notifyItemChanged(0)
                }
                captured.b = newLoadState
            }
            return Unit
        }
        23-> {
            val captured = captured as DatabaseHolder
            val db = input as AppDatabase2
            captured.instance = db
            return Unit
        }
        24-> {
            val captured = captured as rsc
            val config = input as SupportConfig
            return captured.createOpenHelper(config)
        }
        25-> {
            val delegate = (captured as View5).onTouchDelegate
            // Without a touch delegate the event counts as handled (true). Otherwise the
            // delegate's own result is returned.
            return if (delegate != null) delegate.onTouchEvent(input) else true
        }
        26-> {
            val captured = captured as ScanFabFragment
            val message = input as StringResourceHolder?
            val viewModel = captured.scanViewModel.value
            // Every space in the resolved message becomes a line break before posting, so "Scan to
            // pay" shows on three lines.
            val text = "${message?.resolve(captured.requireContext())}".replace(" ", "\n")
            viewModel.actions.post(ScanAction(StringResourceHolder(text), 0))
            return Unit
        }
        27-> {
            val captured = captured as RedeemState
            return GiftCardStringsReducer(captured, 1)(input)
        }
        28-> {
            val captured = captured as ScanFabMainFragment
            val size = input as Int
            val scanViewModel = captured.scanViewModel
            // Posts the received count to the scan view model's action stream.
            scanViewModel.actions.post(CountAction(size, 2))
            return Unit
        }
        else-> {
            val captured = captured as ScanFabMainViewModel
            val builder = input as NavigationBuilder
            // Any case id not matched above navigates with an action built from the captured scan
            // view model.
            NavigationHelper.navigate(builder,NavigateAction(captured,17))
            return Unit
        }
        }
    }
}
