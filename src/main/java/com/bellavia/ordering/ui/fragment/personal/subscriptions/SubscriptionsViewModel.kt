/*
 * Drives the subscriptions settings screen from one StateHolder of SubscriptionsFormState, the
 * single source for a distinct-until-changed stream per opt-in or channel flag plus
 * channelStatusFlow. Four coroutines are launched in init and another on every onStart, all in
 * viewModelScope. Each subscription change goes through UpdateSubscriptionBlock. URLs are not
 * opened here: openUrl wraps them in a view intent and sends it through intentEvents.
 */
package com.bellavia.ordering.ui.fragment.personal.subscriptions

import android.content.Intent
import android.net.Uri
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.Prefs as GroupOrderParticipantFlowUseCase
import kotlinx.coroutines.Job
import androidx.lifecycle.LifecycleOwner
import com.bellavia.LoyaltySubscriptionFlowUseCase
import com.bellavia.OwnerStartBlock
import com.bellavia.ProfileFlowUseCase
import com.bellavia.StateHolder
import com.bellavia.SubscribeChannelUseCase
import com.bellavia.SubscribeRewardsUseCase
import com.bellavia.SubscriptionAction
import com.bellavia.SubscriptionsCollectorBlock
import com.bellavia.SubscriptionsFlowBlock
import com.bellavia.SubscriptionsFormState
import com.bellavia.SubscriptionsObserverBlock
import com.bellavia.SubscriptionsStateBlock
import com.bellavia.UnsubscribeChannelUseCase
import com.bellavia.UpdateProfilePersonalizedContentUseCase
import com.bellavia.UpdateSubscriptionBlock
import androidx.lifecycle.map as mapState
import androidx.lifecycle.distinctUntilChanged as toDerivedState
import androidx.lifecycle.viewModelScope
import com.bellavia.ordering.ui.base.BaseViewModel
import kotlinx.coroutines.launch

class SubscriptionsViewModel(
    appContext: AppContext,
    val appContextFlowUseCase: AppContextFlowUseCase,
    val profileFlowUseCase: ProfileFlowUseCase,
    val subscribeRewardsUseCase: SubscribeRewardsUseCase,
    val unsubscribeChannelUseCase: UnsubscribeChannelUseCase,
    val subscribeChannelUseCase: SubscribeChannelUseCase,
    val getLoyaltySubscriptionFlowUseCase: LoyaltySubscriptionFlowUseCase,
    val isGroupOrderParticipantFlowUseCase: GroupOrderParticipantFlowUseCase,
    val updateProfilePersonalizedContentUseCase: UpdateProfilePersonalizedContentUseCase
) : BaseViewModel() {

    /**
     * Seeded with the AppContext, false, two nulls and three false flags, and all the streams
     * below read from this one holder.
     */
    val formState = StateHolder(SubscriptionsFormState(appContext, false, null, null, false, false, false))

    /**
     * Each stream is mapped from the same state and passed through distinctUntilChanged, so a
     * change to one flag notifies only that flag's observers.
     */
    val rewardsEnabledFlow =
        formState.mapState { it.enableRewards }.toDerivedState()

    val emailOptInFlow =
        formState.mapState{it.emailOptIn}.toDerivedState()

    val smsOptInFlow =
        formState.mapState {it.smsOptIn}.toDerivedState()

    val pushOptInFlow =
        formState.mapState {it.pushOptIn}.toDerivedState()

    val loyaltyFlow =
        formState.mapState { it.loyalty }.toDerivedState()

    val newsletterFlow =
        formState.mapState { it.newsletter }.toDerivedState()


    val offersFlow =
        formState.mapState { it.offers }.toDerivedState()


    val promotionsFlow =
        formState.mapState { it.promotions }.toDerivedState()


    val surveysFlow =
        formState.mapState { it.surveys }.toDerivedState()

    val eventsFlow =
        formState.mapState { it.events }.toDerivedState()

    val alertsFlow =
        formState.mapState { it.alerts }.toDerivedState()

    val remindersFlow =
        formState.mapState { it.reminders }.toDerivedState()

    val digestFlow =
        formState.mapState { it.digest }.toDerivedState()


    val partnerOffersFlow =
        formState.mapState { it.partnerOffers }.toDerivedState()

    val deliveryFlow =
        formState.mapState { it.delivery }.toDerivedState()

    val pickupFlow =
        formState.mapState { it.pickup }.toDerivedState()

    val marketingFlow =
        formState.mapState { it.marketing }.toDerivedState()

    /**
     * Mapped through computeEnableNotificationCenter instead of a lambda, and it still re-emits
     * only when enableNotificationCenter changes.
     */
    val channelStatusFlow =
        formState.mapState(::computeEnableNotificationCenter).toDerivedState()

    /**
     * The blocks are launched in source order, but no launch here waits for the one before it to
     * finish, so they run concurrently.
     */
    init {
        viewModelScope.launch(block = SubscriptionsObserverBlock(this, null))
        viewModelScope.launch(block = SubscriptionsStateBlock(this, null))
        viewModelScope.launch(block = SubscriptionsFlowBlock(this, null))
        viewModelScope.launch(block = SubscriptionsCollectorBlock(this, null))

    }


    /**
     * Runs each time the observed owner starts, so each start launches a new OwnerStartBlock, and
     * earlier ones are not cancelled here.
     */
    override fun onStart(owner: LifecycleOwner) {
        viewModelScope.launch(block = OwnerStartBlock(this, null))
    }


    /**
     * Returns the Job so a caller can wait for or cancel this one update, and calls made while
     * another is running proceed in parallel.
     */
    fun updateSubscription(action: SubscriptionAction): Job =
        viewModelScope.launch(block = UpdateSubscriptionBlock(this, action, null))

    /**
     * Reads enableNotificationCenter from the given state, and the parameter shadows the formState
     * field of the same name.
     */
    private fun computeEnableNotificationCenter(formState:SubscriptionsFormState):Boolean =
        with(formState){
            enableNotificationCenter
        }

    companion object {

        @JvmStatic
        fun openUrl(model: SubscriptionsViewModel, url: String) {
            // Uri.parse does not check the URL, so a malformed string still yields an intent.
            // Whether it can be opened is left to whatever receives intentEvents.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            model.intentEvents.send(intent)
        }
    }
}
