/*
 * Holds the home screen's state as one immutable value. Each with* method returns a copy with one
 * aspect changed and every other field kept. Because copy goes through the constructor, every such
 * change re-runs the init block's resource lookup for the current restaurant country.
 */
package com.bellavia

import android.location.Location
import com.bellavia.data.model.Fulfilment
import com.bellavia.domain.model.order.OrderState
import com.bellavia.ordering.model.StringResourceHolder

data class HomeUiState(
    val appContext: AppContext,
    val fulfilmentTitle: StringResourceHolder?,
    val isLoggedIn: Boolean,
    val isLoyaltyEnrolled: Boolean,
    val firstActiveOrder: OrderState?,
    val secondActiveOrder: OrderState?,
    val firstAvailableRecentOrder: ReorderCardOrderWrapper?,
    val isGroupOrderParticipant: Boolean,
    val bagBadgeCount: Int,
    val progress: Boolean,
    val isJoiningGroupOrder: Boolean,
    val isFulfilmentImageVisible: Boolean,
    val isDeliveryAvailable: Boolean,
    val userLocation: Location?,
    val fulfilment: Fulfilment?,
    val locationServicesEnabled: Boolean,
    val showScanFab: Boolean,
    val homeScreenBackground: HomeScreenBackground?,
    /** Whether the "too far" popup is open (HomeFragmentAction 19 sets it). */
    val showTooFarModal: Boolean = false,
    /** Ordering is unavailable now (a failed store or order load). */
    val isNowUnavailable: Boolean = false,
    /** The current order's data with its wait time (OrderRepository7). */
    val waitTime: Any? = null,
    /** The online-ordering status allows delivery. */
    val deliveryEnabled: Boolean = true,
    val deliveryMessage: StringResourceHolder? = null,
) {
    init {
        // Resolves the resources for the app context; the results are not kept.
        val defaults = ResourceProvider2
        val resources = defaults.forCountry(appContext.currentRestaurantCountry)
        appContext.currentRestaurantCountry
        appContext.baseCountry
        val home = resources.home
    }

    fun withProgress(flag: Boolean): HomeUiState {
        return copy(progress = flag)
    }

    /**
     * A null title is stored as is; withGroupOrderParticipant(true) also sets it to null.
     */
    fun withFulfilmentTitle(title: StringResourceHolder?): HomeUiState {
        return copy(fulfilmentTitle = title)
    }

    fun withFulfilmentImageVisible(flag: Boolean): HomeUiState {
        return copy(isFulfilmentImageVisible = flag)
    }

    fun withDeliveryAvailable(flag: Boolean): HomeUiState {
        return copy(isDeliveryAvailable = flag)
    }

    fun withDeliveryMessage(message: StringResourceHolder?): HomeUiState {
        return copy(deliveryMessage = message)
    }

    /**
     * Joining a group order hides the personal order context: with flag true, fulfilmentTitle,
     * both active orders and fulfilment become null. With flag false those four fields keep their
     * current values, so anything cleared earlier is not brought back. Example: a state with two
     * active orders given true has none, and given false afterwards it still has none.
     */
    fun withGroupOrderParticipant(flag: Boolean): HomeUiState {
        return copy(
            fulfilmentTitle = if (!flag) fulfilmentTitle else null,
            firstActiveOrder = if (flag) null else firstActiveOrder,
            secondActiveOrder = if (flag) null else secondActiveOrder,
            isGroupOrderParticipant = flag,
            fulfilment = if (flag) null else fulfilment,
        )
    }

    /**
     * The text is labelled HomeState and lists the fields up to homeScreenBackground.
     * showTooFarModal, isNowUnavailable, waitTime, deliveryEnabled and deliveryMessage do not
     * appear, though the data class equals and hashCode still compare them.
     */
    override fun toString(): String {
        return "HomeState(appContext=$appContext, fulfilmentTitle=$fulfilmentTitle, isLoggedIn=$isLoggedIn, " +
            "isLoyaltyEnrolled=$isLoyaltyEnrolled, firstActiveOrder=$firstActiveOrder, " +
            "secondActiveOrder=$secondActiveOrder, firstAvailableRecentOrder=$firstAvailableRecentOrder, " +
            "isGroupOrderParticipant=$isGroupOrderParticipant, bagBadgeCount=$bagBadgeCount, progress=$progress, " +
            "isJoiningGroupOrder=$isJoiningGroupOrder, isFulfilmentImageVisible=$isFulfilmentImageVisible, " +
            "isDeliveryAvailable=$isDeliveryAvailable, userLocation=$userLocation, fulfilment=$fulfilment, " +
            "locationServicesEnabled=$locationServicesEnabled, showScanFab=$showScanFab, " +
            "homeScreenBackground=$homeScreenBackground)"
    }
}
