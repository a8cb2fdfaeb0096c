/*
 * Runs one of 23 numbered data operations, or a fallback, as a parameterless suspend function. The
 * branch is picked by an integer id fixed at construction, and the three stored arguments are cast
 * to the types that branch needs. Most branches write through DAOs with Room's performSuspending,
 * call a network API, or hand off to a dedicated task object and return its result. The
 * constructor taking an ApiCallWrapper always selects branch 20. The DeviceHolder constructor
 * leaves the first argument null, which branches 14 and 15 never read. Return values differ by
 * branch: Unit for writes, the API or task result, a Boolean for the identify call, and null when
 * an order lookup finds nothing.
 */
package com.bellavia

import com.bellavia.OrderRepository5 as FetchRepository

import com.bellavia.data.database.entity.AnnouncementEntity
import com.bellavia.data.database.entity.CharitableCampaignEntity
import com.bellavia.data.database.entity.FulfilmentEntity
import com.bellavia.data.database.entity.HomeScreenAnnouncementEntity
import com.bellavia.data.database.entity.HomeScreenBackgroundEntity
import com.bellavia.data.database.entity.LoyaltyActivityEntity
import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.data.database.entity.OrderWrapperEntity
import com.bellavia.data.database.entity.RemoteKey
import com.bellavia.data.database.entity.ViewedNotificationEntity
import com.bellavia.data.enums.OrderHistoryMode
import com.bellavia.data.enums.OrderStatus
import com.bellavia.data.enums.OrderStatusRewards
import com.bellavia.data.network.model.announcements.Announcement
import com.bellavia.data.network.model.arrival.VehicleInfo
import com.bellavia.data.network.model.charity.CharitableCampaign
import com.bellavia.data.network.model.customer.UpdateProfileBody
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.homescreenannouncement.HomeScreenAnnouncement
import com.bellavia.data.network.model.homescreenbackground.HomeScreenBackgroundDto
import com.bellavia.data.network.model.loyalty.ActivitiesResponse
import com.bellavia.data.network.model.order.common.AddFavoriteOrderBody
import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.data.network.model.restaurant.RestaurantSearchBody
import com.bellavia.data.network.model.restaurant.RestaurantSearchEmbeds
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.room.util.performSuspending
import androidx.room.util.performBlocking

/**
 * Suspend task that runs one of several repository, database and network operations,
 * selected by [taskId], on the arguments it was created with.
 */
class DataTaskContinuation : suspend () -> Any? {
    /**
     * Chooses the branch in invoke. Values 0 to 22 have their own branch; any other value,
     * including negatives, falls to the input-lock fallback.
     */
    private val taskId: Int
    /**
     * The three arguments have no fixed meaning of their own. Each branch casts them to its own
     * types, so a caller must pass them in the order that branch reads them.
     */
    private val firstArg: Any?
    private val secondArg: Any?
    private val thirdArg: Any?

    constructor(t1: DeviceHolder, t2: Any?, taskId: Int) {
        // The DeviceHolder goes into secondArg, not firstArg, because branches 14 and 15 read the
        // holder from secondArg and their payload from thirdArg.
        this.taskId = taskId
        this.firstArg = null
        this.secondArg = t1
        this.thirdArg = t2
    }

    /**
     * General form: the caller supplies the id, and the arguments are stored in the order given.
     */
    constructor(t1: Any?, t2: Any?, t3: Any?, taskId: Int) {
        this.taskId = taskId
        this.firstArg = t1
        this.secondArg = t2
        this.thirdArg = t3
    }

    /**
     * The id is fixed at 20, so these three values always reach the branch that passes the config
     * and block to the wrapper.
     */
    constructor(t1: ApiCallWrapper, t2: ApiCallConfig, t3: suspend (Any?) -> Any?) {
        this.taskId = 20
        this.firstArg = t1
        this.secondArg = t2
        this.thirdArg = t3
    }

