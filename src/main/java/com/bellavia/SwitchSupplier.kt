/*
 * Returns a value picked by selector each time it is invoked. Branches 0 through 28 build objects,
 * constants, navigation targets or argument readers, and any other number gives the rewards-wallet
 * home target. Branches 4 and 8 throw IllegalStateException instead of returning. Several branches
 * first read a static holder field, but their result does not depend on what they read.
 */
package com.bellavia

import com.bellavia.domain.analytics.model.LoyaltyTier
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.activity.main.MainActivity
import com.bellavia.ordering.ui.fragment.developer.lottie.LottieAnimationFragment
import com.bellavia.ordering.ui.fragment.leaderboards.activate.LeaderboardActivateFrom
import com.bellavia.ordering.ui.fragment.mealbuilder.MealBuilderFragment
import java.util.UUID

/**
 * selector is fixed for the life of the instance, so one instance always takes the same branch.
 * Branches that construct objects build a new one on each invoke.
 */
class SwitchSupplier(val selector: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (selector) {
            0 -> SessionViewModel(0, 0)
            1 -> {
                // The enum values are paired with the fully qualified enum class name.
                val froms = LeaderboardActivateFrom.values()
                EnumNameResolver("com.bellavia.ordering.ui.fragment.leaderboards.activate.LeaderboardActivateFrom", froms)
            }
            // Wraps a generic title and message, shown at the top, in a FlowStateError.
            2 -> FlowStateError(
                ErrorMessages.build(
                    com.bellavia.ordering.R.string.error_generic_title,
                    com.bellavia.ordering.R.string.error_generic_message,
                    null, false, MessageGravity.TOP, 26
                )
            )
            // Selectors 3 and 13 both yield Unit.
            3 -> Unit
            // Selectors 4 and 8 never return. Each throws, naming the missing CompositionLocal in
            // its message.
            4 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            // Selectors 5, 6 and 9 yield null. Selector 7 yields PlatformUtils.PLATFORM_5.
            5 -> {
                val local = ActivityLocalHolder.local
                null
            }
            6 -> {
                val local = ContextLocalHolder.local
                null
            }
            7 -> {
                val local = ConfigLocalHolder.local
                PlatformUtils.PLATFORM_5
            }
            8 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            9 -> {
                val local = OwnerLocalHolder.local
                null
            }
            10 -> ActionToForgotPasswordDirections(ToolbarType.TRANSPARENT_CLOSE)
            11 -> ComposeValues.of(63, null)
            12 -> {
                val stability = LottieAnimationFragment.stability
                ItemAdapter(null, 3)
            }
            13 -> Unit
            14 -> LoyaltyTier.serializer()
            // Selectors 15 and 16 build equal targets. Selector 18 differs only by passing true.
            15 -> {
                val stability = MainActivity.stability
                NavigationTarget(com.bellavia.ordering.R.id.topLevelHomeFragment, false)
            }
            16 -> {
                val stability = MainActivity.stability
                NavigationTarget(com.bellavia.ordering.R.id.topLevelHomeFragment, false)
            }
            17 -> ToolbarDirections(ToolbarType.NONE)
            18 -> NavigationTarget(com.bellavia.ordering.R.id.topLevelHomeFragment, true)
            19 -> "Failed to get application info"
            20 -> {
                val local = ComposableGroup.local
                false
            }
            21 -> EmptyState.instance
            22 -> {
                val i = MealBuilderFragment.REQUEST_CODE
                Unit
            }
            23 -> ActionToDietary2(ToolbarType.TRANSPARENT_UP)
            // Selectors 24 and 25 read navigation arguments by name. The boolean one defaults to
            // false.
            24 -> CursorUtil.booleanArgument(null, "arg_from_create_group_order_fac", false, 1)
            25 -> CursorUtil.namedArgument("arg_create_group_order_from_menu", 49, null)
            // Every invoke gives a fresh random UUID.
            26 -> UUID.randomUUID()
            // Selectors 27 and 28 pick specific wallet screens. Every unmatched selector falls
            // through to home.
            27 -> RewardsWalletNavigation.restaurantSelection()
            28 -> RewardsWalletNavigation.scan()
            else -> RewardsWalletNavigation.home()
        }
}
