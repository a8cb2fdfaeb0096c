/*
 * Immutable snapshot of a top-level menu screen: loading flag, load status with its error texts,
 * restaurant and fulfilment choice, and the ordered menu items. Each with- or prioritize- method
 * returns a changed copy and leaves the receiver as it was, so callers must keep the returned
 * value. withStatus keeps the error fields consistent with status, and prioritizeGroup orders
 * items around personalizedTopLevelItem. hashCode and toString are written by hand and add a
 * constant drawer flag that is not a property.
 */
package com.bellavia

import com.bellavia.data.model.Fulfilment
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

data class TopLevelMenuState(
    val appContext: AppContext,
    val progress: Boolean,
    val status: LoadStatus,
    val showError: Boolean,
    val errorTitle: StringResourceHolder?,
    val errorMessage: StringResourceHolder?,
    val isScrolled: Boolean,
    val selectedRestaurantId: Int?,
    val isDelivery: Boolean,
    val topLevelMenu: List<TopLevelMenuItem>,
    val isTabSelected: Boolean,
    val fulfilment: Fulfilment?,
    val personalizedTopLevelItem: String?,
    val navigateMenuCategoryId: String?,
) : AchievementState {
    fun withProgress(progress: Boolean): TopLevelMenuState {
        return copy(
            progress = progress
        )
    }

    fun withStatus(status: LoadStatus): TopLevelMenuState {
        // ERROR_RETRY and ERROR_ACTION each set showError along with their own title and message.
        // Every other status clears all three, so error texts never outlive an error status.
        return when (status) {
            LoadStatus.ERROR_RETRY -> copy(
                status = status,
                showError = true,
                errorTitle = StringResourceHolder(R.string.hmmm),
                errorMessage = StringResourceHolder(R.string.error_top_level_menu),
            )
            LoadStatus.ERROR_ACTION -> copy(
                status = status,
                showError = true,
                errorTitle = StringResourceHolder(R.string.huh_this_is_weird),
                errorMessage = StringResourceHolder(R.string.error_top_level_menu_empty),
            )
            else -> copy(
                status = status,
                showError = false,
                errorTitle = null,
                errorMessage = null
            )
        }
    }

    /**
     * This is a stable partition: items whose groupId equals personalizedTopLevelItem go first,
     * and both groups keep their input order. For example, groupIds [A, P, B, P] with P give [P,
     * P, A, B].
     */
    fun prioritizeGroup(data: List<TopLevelMenuItem>): TopLevelMenuState {
        val personalizedGroup = mutableListOf<TopLevelMenuItem>()
        val regularItems = mutableListOf<TopLevelMenuItem>()

        // When personalizedTopLevelItem is null, only items whose groupId is also null move to the
        // front. An empty data list yields an empty topLevelMenu, because the result is built from
        // data and not from the current topLevelMenu.
        data.forEach { item ->
            if (item.groupId == personalizedTopLevelItem) {
                personalizedGroup.add(item)
            } else {
                regularItems.add(item)
            }
        }

        return copy(
            topLevelMenu = personalizedGroup + regularItems
        )
    }

    override fun hashCode(): Int {
        // The hash folds each property with a multiply-by-31 step, and null fields count as 0.
        // States that the generated equals treats as equal still hash alike, because the extra
        // constant term is the same for every instance.
        var result = appContext.hashCode()
        result = result * 31 + progress.hashCode()
        result = result * 31 + status.hashCode()
        result = result * 31 + showError.hashCode()
        result = result * 31 + (errorTitle?.hashCode() ?: 0)
        result = result * 31 + (errorMessage?.hashCode() ?: 0)
        result = result * 31 + isScrolled.hashCode()
        result = result * 31 + (selectedRestaurantId?.hashCode() ?: 0)
        result = result * 31 + isDelivery.hashCode()
        result = result * 31 + topLevelMenu.hashCode()
        // the drawer is always collapsed in this state
        result = result * 31 + false.hashCode()
        result = result * 31 + isTabSelected.hashCode()
        result = result * 31 + (fulfilment?.hashCode() ?: 0)
        result = result * 31 + (personalizedTopLevelItem?.hashCode() ?: 0)
        result = result * 31 + (navigateMenuCategoryId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Properties are listed in the same order as in hashCode, including the fixed
        // isDrawerExpanded=false entry between topLevelMenu and isTabSelected.
        return "TopLevelMenuState(appContext=$appContext, progress=$progress, status=$status, " +
            "showError=$showError, errorTitle=$errorTitle, errorMessage=$errorMessage, " +
            "isScrolled=$isScrolled, selectedRestaurantId=$selectedRestaurantId, isDelivery=$isDelivery, " +
            "topLevelMenu=$topLevelMenu, isDrawerExpanded=false, isTabSelected=$isTabSelected, " +
            "fulfilment=$fulfilment, personalizedTopLevelItem=$personalizedTopLevelItem, " +
            "navigateMenuCategoryId=$navigateMenuCategoryId)"
    }
}
