/*
 * Registers the network layer's Koin singletons on the Module it is given: the shared OkHttp
 * client queue, NetworkInjection, an empty qualified ArrayList and one entry per API class. Each
 * entry pairs a class, and for some a qualifier, with a definition object whose integer id picks
 * the builder. NetworkServiceDefinitions ids build a dedicated OkHttp client and wrap it in a
 * Retrofit service. Nothing is built while invoke runs: a builder runs when its class is first
 * requested, or at start for entries on the eager list. The service builders resolve
 * NetworkInjection and the queue when they run, so both must be registered by then.
 */
@file:OptIn(KoinInternalApi::class)

package com.bellavia

import com.bellavia.CampusHubApi
import com.bellavia.OrderServiceApi
import com.bellavia.OrderApi
import com.bellavia.OrderApi as OrderLogger
import java.util.ArrayList
import java.util.Queue
import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import com.bellavia.beanDefinition
import org.koin.core.definition.Kind as ScopeKind
import org.koin.core.module.Module
import com.bellavia.KoinQualifiers
import com.bellavia.NetworkInjection

/**
 * The network module's definitions (TaggedFunction1 case 25's body, which case 25 calls; JsonMapper
 * builds JsonMapper.defaultConfig with it): the HTTP client queue, the app's network configuration and
 * the API services, each a singleton.
 */
class NetworkModuleBody : Function1<Module, Unit> {

