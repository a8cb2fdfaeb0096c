/*
 * Dispatches values pushed to the bag screen by branching on the index fixed at construction, so
 * one class serves many observers and each index expects its own value type. Branches read the
 * fragment's view model, adapters and binding, then update lists, open Compose dialogs, run bag
 * animations or launch view model work. Branches that use binding force it non-null, so they must
 * run while the fragment's view exists. A value of the wrong type fails its cast.
 */
package com.bellavia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.bag.BagFragment
import com.bellavia.ordering.ui.view.ChipotleMotionLayout
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.bellavia.BagFragmentBinding
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed

class BagFragmentCallback(val fragment: BagFragment, val index: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                val show: Boolean = value as Boolean
                if (show) {
                    val viewModel = fragment.viewModel
                    // The cart view model's own job 13 (its unavailable-items check).
                    viewModel.viewModelScope.launch { CartOrderCoroutine(13, viewModel).run() }
                }
            }
            1 -> {
                // Upsell rows go to the adapter when one exists, and the list's visible area is
                // recorded into the fragment's scroll bounds.
                val list = value as List<*>
                val upsellAdapter = fragment.upsellAdapter
                if (upsellAdapter != null) {
                    upsellAdapter.submitItems(list)
                }
                val binding = fragment.binding!!
                (binding as BagFragmentBinding).rvUpsellItems.getLocalVisibleRect(fragment.scrollBounds)
                val bagState = fragment.viewModel.uiStateHolder.value as BagState?
                val mealCount: Int? = bagState?.orderState?.order?.meals?.size
                // An absent state, order or meal list counts as zero meals.
                val count = (mealCount ?: 0)
                if (list.isNotEmpty()) {
                    fragment.viewModel.analyticsService.track(UpsellDisplayEvent.UPSELL_DISPLAY)
                }
                // Recommendations refresh only for a non-empty upsell list and one to three meals:
                // two meals refresh, while zero or four do not.
                if (list.isNotEmpty() && count > 0 && count <= 3) {
                    fragment.viewModel.refreshRecommendations()
                }
            }
            2 -> {
                // Indices 2 through 5 ignore the pushed value and reapply the current bag
                // visibility, doing nothing while it is unset.
                val flag = fragment.viewModel.bagVisible.value as Boolean?
                if (flag != null) {
                    fragment.animateBagLayout(flag)
                }
            }
            3 -> {
                val flag = fragment.viewModel.bagVisible.value as Boolean?
                if (flag != null) {
                    fragment.animateBagLayout(flag)
                }
            }
            4 -> {
                val flag = fragment.viewModel.bagVisible.value as Boolean?
                if (flag != null) {
                    fragment.animateBagLayout(flag)
                }
            }
            5 -> {
                val flag = fragment.viewModel.bagVisible.value as Boolean?
                if (flag != null) {
                    fragment.animateBagLayout(flag)
                }
            }
            6 -> {
                val terms = value as String
                fragment.showComposeDialog(
                    composableLambdaInstance(2099833222, true, TermsContent(terms, 0))
                )
            }
            7 -> fragment.syncBagVisibility()
            8 -> {
                // The dialog content receives the state's enabled flag and count along with the
                // fragment.
                val dialogState = value as BagDialogState
                val enabled = dialogState.enabled
                val count = dialogState.count
                val block = composableLambdaInstance(1708055417, true, BagDialogContent(enabled, fragment, count))
                fragment.showComposeDialog(block)
            }
            9 -> {
                val summaryState = value as SummaryState?
                if (summaryState != null) {
                    val binding = fragment.binding!!
                    val view = fragment.summaryComposeView((binding as BagFragmentBinding).priceSummaryContainer)
                    // The composition is disposed when the lifecycle of the view tree is
                    // destroyed, not when the view detaches.
                    view.setViewCompositionStrategy(DisposeOnViewTreeLifecycleDestroyed)
                    @Suppress("UNCHECKED_CAST")
                    view.setContent(
                        composableLambdaInstance(
                            1708055429,
                            true,
                            BagSummaryContent(fragment, summaryState)
                        ) as @Composable () -> Unit
                    )
                }
            }
            // The value must be a non-null Boolean; null fails the non-null assertion before the
            // toggle is applied.
            10 -> {
                val enabled = value as Boolean?
                fragment.applyToggle(enabled!!)
            }
            11 -> {
                val list = value as List<*>
                // Meal rows go to the meals adapter and are skipped when there is none.
                val itemsAdapter = fragment.mealsAdapter
                if (itemsAdapter != null) {
                    itemsAdapter.submitItems(list)
                }
            }
            12 -> {
                val list = value as List<*>
                val binding = fragment.binding!!
                // The non-food rows go to their list once its pending layout pass has run.
                (binding as BagFragmentBinding).dialogItemsRecyclerView.post { fragment.nonFoodAdapter?.submitItems(list) }
            }
            else -> {
                // Any other index carries an expanded flag.
                val expanded: Boolean = value as Boolean
                if (expanded) {
                    val binding = fragment.binding!!
                    val layout: ChipotleMotionLayout = (binding as BagFragmentBinding).viewBag
                    // Progress resets to the start at once if the layout has been laid out;
                    // otherwise the reset is queued until after layout.
                    if (layout.isLaidOut) {
                        layout.setProgress(0.0f)
                    } else {
                        layout.post { layout.setProgress(0.0f) }
                    }
                }
                val binding = fragment.binding!!
                val transition = (binding as BagFragmentBinding).viewBag.getTransition(R.id.bag_transition)
                if (transition != null) {
                    // The bag transition stays enabled only when not expanded; a missing
                    // transition is skipped.
                    transition.setEnabled(!expanded)
                }
                // Visibility is synced last, after the progress and transition are set.
                fragment.syncBagVisibility()
            }
        }
    }
}
