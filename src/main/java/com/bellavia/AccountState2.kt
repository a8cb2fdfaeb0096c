/*
 * Routes named analytics events into one shared Account, a StoreLocator, and an
 * AnalyticsEventSender that holds the dietary lists. onEvent switches on the event's name, casts
 * it to the matching event class, and writes that value into one of these holders. Most branches
 * go through buildAccount, which rewrites the account's dietary strings from the sender and then
 * returns the same Account instance. The login-dependent fields (country, userID, isRewards) read
 * loginStatus when their own event arrives, so a loginStatus event must come first for them to get
 * real values.
 */
package com.bellavia

import com.bellavia.ProfileRepository

import kotlinx.coroutines.CoroutineScope
import com.bellavia.domain.analytics.model.Account
import com.bellavia.domain.analytics.model.InteractionCount
import com.bellavia.domain.analytics.model.StoreLocator
import kotlinx.coroutines.launch
import com.bellavia.RewardsTypeDestination

class AccountState2(
    private val profileRepository: ProfileRepository,
    scope: CoroutineScope
) {

    /**
     * All dietary lists start empty, so buildAccount writes "(not-chosen-yet)" until events or the
     * profile collector fill them in.
     */
    private val eventSender: AnalyticsEventSender = AnalyticsEventSender(filterBooleans = false).apply {
        dietaryFilters = listOf()
        dietaryTags = listOf()
        dietaryAvoids = listOf()
        dietaryPreferences = listOf()
    }

    /**
     * One Account is mutated in place for the object's lifetime, and every buildAccount or profile
     * call returns this same instance.
     */
    private val account: Account = Account()
    private val storeLocator: StoreLocator = StoreLocator()

    private var retrievalTypeSet: InteractionCount? = null
    /**
     * Holds Boolean.compareTo(false): true gives 1, false gives 0, and a null value stays null.
     */
    var under18: Int? = null
        private set
    var optOutPers: Int? = null
        private set
    private var retrievalType: RetrievalType = RetrievalType.NOT_CHOSEN_YET

    /** The retrieval type (pickup/delivery) last reported, read before a new one is set. */
    val currentRetrievalType: RetrievalType
        get() = retrievalType

    init {
        // The signed-in profile's dietary tags feed the account's dietary preferences.
        scope.launch {
            profileRepository.observeProfile().collect { profile ->
                eventSender.dietaryTags = profile?.dietaryTags ?: listOf()
            }
        }
    }

    /**
     * The cast follows the name string, so an event whose name and class disagree throws
     * ClassCastException, while unknown names are ignored.
     */
    fun onEvent(event: BaseEvent) {
        when (event.name) {
            "availablePoints" -> {
                buildAccount().availablePoints = (event as AvailablePoints).points
            }
            "loginStatus" -> {
                buildAccount().loginStatus = (event as LoginStatusEvent).loggedIn
            }
            "accountCountry" -> {
                val account = buildAccount()
                // The second buildAccount call returns the same instance, so this reads the
                // loginStatus that the last loginStatus event stored.
                account.accountCountry = if (buildAccount().loginStatus) {
                    (event as AccountCountryEvent).value
                } else {
                    "(not-chosen-yet)"
                }
            }
            "siteRegion" -> {
                buildAccount().siteRegion = (event as SiteRegionQuery).region
            }
            "retrievalTypeSet" -> {
                retrievalTypeSet = (event as InteractionCountEvent).interactionCount
            }
            "storeID" -> {
                storeLocator.storeID = (event as StoreIdEvent).value
            }
            "retrievalType" -> {
                retrievalType = (event as RetrievalTypeEvent).value
            }
            "userID" -> {
                val userId = (event as UserIdKey).hash
                val account = buildAccount()
                // Logged in with a null or "" hash gives "(not-received)", logged in with "abc"
                // gives "abc", and logged out gives null whatever the hash.
                account.userID = if (buildAccount().loginStatus && (userId == null || userId.isEmpty())) {
                    "(not-received)"
                } else if (buildAccount().loginStatus) {
                    userId
                } else {
                    null
                }
            }
            "isRewards" -> {
                val account = buildAccount()
                account.isRewards = if (buildAccount().loginStatus) {
                    (event as IsRewardsEvent).value.toString()
                } else {
                    "(not-logged-in)"
                }
            }
            "rewardsPath" -> {
                buildAccount().rewardsPath = (event as RewardsPathEvent).path
            }
            "rewardsType" -> {
                buildAccount().rewardsType = (event as RewardsTypeDestination).rewardsType
            }
            "rewardsID" -> {
                buildAccount().rewardsId = (event as RewardsIdEvent).rewardsId
            }
            "dietaryFilters" -> {
                eventSender.dietaryFilters = (event as DietaryFiltersEvent).value
            }
            "dietaryTags" -> {
                eventSender.dietaryTags = (event as DietaryTagsEvent).value
            }
            "under18" -> {
                under18 = (event as Under18Event).value?.compareTo(false)
            }
            "optOutPers" -> {
                optOutPers = (event as OptOutPreference).optOut?.compareTo(false)
            }
            "rewardsRedeemed" -> {
                // Sets the value to ONE instead of incrementing it, so repeated events leave the
                // same value.
                buildAccount().rewardsRedeemed = InteractionCount.ONE
            }
            "rewardsAddedToBag" -> {
                buildAccount().rewardsAddedToBag = InteractionCount.ONE
            }

            else -> { /* do nothing */ }
        }
    }

    /** The signed-in profile's analytics account, as buildAccount makes it. */
    fun profile(): Account = buildAccount()

    /**
     * Refreshes the sender before reading each list, then joins each list with the default ", "
     * separator and strips every space, including spaces inside values. For example, ["Vegan",
     * "Nut Free"] becomes "Vegan,NutFree".
     */
    fun buildAccount(): Account {
        eventSender.refresh()
        val preferences = eventSender.dietaryPreferences
        eventSender.refresh()
        val avoids = eventSender.dietaryAvoids

        account.dietaryPreference = if (preferences.isEmpty()) {
            "(not-chosen-yet)"
        } else {
            preferences.joinToString().replace(" ", "")
        }

        // Avoids follow the same rule as preferences, and the chosen string is stored through
        // also.
        avoids.isEmpty().let {
            if (it) {
                "(not-chosen-yet)"
            } else {
                avoids.joinToString().replace(" ", "")
            }
        }.also {
            account.dietaryAvoid = it
        }

        return account
    }
}
