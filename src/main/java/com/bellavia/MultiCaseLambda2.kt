/*
 * Packs many small one-argument functions into one class, and the caseId fixed at construction
 * selects which one invoke runs. The cases set Compose semantics test tags, read fields of
 * RewardDetailsState, run rewards-wallet navigation, build view models from InitializerExtras,
 * step up Context wrappers and the navigation hierarchy, and build a fade-in transition. Each case
 * casts p1 to the type it expects, so an argument of the wrong type throws ClassCastException.
 */
package com.bellavia

import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.navigation.NavBackStackEntry

class MultiCaseLambda2(@JvmField val caseId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                // The test-tag cases change the receiver and return Unit; cases 11 and 13 set the
                // same tag.
                val receiver = p1 as SemanticsReceiver
                receiver.testTag = "Reward Title"
                Unit
            }

            1 -> {
                val receiver = p1 as SemanticsReceiver
                receiver.testTag = "Terms And Conditions"
                Unit
            }

            2 -> {
                val receiver = p1 as SemanticsReceiver
                receiver.testTag = "Add To Bag Button"
                Unit
            }

            // Cases 3 to 7 each return one property of the state, boxed as Any?.
            3 -> (p1 as RewardDetailsState).rewards
            4 -> (p1 as RewardDetailsState).points
            5 -> (p1 as RewardDetailsState).header
            6 -> (p1 as RewardDetailsState).footer
            7 -> (p1 as RewardDetailsState).isLoading
            8 -> {
                val receiver = p1 as SemanticsReceiver
                receiver.testTag = "Rewards QR View"
                Unit
            }

            9 -> {
                val receiver = p1 as SemanticsReceiver
                receiver.testTag = "You've Got Text"
                Unit
            }

            10 -> {
                val receiver = p1 as SemanticsReceiver
                receiver.testTag = "Points Label"
                Unit
            }

            11 -> {
                val receiver = p1 as SemanticsReceiver
                receiver.testTag = "View Rewards Exchange Button"
                Unit
            }

            12 -> {
                val receiver = p1 as SemanticsReceiver
                receiver.testTag = "Order Now Button"
                Unit
            }

            13 -> {
                val receiver = p1 as SemanticsReceiver
                receiver.testTag = "View Rewards Exchange Button"
                Unit
            }

            14 -> {
                val receiver = p1 as SemanticsReceiver
                receiver.testTag = "Rewards Header Subtitle"
                Unit
            }

            15 -> {
                val builder = p1 as NavigationBuilder
                // Cases 15 to 17 are RewardsViewModel4's navigation (SwitchSupplier 27 to 29's
                // directions), in RewardsWalletNavigation.
                RewardsWalletNavigation.selectRestaurant(builder)
            }

            16 -> {
                val builder = p1 as NavigationBuilder
                RewardsWalletNavigation.openScan(builder)
            }

            17 -> {
                val builder = p1 as NavigationBuilder
                RewardsWalletNavigation.close(builder)
            }

            18 -> {
                // Cases 18 and 19 each build their view model from the SavedStateHandle taken from
                // the extras.
                val extras = p1 as InitializerExtras
                StateViewModel(MaybeThrowingFunction3.savedStateHandle(extras))
            }

            19 -> {
                val extras = p1 as InitializerExtras
                HandleViewModel(MaybeThrowingFunction3.savedStateHandle(extras))
            }

            20 -> {
                val context = p1 as Context
                // Unwraps one layer and returns null when the context is not a ContextWrapper;
                // case 25 does the same thing.
                if (context is ContextWrapper) context.baseContext else null
            }

            21 -> {
                val destination = p1 as NavBackStackEntry
                val parent = destination.parent
                // Returns the parent only when this entry is its parent's start destination: with
                // start id 5, an entry with id 5 gets its parent and one with id 6 gets null; case
                // 22 does the same thing.
                if (parent != null && parent.graphImpl.startDestinationId == destination.impl.id) parent else null
            }

            22 -> {
                val destination = p1 as NavBackStackEntry
                val parent = destination.parent
                if (parent != null && parent.graphImpl.startDestinationId == destination.impl.id) parent else null
            }

            23 -> (p1 as NavBackStackEntry).impl.id
            24 -> {
                // The cast only checks the type of p1, because SimpleViewModel is built without
                // the extras.
                p1 as InitializerExtras
                SimpleViewModel()
            }

            25 -> {
                val context = p1 as Context
                if (context is ContextWrapper) context.baseContext else null
            }

            26 -> {
                val context = p1 as Context
                // Null for any context that is not itself an Activity, including a wrapper around
                // one.
                context as? Activity
            }

            27 -> (p1 as NavBackStackEntry).parent
            28 -> {
                val entry = p1 as NavBackStackEntry
                // For a graph, returns the node for its start destination id, and for any other
                // entry returns null.
                if (entry is NavGraph) {
                    val graphImpl = entry.graphImpl
                    graphImpl.findNode(graphImpl.startDestinationId)
                } else null
            }

            else -> {
                // Any caseId outside 0 to 28 reaches this branch; p1 is cast only to check its
                // type and is not used to build the fade-in.
                p1 as TransitionScope
                EnterTransitions.fadeIn(UiExtensions.tween(700, 0, null, 6), 2)
            }
        }
    }
}