    /**
     * Every branch uses unchecked as-casts, so arguments of the wrong type for the chosen id fail
     * with ClassCastException only when invoke runs.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? {
        return when (taskId) {
            0 -> {
                val activitiesResponse = this.thirdArg as ActivitiesResponse
                val viewStateHolder = this.firstArg as ViewStateHolder
                val loyaltyActivityDao = viewStateHolder.loyaltyActivityDao as LoyaltyActivityDao
                val remoteKeyDao = viewStateHolder.remoteKeyDao as RemoteKeyDao
                // Remote keys are cleared on every load. Stored activities are cleared only on
                // REFRESH, so an APPEND or PREPEND keeps earlier pages and adds the new ones.
                performSuspending(remoteKeyDao.database, false, true, RemoteKeyDeleteStatement(8))
                if ((this.secondArg as PagingLoadType) == PagingLoadType.REFRESH) {
                    performSuspending(loyaltyActivityDao.database, false, true, LoyaltyActivityDeleteStatement(25))
                }
                val query = activitiesResponse.query
                // The offset is widened to Long and stored as text, so an offset of 20 becomes
                // "20". A missing query leaves both offset and cursor null rather than failing.
                val offset = query?.offset?.toLong()?.toString()
                val cursor = activitiesResponse.query?.cursor
                val remoteKey = RemoteKey(cursor, offset, 0)
                // The new key is written before the activities, so the key for the next page is in
                // place before the rows it pages over are inserted.
                performSuspending(remoteKeyDao.database, false, true, DaoWriteStatement(23, remoteKeyDao, remoteKey))
                val entities = activitiesResponse.activities.map { LoyaltyActivityEntity(it, 0) }
                performSuspending(loyaltyActivityDao.database, false, true, DaoInsertStatement(21, loyaltyActivityDao, entities))
                Unit
            }
            1 -> {
                val valueHolder = this.firstArg as ValueHolder
                // The holder is updated before the flow over it is built, so collection starts
                // from the value just set. The branch returns only after collect finishes.
                valueHolder.setValue(this.secondArg)
                val flow = ValueFlow(valueHolder, 4)
                val action = CollectBlock(5, this.thirdArg as Function4<*, *, *, *>, valueHolder, null)
                FlowCollecting.collect(flow, action)
                Unit
            }
            2 -> {
                val resourceHolder = this.firstArg as ResourceHolder
                val database = resourceHolder.database
                val locale = this.secondArg as String
                val announcementDao = database.announcementDao()
                // Existing announcements for this locale are deleted first, so the insert that
                // follows is not removed by that delete.
                performSuspending(announcementDao.database, false, true, KeyedDeleteStatement(locale, 7))
                val announcementDao2 = database.announcementDao()
                val announcement = this.thirdArg as Announcement
                val entity = AnnouncementEntity(announcement, 0, locale, false, false, false)
                performSuspending(announcementDao2.database, false, true, AnnouncementWriteStatement(announcementDao2, entity, 2))
                Unit
            }
            3 -> {
                val resourceHolder2 = this.secondArg as ResourceHolder
                val locale2 = this.firstArg as Locale
                val brand = this.thirdArg as String
                val tag = locale2.toLanguageTag()
                val lowerCase = tag.lowercase(Locale.ROOT)
                // Canadian locales go to a separate API client and return early. Every other
                // country falls through, and the default client's response becomes the branch
                // result. The tag is lowercased with Locale.ROOT, so the result does not depend on
                // the device's language.
                if (locale2.country == "CA") {
                    return resourceHolder2.canadaApi.getAnnouncements(brand, lowerCase)
                }
                resourceHolder2.defaultApi.getAnnouncements(brand, lowerCase)
            }
            4 -> {
                val localStore = this.firstArg as LocalStore
                val campaignDao = localStore.database.charitableCampaignDao()
                val locale3 = this.secondArg as String
                val charitableCampaign = this.thirdArg as CharitableCampaign
                val entity = CharitableCampaignEntity(locale3, charitableCampaign)
                performSuspending(campaignDao.database, false, true, DaoEntityStatement(16, campaignDao, entity))
                Unit
            }
            5 -> {
                val identifyEvent = this.thirdArg as IdentifyEvent
                val uaIdentityHolder = this.firstArg as IdentityHolder
                val apiClient = uaIdentityHolder.apiClient
                val idExtra = this.secondArg as String
                val identity = uaIdentityHolder.currentIdentity()
                val contactId = identity?.contactId
                val namedUserId = identifyEvent.namedUserId
                val orphanedContactId = IdentityHolder.possiblyOrphanedContactId(uaIdentityHolder)
                // The request carries the named user, the current contact id (null when there is
                // no identity) and a possibly orphaned contact id, all under fixed JSON-style
                // keys.
                val response = apiClient.identify(
                    idExtra,
                    mapOf(
                        "named_user_id" to namedUserId,
                        "type" to "identify",
                        "contact_id" to contactId,
                        "possibly_orphaned_contact_id" to orphanedContactId
                    )
                )
                val body = response.value
                // The returned identity is applied only when the call succeeded and returned a
                // body. A successful empty response changes nothing locally.
                if (body != null && response.isSuccessful()) {
                    IdentityHolder.applyIdentity(uaIdentityHolder, body, identifyEvent.namedUserId, false)
                }
                // Gives true for success and for client errors, and false for anything else, such
                // as server errors.
                response.isSuccessful() || response.isClientError()
            }
            6 -> {
                val favoriteHolder = this.firstArg as OrderHistoryHolder
                val orderId = this.secondArg as String
                val favoriteName = this.thirdArg as String
                favoriteHolder.orderApi.addFavoriteOrder(AddFavoriteOrderBody(orderId, favoriteName))
                Unit
            }
            // OrderHistoryWriter: the mode's history replaced by the list.
            7 -> OrderHistoryWriter((this.firstArg as OrderRepository3).database.getOrderWrapperDao(), this.secondArg as OrderHistoryMode, this.thirdArg as List<*>).invoke()
            8 -> {
                // Only the points type and channel list are filled in the profile update. Every
                // other field of the body is passed as null.
                val profileHolder = this.firstArg as ProfileHolder
                val api = (profileHolder.profileApi as Lazy<*>).value as ProfileApi
                val pointsType = this.secondArg as Int?
                val channels = this.thirdArg as ArrayList<String>?
                val updateProfileBody = UpdateProfileBody(null, null, null, null, null, null, null, null, pointsType, null, channels)
                api.updateProfile(updateProfileBody, false)
                Unit
            }
            9 -> {
                val profileHolder2 = this.firstArg as ProfileHolder
                val api2 = (profileHolder2.profileApi as Lazy<*>).value as ProfileApi
                val mealType = this.secondArg as String?
                val frequency = this.thirdArg as String?
                val updateProfileBody2 = UpdateProfileBody(mealType, frequency)
                api2.updateProfile(updateProfileBody2, false)
                Unit
            }
            // Delegates to SaveFulfilmentTask and returns its result. A null delivery address is
            // passed through unchanged.
            10 -> return SaveFulfilmentTask(this.firstArg as FulfilmentRepository, this.secondArg as Restaurant, this.thirdArg as DeliveryAddress?).invoke()
            11 -> {
                val database = (this.secondArg as HomeScreenHolder).database
                val annc = this.firstArg as HomeScreenAnnouncement
                val announcementKey = annc.announcementKey
                // The old row for this key is deleted only when the announcement has a key. With a
                // null key, the new entity is inserted without any prior delete.
                if (announcementKey != null) {
                    val homeScreenAnnouncementDao = database.homeScreenAnnouncementDao()
                    performSuspending(homeScreenAnnouncementDao.database, false, true, KeyedStatement(announcementKey, 3))
                }
                val homeScreenAnnouncementDAO = database.homeScreenAnnouncementDao()
                val localeTag = this.thirdArg as String
                val homeScreenAnnouncementEntity = HomeScreenAnnouncementEntity(annc, 0, localeTag, false)
                performSuspending(homeScreenAnnouncementDAO.database, false, true, HomeScreenAnnouncementWriteStatement(homeScreenAnnouncementDAO, homeScreenAnnouncementEntity, 2))
                Unit
            }
            // Delegates storing the background DTO for the given key to HomeScreenBackgroundStore
            // and returns its result.
            12 -> return HomeScreenBackgroundStore(this.firstArg as HomeScreenBackgroundRepository, this.secondArg as String, this.thirdArg as HomeScreenBackgroundDto).invoke()
            // Delegates the background fetch to HomeScreenBackgroundFetch, which may get a null
            // second argument, and returns its result.
            13 -> return HomeScreenBackgroundFetch(this.firstArg as Locale, this.secondArg as String?, this.thirdArg as HomeScreenBackgroundRepository).invoke()
            14 -> {
                val deviceHolder = this.secondArg as DeviceHolder
                val database = deviceHolder.database
                // The current row is read before the table is cleared, since the clear would
                // otherwise discard the reward ids this branch keeps. If nothing was stored, the
                // ids default to an empty list.
                val viewed = FlowQueries.firstOrNull(deviceHolder.viewedNotifications()) as ViewedNotificationEntity?
                database.viewedNotificationDao().clear()
                val viewedNotificationDao = database.viewedNotificationDao()
                val rewardIds = viewed?.viewedRewardIds ?: emptyList()
                val rewardsExtras = this.thirdArg as RewardsExtras
                val entity = ViewedNotificationEntity(rewardIds, rewardsExtras, 0)
                // Writes a single row holding the kept reward ids and the new extras, replacing
                // the row that was just cleared.
                performSuspending(viewedNotificationDao.database, false, true, DaoWriteStatement(4, viewedNotificationDao, entity))
                Unit
            }
            15 -> {
                val deviceHolder2 = this.secondArg as DeviceHolder
                val database = deviceHolder2.database
                // Read before clearing, like branch 14, but here the extras are kept and the
                // reward ids are replaced.
                val viewed = FlowQueries.firstOrNull(deviceHolder2.viewedNotifications()) as ViewedNotificationEntity?
                database.viewedNotificationDao().clear()
                val viewedNotificationDao = database.viewedNotificationDao()
                // Each element must be a Reward, and only its id is stored. When no row existed,
                // empty extras with two empty lists are used instead.
                val rewardIds = (this.thirdArg as List<*>).map { (it as Reward).id }
                val rewardsExtras = viewed?.rewardsExtras ?: RewardsExtras(emptyList(), emptyList())
                val entity = ViewedNotificationEntity(rewardIds, rewardsExtras, 0)
                performSuspending(viewedNotificationDao.database, false, true, DaoWriteStatement(4, viewedNotificationDao, entity))
                Unit
            }
            // Delegates saving the order under the given string to SaveOrderTask and returns its
            // result.
            16 -> return SaveOrderTask(this.firstArg as FetchRepository, this.secondArg as Order, this.thirdArg as String).invoke()
            // Delegates to UpdateOrderTask, which receives the stored entity and the new order,
            // and returns its result.
            17 -> return UpdateOrderTask(this.firstArg as FetchRepository, this.secondArg as OrderEntity, this.thirdArg as Order).invoke()
            18 -> {
                val fetchRepository2 = this.firstArg as FetchRepository
                // Returns null when there is no current order, so callers can tell a skipped
                // update from a completed one, which returns Unit.
                val orderEntity = fetchRepository2.currentOrder() ?: return null
                val status = OrderStatus.ACTIVE
                val order = orderEntity.order
                val updatedAt = Date()
                // The time is parsed with a fixed pattern, Locale.US and the device's default time
                // zone, because the pattern has no zone field. Text that does not match the
                // pattern throws ParseException before anything is written.
                val scheduledAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(this.secondArg as String)
                // The entity is marked ACTIVE, and its estimated minutes (possibly null), update
                // time and scheduled time are replaced in one copy. Everything else is kept as is.
                val updatedEntity = orderEntity.copy(
                    order = order.copy(estimatedMinutes = this.thirdArg as Int?, updatedAt = updatedAt, scheduledAt = scheduledAt),
                    status = status
                )
                fetchRepository2.database.orderDao().update(updatedEntity)
                Unit
            }
            19 -> {
                val fetchRepository3 = this.firstArg as FetchRepository
                val merchantId = this.secondArg as String
                // When no order matches the merchant id, the branch returns null and nothing is
                // written. Otherwise only the vehicle info is replaced, and a null value clears
                // it.
                val orderEntity = fetchRepository3.findOrder(merchantId) ?: return null
                val updatedEntity = orderEntity.copy(vehicleInfo = this.thirdArg as VehicleInfo?)
                fetchRepository3.database.orderDao().update(updatedEntity)
                Unit
            }
            20 -> {
                val holder20 = this.firstArg as ApiCallWrapper
                val config = this.secondArg as ApiCallConfig
                // The wrapper's result is returned directly as the value of invoke.
                val block = this.thirdArg as suspend (Any?) -> Any?
                holder20.execute(config, block)
            }
            21 -> {
                val cardHolder = this.firstArg as PaymentCardHolder
                val token = this.secondArg as String
                val cardId = this.thirdArg as String
                // The result of the send call is returned unchanged.
                cardHolder.paymentApi.send(token, cardId)
            }
            22 -> {
                val restaurantHolder = this.firstArg as RestaurantHolder
                val api = (restaurantHolder.restaurantApi as Lazy<*>).value as RestaurantApi
                val embeds = RestaurantSearchEmbeds()
                val locationUuid = this.secondArg as String
                val addressStr = listOf(this.thirdArg as String)
                // The single address string is wrapped in a one-element list. Default embeds and
                // the location uuid go into the search body, and the search result is returned.
                api.search(RestaurantSearchBody(embeds, 10, locationUuid, null, null, null, addressStr))
            }
            else -> {
                // Reached for any id outside 0 to 22. The three arguments are read in reverse
                // order compared with most branches: the policy from thirdArg, the action from
                // secondArg and the lock from firstArg.
                val inputPolicy = this.thirdArg as UserInputPolicy
                val pendingAction = this.secondArg as PendingAction
                val inputLock = this.firstArg as UserInputLock
                try {
                    // Runs the pending action with a 1500 ms timeout.
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        TimeoutSetup.start(TimeoutScope(1500L, continuation), TimeoutBlock(pendingAction, null, 11))
                    }
                } finally {
                    // Runs whether the timed action completes, throws or is cancelled. The lock is
                    // released for every policy except PreventUserInput, where it stays held.
                    if (inputPolicy != UserInputPolicy.PreventUserInput) {
                        inputLock.unlock()
                    }
                }
                Unit
            }
        }
    }
}
