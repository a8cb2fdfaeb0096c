package com.bellavia

import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.enums.TermsOriginType
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab

/**
 * The rewards screen's navigation (RewardsViewModel4): MultiCaseLambda2's blocks 15 to 17 and
 * their SwitchSupplier directions 27 to 29, plus the reward's details and terms.
 */
object RewardsWalletNavigation {
    /** SwitchSupplier 27: the restaurant selection, tagged as coming from the rewards wallet (MyRewardsFragment reads the tag). */
    @JvmStatic
    fun restaurantSelection(): ActionToFindAChipotle =
        ActionToFindAChipotle(FulfilmentType.PICKUP, "arg_from_rewards_wallet", false)

    /** SwitchSupplier 28: the scan screen, with a close button. */
    @JvmStatic
    fun scan(): ActionToScanFab2 = ActionToScanFab2(ToolbarType.TRANSPARENT_CLOSE, null, true)

    /** SwitchSupplier 29: the home destination with its defaults (no toolbar, the home tab). */
    @JvmStatic
    fun home(): ToHomeDirections = ToHomeDirections(ToolbarType.NONE, BottomNavTab.HOME)

    /** MultiCaseLambda2 15: a restaurant is chosen first. */
    @JvmStatic
    fun selectRestaurant(builder: NavigationBuilder): Any? {
        builder.navigateExternal { restaurantSelection() }
        return Unit
    }

    /** MultiCaseLambda2 16: the scan tab. */
    @JvmStatic
    fun openScan(builder: NavigationBuilder): Any? {
        builder.navigateHome(BottomNavTab.SCAN) { scan() }
        return Unit
    }

    /** MultiCaseLambda2 17: closes the rewards screen, back home. */
    @JvmStatic
    fun close(builder: NavigationBuilder): Any? {
        builder.navigateExternal { home() }
        return Unit
    }

    /** The details of the reward [rewardId]; from the bag the screen has a back arrow, else a close button. */
    @JvmStatic
    fun openRewardDetails(viewModel: BaseViewModel, isFromBag: Boolean, rewardId: Long) {
        val toolbarType = if (isFromBag) ToolbarType.UP else ToolbarType.TRANSPARENT_CLOSE
        EventBus.dispatch(viewModel) { builder ->
            builder.navigateExternal { ActionToMyRewardDetails(rewardId, toolbarType) }
        }
    }

    /** The reward's terms, under its name. */
    @JvmStatic
    fun showRewardInfo(viewModel: BaseViewModel, reward: RewardItemList) {
        EventBus.dispatch(viewModel) { builder ->
            builder.navigateExternal {
                ActionToRewardTerms(TermsOriginType.MY_REWARDS, reward.termsAndConditions, reward.name, ToolbarType.TRANSPARENT_CLOSE)
            }
        }
    }
}
