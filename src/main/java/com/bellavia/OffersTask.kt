package com.bellavia

import com.bellavia.ordering.enums.UserType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.update

/**
 * The rewards bottom sheet's state: the home card's position, whether the customer is signed in,
 * and two flags nothing reads yet.
 */
data class OffersSheetState(
    val homeCardPosition: Int,
    val isSignedIn: Boolean,
    val isMember: Boolean,
    val rewardsOnline: Boolean,
)

/**
 * OffersViewModel's tasks by [kind]: 0 follows the signed-in profile, 1 the app context (the
 * country whose links the sheet opens), 2 refreshes the points, then ends the loading; 5 opens the
 * rewards onboarding for a joining member; 6 is the sheet's content stream (the combined pickup,
 * rewards and app context results).
 */
class OffersTask(
    private val kind: Int,
    private val viewModel: OffersViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?) {
        val vm = viewModel
        when (kind) {
            0 -> vm.userSession.observe(Unit).collect { profile ->
                vm.uiStateHolder.update { it.copy(isSignedIn = profile != null) }
            }
            1 -> vm.rewardsRepository.observe(Unit).collect { result ->
                if (result is ApiSuccess<*>) {
                    vm.legalConfigState.value = result.data as AppContext?
                }
            }
            2 -> {
                vm.pointsRepository.execute(Unit)
                vm.loadingState.value = false
            }
            5 -> TabNavigation.navigateByRewardsAndUserType(vm, vm.userType, UserType.NEW)
            else -> (receiver as FlowCollector<Any?>).emitAll(vm.resources.observe(Unit))
        }
    }
}