    /**
     * Adds every definition to mb in the order shown, each a root-scope singleton, so Koin keeps
     * one instance per class-and-qualifier pair once built. Builders run only later, so a
     * definition may come before one it depends on, as long as both are registered before the
     * first lookup.
     */
    override fun invoke(mb: Module) {
        // Every definition below is registered with mb, but it is added to the eager instances
        // only while mb.createdAtStart is true at that moment.
        val list = mb.eagerInstances

        // The Queue entry is keyed by this qualifier, and a lookup matches only an equal
        // qualifier. The service builders look Queue up under KoinQualifiers.OK_HTTP_CLIENTS, so
        // they find this queue only while the two qualifiers are equal.
        val scopeDefinition = KoinQualifiers.queueQualifier
        // Empty and shared by every definition below, so no entry is bound to extra types and each
        // instance is found only by the class named in its own beanDefinition call. For example,
        // the ConcurrentLinkedQueue built for the first entry resolves as Queue, but not as
        // ConcurrentLinkedQueue or Collection.
        val secondaryTypes = emptyList<KClass<*>>()

        // NetworkServiceDefinitions(11) returns a new empty ConcurrentLinkedQueue. Because it is a
        // singleton, every service builder receives this one instance, so the clients they add all
        // land in one queue. Being registered first does not make it exist first: it is created
        // when a builder first asks for it.
        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                Queue::class,
                scopeDefinition,
                NetworkServiceDefinitions(11),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        // NetworkInjection is registered without a qualifier, and every NetworkServiceDefinitions
        // builder resolves it with a null qualifier, so giving it a qualifier here would make
        // those lookups fail.
        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                NetworkInjection::class,
                null,
                NetworkClientDefinitions(15),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        // Built by NetworkClientDefinitions(26). Like every entry with a null qualifier, its key
        // is the class alone.
        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                OrderApi::class,
                null,
                NetworkClientDefinitions(26),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        // NetworkServiceDefinitions(7) gives DonationApi the common API chain, without the order
        // ETag interceptor and without a session network interceptor.
        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                DonationApi::class,
                null,
                NetworkServiceDefinitions(7),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        // NetworkServiceDefinitions(13) resolves LoyaltyProviderInterceptor when LoyaltyApi is
        // first created, so that interceptor must be registered by then or the build throws and no
        // service is returned.
        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                LoyaltyApi::class,
                null,
                NetworkServiceDefinitions(13),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        // Id 14 resolves LoyaltyProviderInterceptor the same way as id 13 but adds no session
        // network interceptor.
        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                RewardStoreService::class,
                null,
                NetworkServiceDefinitions(14),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        // Ids 15 through 24 run from here to FeedbackApi, and all use the common API chain. Of
        // these, only 20 (SessionApi) and 21 (RestaurantApi) add a session network interceptor,
        // and none adds the order ETag interceptor.
        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                PlatformApi::class,
                null,
                NetworkServiceDefinitions(15),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                OnlineOrderingApi::class,
                null,
                NetworkServiceDefinitions(16),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                ProfileLocalSource::class,
                null,
                NetworkServiceDefinitions(17),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                MenuApi::class,
                null,
                NetworkServiceDefinitions(18),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                ServicesApi::class,
                null,
                NetworkServiceDefinitions(19),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                SessionApi::class,
                null,
                NetworkServiceDefinitions(20),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                RestaurantApi::class,
                null,
                NetworkServiceDefinitions(21),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                ContentApi::class,
                null,
                NetworkServiceDefinitions(22),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                OrderingApi::class,
                null,
                NetworkServiceDefinitions(23),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                FeedbackApi::class,
                null,
                NetworkServiceDefinitions(24),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        // From here through ReceiptService, and for the two AnnouncementsApi entries after it, the
        // builder is a NetworkClientDefinitions id. Each is an unqualified root-scope singleton
        // unless a qualifier is passed.
        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                ImsAuthService::class,
                null,
                NetworkClientDefinitions(11),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                GraffiasService::class,
                null,
                NetworkClientDefinitions(12),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                DeliveryApi::class,
                null,
                NetworkClientDefinitions(13),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                LoyaltyApi::class,
                null,
                NetworkClientDefinitions(14),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                MenuService::class,
                null,
                NetworkClientDefinitions(16),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                OrderServiceApi::class,
                null,
                NetworkClientDefinitions(17),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                CampusHubApi::class,
                null,
                NetworkClientDefinitions(18),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                CurbsideArrivalApi::class,
                null,
                NetworkClientDefinitions(19),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                RewardsService::class,
                null,
                NetworkClientDefinitions(20),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                CheckoutService::class,
                null,
                NetworkClientDefinitions(21),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                ProfileApi::class,
                null,
                NetworkClientDefinitions(22),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                SignUpService::class,
                null,
                NetworkClientDefinitions(23),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                LocationService::class,
                null,
                NetworkClientDefinitions(24),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                PaymentApi::class,
                null,
                NetworkClientDefinitions(25),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                ReceiptService::class,
                null,
                NetworkClientDefinitions(27),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        // The two AnnouncementsApi entries share a class and differ only in qualifier, which lets
        // both exist side by side. Neither is registered without a qualifier, so a request for
        // AnnouncementsApi must name one of the two qualifiers.
        val qualifier = KoinQualifiers.firstAnnouncementsQualifier

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                AnnouncementsApi::class,
                qualifier,
                NetworkClientDefinitions(28),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        // This must stay different from firstAnnouncementsQualifier, or the two entries would
        // share one key.
        val qualifier1 = KoinQualifiers.secondAnnouncementsQualifier

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                AnnouncementsApi::class,
                qualifier1,
                NetworkClientDefinitions(29),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        // Id 0 builds this AnnouncementApi against the environment's comSiteUrl. The entry under
        // secondAnnouncementQualifier uses id 1 and caSiteUrl; apart from the URL, their clients
        // are set up the same way.
        val qualifier2 = KoinQualifiers.firstAnnouncementQualifier

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                AnnouncementApi::class,
                qualifier2,
                NetworkServiceDefinitions(0),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        val qualifier3 = KoinQualifiers.secondAnnouncementQualifier

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                AnnouncementApi::class,
                qualifier3,
                NetworkServiceDefinitions(1),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        // The notification qualifiers key HomeScreenBackgroundApi: the first pairs with id 2 and
        // comSiteUrl, the second with id 3 and caSiteUrl.
        val qualifier4 = KoinQualifiers.firstNotificationQualifier

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                HomeScreenBackgroundApi::class,
                qualifier4,
                NetworkServiceDefinitions(2),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        val qualifier5 = KoinQualifiers.secondNotificationQualifier

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                HomeScreenBackgroundApi::class,
                qualifier5,
                NetworkServiceDefinitions(3),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        // Ids 4 and 5 build SiteServicesApi and UpsellApi on comSiteUrl only, and each has just
        // this one unqualified entry.
        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                SiteServicesApi::class,
                null,
                NetworkServiceDefinitions(4),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                UpsellApi::class,
                null,
                NetworkServiceDefinitions(5),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        // ApiService (id 6) gets the common API chain plus orderEtagHeaderInterceptor, but no
        // session network interceptor.
        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                ApiService::class,
                null,
                NetworkServiceDefinitions(6),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        // OrderLogger names OrderApi through an import alias. Id 8 builds it with both the order
        // ETag interceptor and a session network interceptor.
        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                OrderLogger::class,
                null,
                NetworkServiceDefinitions(8),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        // LocalOrderSource (id 9) is the one API client that sets its own User-Agent header. It
        // also adds unauthorizedInterceptor itself before building.
        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                LocalOrderSource::class,
                null,
                NetworkServiceDefinitions(9),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        // CustomerSource (id 10) uses the common chain without the ETag or session interceptors,
        // the same as DonationApi.
        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                CustomerSource::class,
                null,
                NetworkServiceDefinitions(10),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }

        // Keys the ArrayList entry. With secondaryTypes empty, the list is found only as ArrayList
        // under this qualifier, not as List or MutableList.
        val qualifier6 = KoinQualifiers.listQualifier

        // Id 12 returns a new empty list that is kept as one shared singleton; nothing in this
        // module adds to it.
        registerSingle(
            beanDefinition(
                rootScopeQualifier,
                ArrayList::class,
                qualifier6,
                NetworkServiceDefinitions(12),
                ScopeKind.Singleton,
                secondaryTypes
            ), mb).apply {
            if (mb.createdAtStart) {
                list.add(this)
            }
        }
    }
}
