package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.ui.fragment.pepper.PepperViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * The pepper screen's state (PepperViewModel): the app's country context, whether the profile is
 * being read, the signed-in profile, loyalty enrolment and the current order.
 */
data class PepperInitialState(
    val appContext: AppContext,
    val progress: Boolean,
    val profile: Profile?,
    val isEnrolledInLoyalty: Boolean,
    val order: Order?,
)

/** The pepper screen's selectors. */
object PepperSelectors {
    /** The content the screen shows: the profile, enrolment, order and app context it is built from. */
    val pepperContent: (PepperInitialState) -> PepperInitialState = { it }

    /** Logs each state the jobs produce, from the first on. */
    val initialUpdate: (PepperInitialState) -> Unit = { Timber.d("Pepper state: %s", it) }
}

/** Hands each value the state holder takes to [listener], for as long as the holder lives. */
fun <T : Any> StateHolder<T>.addListener(listener: (T) -> Unit) = observeForever(listener)

/**
 * Reads the signed-in profile, the loyalty enrolment and the current order into the pepper state;
 * progress shows while they are read. A failed read leaves its field as it was.
 */
fun PepperProfileJob(viewModel: PepperViewModel, @Suppress("UNUSED_PARAMETER") completion: Any?): suspend CoroutineScope.() -> Unit = {
    viewModel.pepperState.update { it.copy(progress = true) }
    val profile = (viewModel.profileUseCase.execute(Unit) as? ApiSuccess<*>)?.data as Profile?
    val enrolled = (viewModel.isEnrolledInLoyaltyUseCase.execute(Unit) as? ApiSuccess<*>)?.data as Boolean?
    val order = ((viewModel.currentOrderUseCase.observe(Unit).first() as? ApiSuccess<*>)?.data as Pair<*, *>?)?.first as Order?
    viewModel.pepperState.update {
        it.copy(
            progress = false,
            profile = profile ?: it.profile,
            isEnrolledInLoyalty = enrolled ?: it.isEnrolledInLoyalty,
            order = order ?: it.order,
        )
    }
}

/** Keeps the pepper state's app context at the latest one the app works out. */
fun PepperAppContextJob(viewModel: PepperViewModel, @Suppress("UNUSED_PARAMETER") completion: Any?): suspend CoroutineScope.() -> Unit = {
    viewModel.appContextFlowUseCase().collect { appContext ->
        viewModel.pepperState.update { it.copy(appContext = appContext) }
    }
}
