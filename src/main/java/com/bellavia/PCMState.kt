/*
 * Immutable state for the PCM screen. Each with* method returns a changed copy and leaves the
 * original untouched, so callers must store the returned value. Because copy() runs the
 * constructor, summary is recomputed from appContext for every copy. withStatus keeps progress,
 * status, the error flag and the error texts consistent with one another.
 */
package com.bellavia

import com.bellavia.PCMeal
import com.bellavia.domain.enums.PcmType
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/**
 * Holds the complete state for the PCM screen.
 */
data class PCMState(
    val selectedCategory: PcmCategory,
    val appContext: AppContext,
    val progress: Boolean,
    val progressLocal: Boolean,
    val status: LoadStatus,
    val showError: Boolean,
    val errorTitle: StringResourceHolder?,
    val errorMessage: StringResourceHolder?,
    val isScrolled: Boolean,
    val selectedRestaurantId: Int?,
    val pcMeals: List<PCMeal>,
    val selectedMeal: PCMeal?,
    val isDelivery: Boolean,
    val isDrawerExpanded: Boolean = false,
    val isTabSelected: Boolean = false,
    val groupOrderParticipantInfoState: GroupOrderParticipantInfoState,
    val hasDietaryFilters: Boolean,
    val position: String?
) {
    /** Derived from the app context. */
    val summary: AppCountry = appContext.currentRestaurantCountry

    /** Copies every meal with its flag cleared and drops the selected meal. */
    fun withMealsCollapsed(): PCMState {
        // map builds a new list, so the old state's list is left as it was.
        return copy(pcMeals = pcMeals.map { it.copyWithGetMealNameInProgress(false) }, selectedMeal = null)
    }

    /** Updates the group order participant info state. */
    fun withParticipantInfo(forceTextDisplay: Boolean): PCMState {
        // The change is delegated to the nested participant state, and only that field is
        // replaced.
        return copy(groupOrderParticipantInfoState = groupOrderParticipantInfoState.withForceTextDisplay(forceTextDisplay))
    }

    /** Updates the group order participant info state with the given text. */
    fun withPosition(position: String): PCMState {
        // Only the nested participant state receives the text. This state's own position field
        // keeps its old value.
        return copy(groupOrderParticipantInfoState = groupOrderParticipantInfoState.withPosition(position))
    }

    /** Updates the progress state. */
    fun withProgress(isLoading: Boolean): PCMState {
        return copy(progress = isLoading)
    }

    /** Sets the global or the local progress flag depending on the selected category. */
    fun withShowError(show: Boolean): PCMState {
        // For example, a LIFESTYLE category with show = true sets progress to true and leaves
        // progressLocal unchanged.
        return if (selectedCategory.type == PcmType.LIFESTYLE) {
            copy(progress = show)
        } else {
            copy(progressLocal = show)
        }
    }

    /** Applies display properties based on the LoadStatus state. */
    fun withStatus(status: LoadStatus): PCMState {
        // Every branch sets progress, status, showError, errorTitle and errorMessage together, so
        // no stale error text survives a status change. progressLocal is never touched here.
        return when (status) {
            // The retry message depends on the category: LIFESTYLE gets the lifestyle menu error,
            // and any other type gets the featured menu error.
            LoadStatus.ERROR_RETRY -> copy(
                progress = false,
                status = status,
                showError = true,
                errorTitle = StringResourceHolder(R.string.hmmm),
                errorMessage = StringResourceHolder(if (selectedCategory.type == PcmType.LIFESTYLE) R.string.error_lifestyle_menu else R.string.error_featured_menu)
            )

            LoadStatus.ERROR_ACTION -> copy(
                progress = false,
                status = status,
                showError = true,
                errorTitle = StringResourceHolder(R.string.hmmm),
                errorMessage = StringResourceHolder(R.string.error_featured_menu_action)
            )

            // An empty result is shown through the error UI, with its own title and message.
            LoadStatus.EMPTY -> copy(
                progress = false,
                status = status,
                showError = true,
                errorTitle = StringResourceHolder(R.string.bummer),
                errorMessage = StringResourceHolder(R.string.error_featured_menu_empty)
            )

            // LOADING is the only status that sets progress to true. It also clears any earlier
            // error, and the else branch clears it for every remaining status.
            LoadStatus.LOADING -> copy(
                progress = true,
                status = status,
                showError = false,
                errorTitle = null,
                errorMessage = null
            )

            else -> copy(
                progress = false,
                status = status,
                showError = false,
                errorTitle = null,
                errorMessage = null
            )
        }
    }
}
