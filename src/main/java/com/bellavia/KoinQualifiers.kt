package com.bellavia

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

/**
 * The named qualifiers of the Koin definitions. The module bodies and the definitions that look
 * them up spell one qualifier in several ways; every spelling of one qualifier is the same value,
 * so a lookup finds what the module registered under it.
 */
object KoinQualifiers {
    // The queue that every API client's OkHttpClient is added to, and the list of clients.
    @JvmField val OK_HTTP_CLIENTS: StringQualifier = named("okHttpClients")
    @JvmField val queueQualifier: StringQualifier = OK_HTTP_CLIENTS
    @JvmField val listQualifier: StringQualifier = named("okHttpClientList")

    // The application's coroutine scope (a background dispatcher with its own job).
    @JvmField val appScope: StringQualifier = named("appScope")
    @JvmField val appScopeQualifier: StringQualifier = appScope
    @JvmField val qualifier: StringQualifier = appScope

    // The second background scope of the core module: analytics and network work run on it.
    @JvmField val scopeQualifier: StringQualifier = named("backgroundScope")
    @JvmField val analyticsScopeQualifier: StringQualifier = scopeQualifier
    @JvmField val networkScopeQualifier: StringQualifier = scopeQualifier

    // The scope on the main (UI) dispatcher.
    @JvmField val alternateScopeQualifier: StringQualifier = named("mainScope")
    @JvmField val menuScopeQualifier: StringQualifier = alternateScopeQualifier

    // The coroutine dispatcher the repositories run their calls on.
    @JvmField val cachePolicyQualifier: StringQualifier = named("dispatcher")
    @JvmField val dispatcher: StringQualifier = cachePolicyQualifier

    // The three preference data stores; the first one holds the app configuration.
    @JvmField val firstQualifier: StringQualifier = named("appDataStore")
    @JvmField val secondQualifier: StringQualifier = named("primaryDataStore")
    @JvmField val thirdQualifier: StringQualifier = named("secondaryDataStore")
    @JvmField val configQualifier: StringQualifier = firstQualifier
    @JvmField val analyticsConfigQualifier: StringQualifier = secondQualifier
    @JvmField val sessionConfigQualifier: StringQualifier = thirdQualifier

    // The two site-content clients of each kind (US and Canada sites).
    @JvmField val firstAnnouncementsQualifier: StringQualifier = named("announcementsPrimary")
    @JvmField val secondAnnouncementsQualifier: StringQualifier = named("announcementsSecondary")
    @JvmField val announcementsPrimary: StringQualifier = firstAnnouncementsQualifier
    @JvmField val announcementsSecondary: StringQualifier = secondAnnouncementsQualifier
    @JvmField val firstAnnouncementQualifier: StringQualifier = named("announcementRequestPrimary")
    @JvmField val secondAnnouncementQualifier: StringQualifier = named("announcementRequestSecondary")
    @JvmField val announcementRequestPrimary: StringQualifier = firstAnnouncementQualifier
    @JvmField val announcementRequestSecondary: StringQualifier = secondAnnouncementQualifier
    @JvmField val firstNotificationQualifier: StringQualifier = named("homeScreenPrimary")
    @JvmField val secondNotificationQualifier: StringQualifier = named("homeScreenSecondary")
    @JvmField val homeScreenPrimary: StringQualifier = firstNotificationQualifier
    @JvmField val homeScreenSecondary: StringQualifier = secondNotificationQualifier

    // The deferred result of the push SDK's start, which the view models and use cases await.
    @JvmField val DEFERRED: StringQualifier = named("pushStartup")
    @JvmField val baseDeferredQualifier: StringQualifier = DEFERRED
    @JvmField val deferredQualifier: StringQualifier = DEFERRED
    @JvmField val dataFetcherQualifier: StringQualifier = DEFERRED

    // Values the HTTP clients add to each request.
    @JvmField val USER_AGENT: StringQualifier = named("userAgent")
    @JvmField val INSTALLATION_ID: StringQualifier = named("installationId")
    @JvmField val ADDITIONAL_HEADERS: StringQualifier = named("additionalHeaders")
    @JvmField val headerValue: StringQualifier = named("headerValue")
    @JvmField val tokenFetcher: StringQualifier = named("tokenFetcher")
    @JvmField val sessionFailureQueue: StringQualifier = named("sessionFailureQueue")
    @JvmField val tracedHosts: StringQualifier = named("tracedHosts")
    @JvmField val branchKeyQualifier: StringQualifier = named("branchKey")
}
