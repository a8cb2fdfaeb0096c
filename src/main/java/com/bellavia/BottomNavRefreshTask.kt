package com.bellavia

/**
 * The bottom navigation's refresh of the reorder tab's lists (the task ChipotleSuspendLambda2 case 19
 * launches on the BottomNavViewModel): the recent orders and the favorites are fetched again into
 * the order history, each only when its stored time stamp (written by SyncRecentFetchUseCase and
 * FavoriteSyncAction, cleared when the restaurant changes) is missing or old.
 */
class BottomNavRefreshTask(private val viewModel: BottomNavViewModel) {

    suspend operator fun invoke() {
        val recentTimeStamp = viewModel.toastBus.getValue("recent_time_stamp")
        val favoriteTimeStamp = viewModel.toastBus.getValue("fav_time_stamp")
        if (viewModel.isCreatedLongAgo(recentTimeStamp)) {
            viewModel.navRepository.execute(true)
        }
        if (viewModel.isCreatedLongAgo(favoriteTimeStamp)) {
            viewModel.cartRepository.execute(true)
        }
    }
}
