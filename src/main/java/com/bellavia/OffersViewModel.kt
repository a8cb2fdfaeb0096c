/*
 * Drives the rewards offers bottom sheet. It holds the sheet's UI and loading state, turns each
 * sheet event into navigation, a URL to open or an enrollment task, and reports call-to-action
 * clicks to analytics. Three OffersTask instances start when the view model is built and a fourth
 * runs on enrollment, each picked by a numeric selector. Another selector backs the event flow.
 * getConfig reads legalConfigState on every call, so links follow whatever country that state
 * holds when a link is clicked.
 */
package com.bellavia

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import com.bellavia.PointsRefreshCoroutine
import com.bellavia.StoredCartUseCase
import com.bellavia.HomeCardEventFactory

import com.bellavia.FeatureFlagManager
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OffersViewModel(
    homeCardPosition: Int,
    val rewardsRepository: CardRepository,
    val userSession: SettingsRepository,
    val navigator: Navigator,
    val resources: CombinedFlowProvider,
    val pointsRepository: PointsRefreshCoroutine,
    val dispatcher: StoredCartUseCase,
    val configProvider: FavoritesRepository,
    val userType: FeatureFlagManager,
    val analyticsTracker: HomeCardEventFactory
) : BaseViewModel() {
    /**
     * Initial sheet state comes from the card position the sheet was opened with. The three
     * booleans are passed by position, so their meaning rests on OffersSheetState's parameter
     * order.
     */
    val uiStateHolder =
        MutableStateFlow(OffersSheetState(homeCardPosition, false, false, true))
    val uiStateFlow = uiStateHolder.asStateFlow()
    /**
     * Starts as true, so the sheet reads as loading until something sets it to false.
     */
    val loadingState = MutableStateFlow(true)
    val loadingStateFlow = loadingState.asStateFlow()
    /**
     * Null until filled. While it is null, getConfig passes a null country to
     * ResourceProvider2.forCountry.
     */
    val legalConfigState = MutableStateFlow<AppContext?>(null)
    /**
     * A cold flow, so the body with selector 6 runs once for each collector, not when the view
     * model is built.
     */
    val eventChannel = flow<Any?>(OffersTask(6, this, null))

    /**
     * These tasks are launched in viewModelScope, so they are cancelled when the view model is
     * cleared. They run concurrently, and nothing orders them against each other.
     */
    init {
        this.viewModelScope.launch(block = OffersTask(0, this, null))
        this.viewModelScope.launch(block = OffersTask(1, this, null))
        this.viewModelScope.launch(block = OffersTask(2, this, null))
    }

    /**
     * Resolves country-specific resources fresh on each call, so a later update to
     * legalConfigState changes which URLs the links open.
     */
    fun getConfig(): CountrySpecificResources{
        return ResourceProvider2.forCountry(legalConfigState.value?.baseCountry)
    }

    /**
     * Most cases navigate first and then track, with a cta label and context that are fixed for
     * each event type. Link events only open a URL and send no analytics.
     */
    fun onEvent(event: SheetEvent) {
        when (event) {
            is LoginConfig -> {
                TabNavigation.navigateToSignIn(this)
                trackEvent(event.bottomSheetTitle,
                    event.homeCardPosition,
                    "SIGN IN",
                    "rewardsGuest"
                )
            }
            is ExploreRewards -> {
                TabNavigation.navigateToBottomTab(this, BottomNavTab.REWARDS)
                trackEvent(event.bottomSheetTitle,
                    event.homeCardPosition,
                    "EXPLORE REWARDS",
                    "rewardsPoints"
                )
            }
            is HowRewardsWork -> {
                // Navigation does not depend on sign-in state; only the analytics context does. A
                // signed-in user is tracked as rewardsJoin, a guest as rewardsGuest.
                TabNavigation.navigateByRewardsAndUserType(this, userType, UserType.EXISTING)
                if (uiStateHolder.value.isSignedIn)
                    trackEvent(event.bottomSheetTitle,
                        event.homeCardPosition,
                        "HOW REWARDS WORKS",
                        "rewardsJoin"
                    )
                else
                    trackEvent(event.bottomSheetTitle,
                        event.homeCardPosition,
                        "HOW REWARDS WORKS",
                        "rewardsGuest"
                    )
            }
            is JoinNowItem -> {
                TabNavigation.navigateTo(this, 12)
                trackEvent(event.bottomSheetTitle,
                    event.homeCardPosition,
                    "JOIN NOW",
                    "rewardsGuest"
                )
            }
            is Enroll -> {
                // The click is tracked before the enrollment task with selector 5 is launched, so
                // it is recorded whatever that task later does.
                trackEvent(event.bottomSheetTitle,
                    event.homeCardPosition,
                    "JOIN NOW",
                    "rewardsJoin"
                )

                this.viewModelScope.launch(block = OffersTask(5, this, null))
            }
            LinkEvent.FINANCIAL_INCENTIVES -> {
                getConfig().urls
                openUrl("https://www.grillco.example/privacy-policy#financial-incentives")
            }
            LinkEvent.CONTACT -> {
                openUrl(getConfig().urls.contactUrl)
            }
            LinkEvent.TERMS -> {
                openUrl(getConfig().urls.rewardsTermsUrl)
            }
            LinkEvent.FAQ -> {
                openUrl(getConfig().urls.rewardsFaqUrl)
            }
        }
    }

    /**
     * Sends up to two analytics events. First comes a click event carrying the exact title,
     * position, cta and context, launched in viewModelScope so it runs asynchronously and may
     * finish after the track call below. Then comes a synchronous track call whose type and label
     * come from the context alone. For example, context rewardsPoints with cta EXPLORE REWARDS
     * sends the click plus PointsBalance(0) labelled EXPLORE REWARDS. Any other context gets only
     * the click event.
     */
    fun trackEvent(
        bannerTitle: String,
        cardPosition: Int,
        cta: String,
        context: String,
    ) {
        val analyticsData = AnnouncementData(bannerTitle, cardPosition, cta, context)
        this.viewModelScope.launch { analyticsTracker.trackClick(analyticsData) }
        // The tracked label depends only on the context, not on the clicked cta
        if (context == "rewardsGuest") {
            analyticsTracker.track(PointsUnavailable,
                cardPosition,
                "bottomsheet",
                "JOIN NOW")
        } else if (context == "rewardsPoints") {
            analyticsTracker.track(PointsBalance(0),
                cardPosition,
                "bottomsheet",
                "EXPLORE REWARDS")
        } else if (context == "rewardsJoin") {
            analyticsTracker.track(PointsEmpty,
                cardPosition,
                "bottomsheet",
                "JOIN NOW")
        }
    }
}
