/*
 * Dispatches values observed for a MealBuilderFragment to one handler chosen by kind, so one class
 * serves several observers. Most branches read fragment.binding with !!, so they must run only
 * while the fragment's view binding exists. Position and list updates are posted to a
 * RecyclerView, which defers them to that view's message queue. Other branches update views, the
 * adapter, the bottom sheet or the view model at once, and every branch returns Unit.
 */
package com.bellavia

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.mealbuilder.MealBuilderFragment
import kotlin.Triple
import kotlin.Unit
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.bellavia.MealBuilderBinding as FragmentMealBuilderBinding
import com.bellavia.IndexedRunnable as IndexedTaskRunnable
import com.bellavia.MealBuilderState as FillingState
import com.bellavia.EntreeContentItem as ContentMenuItem

class MealBuilderObserver(
    val fragment: MealBuilderFragment,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val position = value as Int
                val binding = fragment.binding!! as FragmentMealBuilderBinding
                binding.rvMealBuilder.post(IndexedTaskRunnable(fragment, position, 3))
                return Unit
            }
            1 -> {
                val state = value as MealBuilderCoordinatedState?
                val binding = fragment.binding!! as FragmentMealBuilderBinding
                binding.rvMealBuilder.post(TaskDispatcher2(0, fragment, state))
                return Unit
            }
            2 -> {
                val items = value as List<*>?
                val binding = fragment.binding!! as FragmentMealBuilderBinding
                binding.rvMealBuilder.post(MealBuilderListUpdater(fragment, items, 0))
                // An empty list returns here, after the update is posted but before the title is
                // touched, so the previous title stays.
                if (items!!.isEmpty()) return Unit

                // The title is judged from the view model's current mealState, not from the list
                // that was just posted.
                val binding2 = fragment.binding!! as FragmentMealBuilderBinding
                val title = binding2.titleText
                val viewModel = fragment.viewModel
                val state = viewModel.mealState.value as FillingState
                // If any FillingItem or EntreeContentItem is present, build_your is used under the
                // CONTROL treatment and customize_your under any other treatment; if none is
                // present, choose_your is used. Example: items of only other types give
                // choose_your whatever the treatment is.
                val firstFilling = state.mealBuilderItems.firstOrNull {
                    it is FillingItem || it is ContentMenuItem
                }
                val titleRes = if (firstFilling != null) {
                    val state2 = viewModel.mealState.value as FillingState
                    if (state2.treatment == ControlKind.CONTROL) {
                        R.string.build_your
                    } else {
                        R.string.customize_your
                    }
                } else {
                    R.string.choose_your
                }
                title.setText(fragment.getString(titleRes))
                return Unit
            }
            3 -> {
                val showComposable = value as Boolean
                // A true value hides the list and shows topComposeView with new content. A false
                // value swaps the visibility back without clearing that content, so showing it
                // again sets the content anew.
                if (showComposable) {
                    val binding3 = fragment.binding!! as FragmentMealBuilderBinding
                    val rootView = binding3.rvMealBuilder
                    rootView.visibility = View.GONE
                    val binding4 = fragment.binding!! as FragmentMealBuilderBinding
                    val composeView = binding4.topComposeView
                    composeView.visibility = View.VISIBLE
                    val binding5 = fragment.binding!! as FragmentMealBuilderBinding
                    binding5.topComposeView.setContent(
                        composableLambdaInstance(1547666484, true, MealBuilderComposable(fragment, 0)) as @Composable () -> Unit
                    )
                } else {
                    val binding6 = fragment.binding!! as FragmentMealBuilderBinding
                    val composeView = binding6.topComposeView
                    composeView.visibility = View.GONE
                    val binding7 = fragment.binding!! as FragmentMealBuilderBinding
                    val rootView = binding7.rvMealBuilder
                    rootView.visibility = View.VISIBLE
                }
                return Unit
            }
            4 -> {
                val headerInfo = value as SectionHeaderInfo
                val context = fragment.requireContext()
                // Kind 4 resolves the header title against the fragment's context, and
                // requireContext demands that the fragment is attached.
                val headerText = headerInfo.title.resolve(context)
                val binding = fragment.binding!! as FragmentMealBuilderBinding
                binding.labelText.setText(headerText)
                return Unit
            }
            5 -> {
                val viewModel = fragment.viewModel
                // Kind 5 closes the screen first. Group-order participants then get an event
                // through EventBus, and everyone else is sent to a tab by TabNavigation.
                viewModel.closeScreen(true)
                val viewModel2 = fragment.viewModel
                val participantState = (viewModel2.mealState.value as FillingState).groupOrderParticipantInfoState
                if (participantState.isParticipant) {
                    EventBus.send(fragment.viewModel, KClassUtils2(19))
                } else {
                    TabNavigation.navigateTo(fragment.viewModel, 17)
                }
                return Unit
            }
            6 -> {
                val notes = value as List<*>?
                val binding = fragment.binding!! as FragmentMealBuilderBinding
                // Kind 6 feeds the reorder entree list instead of rvMealBuilder, using updater
                // mode 1 where kind 2 uses mode 0.
                binding.rvReorderEntree.post(MealBuilderListUpdater(fragment, notes, 1))
                return Unit
            }
            7 -> {
                val isVisible = value as Boolean?
                fragment.setProgressVisible(isVisible!!)
                return Unit
            }
            8 -> {
                val details = value as Triple<*, *, *>
                val itemId = details.first as String
                val categoryId = details.second as String
                // Kind 8 takes a Triple of item id, category id and a removed flag, and the menu
                // is refreshed only when the flag is false.
                val favoritesRemoved = details.third as Boolean
                if (!favoritesRemoved) {
                    val viewModel = fragment.viewModel
                    viewModel.requestMenuRefresh(itemId, categoryId, false)
                }
                return Unit
            }
            9 -> {
                val changes = value as Set<*>?
                val viewModel = fragment.viewModel
                // Kinds 9 and 10 differ only in the last DelayedStatusEmitter argument, 1 here and
                // 0 below. Both launch in viewModelScope and need a non-null set, since !! throws
                // otherwise.
                viewModel.viewModelScope.launch(block = DelayedStatusEmitter(viewModel, changes!!, null, 1))
                return Unit
            }
            10 -> {
                val changes = value as Set<*>?
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch(block = DelayedStatusEmitter(viewModel, changes!!, null, 0))
                return Unit
            }
            11 -> {
                val viewModel = fragment.viewModel
                viewModel.closeScreen(true)
                return Unit
            }
            12 -> {
                val mode = value as BottomSheetMode?
                val adapterLiveData = fragment.mealDetailsAdapter
                val adapter = adapterLiveData.value
                // The adapter is redrawn only when the mode really changed and the adapter already
                // holds an entree, but the new mode is stored either way.
                val hasChanged = adapter.sheetMode != mode!!
                adapter.sheetMode = mode
                if (hasChanged && adapter.entree != null) {
                    adapter.notifyDataSetChanged()
                }
                val sheetBehavior = fragment.bottomSheetBehavior
                if (sheetBehavior != null) {
                    // The sheet gets state 3 for Expanded and 4 for any other mode, and only when
                    // the fragment has a bottomSheetBehavior.
                    val behaviorState = when (mode) {
                        BottomSheetMode.Expanded -> 3
                        else -> 4
                    }
                    sheetBehavior.setState(behaviorState)
                }
                return Unit
            }
            13 -> {
                val entree = value as ReorderEntree?
                if (entree != null) {
                    val adapterLiveData2 = fragment.mealDetailsAdapter
                    val adapter2 = adapterLiveData2.value
                    if (adapter2.entree != entree) {
                        adapter2.entree = entree
                        adapter2.notifyDataSetChanged()
                    }
                    val binding2 = fragment.binding!! as FragmentMealBuilderBinding
                    binding2.rvMealDetailsBottomSheet.post(MultiTaskRunnable(fragment, 22))
                }
                return Unit
            }
            else -> {
                // Any kind above 13, and any negative kind, lands here: the value is a nullable
                // resource id posted through TaskDispatcher2 mode 1, whereas kind 1 uses mode 0.
                val resId = value as Int?
                val binding3 = fragment.binding!! as FragmentMealBuilderBinding
                binding3.rvMealBuilder.post(TaskDispatcher2(1, fragment, resId))
                return Unit
            }
        }
    }
}
