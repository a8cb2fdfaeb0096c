/*
 * Builds, by kind, either one NetworkInjection (kind 15) or a Retrofit service. A service branch
 * looks up appConfig, which is the NetworkInjection, and the queue qualified OK_HTTP_CLIENTS in
 * the Koin scope, and starts a fresh OkHttp builder with FullStory's interceptors. It then either
 * hands the builder to configure (kinds 11, 12, 18, 28 and the else branch) or adds an explicit
 * interceptor chain over the services URL (every other service kind). Finally it builds and queues
 * the client itself or passes builder and queue to addInterceptorAndQueue, and gives the client, a
 * base URL and appConfig's Moshi converter factory to createServiceClient, whose result is
 * returned.
 */
package com.bellavia

import com.bellavia.CampusHubApi
import com.bellavia.OrderServiceApi
import android.view.View
import android.view.ViewGroup
import com.fullstory.FS
import java.util.Queue
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import org.koin.core.scope.Scope
import com.bellavia.NetworkInjection
import org.koin.core.parameter.ParametersHolder
import com.bellavia.KoinQualifiers
import okhttp3.Cache as DiskCache
import com.bellavia.ReflectionAndParcelHelpers.addInterceptorAndQueue
import com.bellavia.ReflectionAndParcelHelpers.createServiceClient
import com.bellavia.SiteClientConfigurator.configure
import kotlinx.coroutines.Deferred as BaseDeferred
import com.bellavia.EmptyBodyInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import com.datadog.android.okhttp.DatadogInterceptor
import com.datadog.android.okhttp.trace.TracingInterceptor
import com.datadog.android.okhttp.DatadogEventListener.Factory

/**
 * The network module's service-client definitions (KoinDefinitionLambda kinds 11-28 and its else
 * branch, which those kinds call): each builds an OkHttp client for one service, queues it on
 * OK_HTTP_CLIENTS and creates the Retrofit service; kind 15 is the network configuration.
 */
class NetworkClientDefinitions(val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * obj is the Koin scope and obj2 the definition's ParametersHolder. Each branch casts both
     * first, so an argument of another type throws ClassCastException before any lookup or build.
     * The return type is Any? whichever kind runs.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        // kind is fixed at construction. Kinds 11 to 28 each have a branch, and every other value,
        // negatives included, falls to the else branch and builds the CA-site AnnouncementsApi.
        when (kind) {
            11 -> {
                val scope = obj as Scope
                val definitionParams = obj2 as ParametersHolder
                // An unqualified Koin lookup by class: the null qualifier matches the definition
                // registered without one, and the null parameters pass nothing on. When no such
                // definition exists, Koin throws and the branch stops before building anything.
                val appConfig = scope.get<Any>(Reflection.getOrCreateKotlinClass(NetworkInjection::class.java), null, null) as NetworkInjection
                // The queue is found by class and the OK_HTTP_CLIENTS qualifier. The raw Queue
                // class carries no element type, so the cast to Queue<Any?> is unchecked and
                // accepts whatever queue is registered there.
                val okHttpClientQueue = scope.get<Any>(Reflection.getOrCreateKotlinClass(Queue::class.java), KoinQualifiers.OK_HTTP_CLIENTS, null) as Queue<Any?>
                val builder = OkHttpClient.Builder()
                // FullStory's OkHttp interceptors go on the empty builder first, ahead of every
                // interceptor the app adds, in each branch that builds a client.
                FS.okhttp_addInterceptors(builder)
                // configure applies appConfig's settings to this builder. The client below is
                // built afterwards, so it includes them, while later changes to the builder would
                // not reach a client already built.
                configure(builder, appConfig)
                val httpClient2 = builder.build()
                // The queued instance is the same client handed to Retrofit below, so the queue
                // entry and the service share one connection pool and one dispatcher.
                okHttpClientQueue.add(httpClient2)
                // Retrofit.Builder.baseUrl throws IllegalArgumentException for a URL it cannot
                // parse or whose path does not end in a slash, so a malformed IMS URL fails this
                // definition here, after the client has already been queued.
                val createServiceClient = createServiceClient(
                    builder = Retrofit.Builder().baseUrl(appConfig.networkVariables.environment.getImsUrl()),
                    moshiConverterFactory = appConfig.moshiConverterFactory,
                    httpClient = httpClient2,
                    serviceClass = ImsAuthService::class.java
                )
                // The client must be the ImsAuthService; any other object fails the cast.
                return createServiceClient as ImsAuthService
            }

            // Kind 12 repeats kind 11's steps with GraffiasService. Its result is returned without
            // a cast, so its type is whatever createServiceClient returns.
            12 -> {
                val scope = obj as Scope
                val definitionParams = obj2 as ParametersHolder
                val appConfig = scope.get<Any>(Reflection.getOrCreateKotlinClass(NetworkInjection::class.java), null, null) as NetworkInjection
                val okHttpClientQueue = scope.get<Any>(Reflection.getOrCreateKotlinClass(Queue::class.java), KoinQualifiers.OK_HTTP_CLIENTS, null) as Queue<Any?>
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                configure(builder, appConfig)
                val httpClient = builder.build()
                okHttpClientQueue.add(httpClient)
                // The base URL is the environment's own setting for this host.
                return createServiceClient(
                    builder = Retrofit.Builder().baseUrl(appConfig.networkVariables.environment.getGraffiasUrl()),
                    moshiConverterFactory = appConfig.moshiConverterFactory,
                    httpClient = httpClient,
                    serviceClass = GraffiasService::class.java
                )
            }

            // Kind 13, for DeliveryApi, sets out the chain that kinds 16, 17, 19, 20, 21 and 26
            // repeat line for line, differing only in the service class. Kinds 22, 23 and 27 add
            // one network interceptor to it, and kinds 14, 24 and 25 end it with an extra
            // interceptor after the unauthorized one.
            13 -> {
                val scope = obj as Scope
                val definitionParams = obj2 as ParametersHolder
                val appConfig = scope.get<Any>(Reflection.getOrCreateKotlinClass(NetworkInjection::class.java), null, null) as NetworkInjection
                // The environment is read once and feeds both the marketplace id here and the base
                // URL below, so both come from the same environment object.
                val environment = appConfig.networkVariables.environment
                val marketplaceId = environment.getMarketplaceId()
                // A new SubscriptionKeyInterceptor is made from the environment's marketplace id
                // each time this branch runs. Unlike the interceptors taken from appConfig, it is
                // created here and not shared with the clients of other kinds.
                val subscriptionKeyInterceptor = SubscriptionKeyInterceptor(marketplaceId)
                val okHttpClientQueue = scope.get<Any>(Reflection.getOrCreateKotlinClass(Queue::class.java), KoinQualifiers.OK_HTTP_CLIENTS, null) as Queue<Any?>
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                // A read timeout of 20 seconds, twice OkHttp's 10-second default. It bounds each
                // wait for data, not the whole call: a response that sends its first bytes after
                // 15 seconds and the rest 15 seconds later succeeds, while one that goes silent
                // for 25 seconds fails with a SocketTimeoutException.
                builder.readTimeout(20L, TimeUnit.SECONDS)
                // Every explicit-chain branch passes appConfig.cache, so all clients built from
                // one NetworkInjection store and reuse responses in that one cache.
                builder.cache(appConfig.cache)
                // Datadog's interceptor is an application interceptor: it runs once per call, even
                // when the cache answers and no request reaches the server.
                builder.addInterceptor(appConfig.datadogInterceptor)
                // The tracing interceptor is a network interceptor. It runs for each request that
                // actually goes to the server, redirects and retries included, and is skipped when
                // the cache answers.
                builder.addNetworkInterceptor(appConfig.datadogTracingInterceptor)
                // OkHttp asks this factory for a new event listener for each call, so Datadog sees
                // each call's connection and timing events separately.
                builder.eventListenerFactory(appConfig.datadogEventListener)
                // Application interceptors run in the order added, so each sees the request as the
                // earlier ones left it. Here the authentication interceptor runs after the base
                // header, subscription key and correlation id interceptors, and on the way back it
                // sees the response before they do.
                builder.addInterceptor(appConfig.baseHeaderInterceptor)
                builder.addInterceptor(subscriptionKeyInterceptor)
                builder.addInterceptor(appConfig.correlationIdHeaderInterceptor)
                builder.addInterceptor(appConfig.authenticationHeaderInterceptor)
                // appConfig's additional interceptors follow authentication, in list order. Each
                // item is cast to Interceptor, so a wrong item throws ClassCastException and fails
                // this definition, while an empty list adds nothing.
                val iterator = appConfig.additionalInterceptors.iterator()
                while (iterator.hasNext()) {
                    builder.addInterceptor(iterator.next() as Interceptor)
                }
                // The two logging interceptors come after every header interceptor and the
                // additional ones, so the request they see carries whatever the chain above did to
                // it. On the way back they see the response before any of those interceptors do.
                builder.addInterceptor(appConfig.loggingInterceptor)
                builder.addInterceptor(appConfig.okHttpLoggingInterceptor)
                // The empty-body interceptor is the last one this branch adds itself, so it
                // handles the response before both loggers.
                builder.addInterceptor(appConfig.emptyBodyInterceptor)
                // This branch has no build or queue add of its own. The builder (passed twice),
                // the unauthorized interceptor and the queue go to addInterceptorAndQueue, and the
                // client it returns is the one the service is created on.
                val httpClient = addInterceptorAndQueue(builder, appConfig.unauthorizedInterceptor, builder, okHttpClientQueue)
                // The services URL is the base of every explicit-chain branch, so all of them
                // address one host and differ by service interface.
                return createServiceClient(
                    builder = Retrofit.Builder().baseUrl(environment.getServicesUrl()),
                    moshiConverterFactory = appConfig.moshiConverterFactory,
                    httpClient = httpClient,
                    serviceClass = DeliveryApi::class.java
                )
            }

            // Kind 14, for LoyaltyApi, writes out the end of the chain itself. A request passes
            // FullStory's interceptors, Datadog, base headers, subscription key, correlation id,
            // authentication, the additional ones, both loggers, empty body, unauthorized and
            // loyalty provider. It then goes through OkHttp's own stages, the cache among them,
            // and the tracing network interceptor. The response returns in reverse, so the
            // loyalty-provider interceptor handles it first.
            14 -> {
                val scope = obj as Scope
                val definitionParams = obj2 as ParametersHolder
                val appConfig = scope.get<Any>(Reflection.getOrCreateKotlinClass(NetworkInjection::class.java), null, null) as NetworkInjection
                val environment = appConfig.networkVariables.environment
                val marketplaceId = environment.getMarketplaceId()
                val subscriptionKeyInterceptor = SubscriptionKeyInterceptor(marketplaceId)
                val okHttpClientQueue = scope.get<Any>(Reflection.getOrCreateKotlinClass(Queue::class.java), KoinQualifiers.OK_HTTP_CLIENTS, null) as Queue<Any?>
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(appConfig.cache)
                builder.addInterceptor(appConfig.datadogInterceptor)
                builder.addNetworkInterceptor(appConfig.datadogTracingInterceptor)
                builder.eventListenerFactory(appConfig.datadogEventListener)
                builder.addInterceptor(appConfig.baseHeaderInterceptor)
                builder.addInterceptor(subscriptionKeyInterceptor)
                builder.addInterceptor(appConfig.correlationIdHeaderInterceptor)
                builder.addInterceptor(appConfig.authenticationHeaderInterceptor)
                val iterator = appConfig.additionalInterceptors.iterator()
                while (iterator.hasNext()) {
                    builder.addInterceptor(iterator.next() as Interceptor)
                }
                builder.addInterceptor(appConfig.loggingInterceptor)
                builder.addInterceptor(appConfig.okHttpLoggingInterceptor)
                builder.addInterceptor(appConfig.emptyBodyInterceptor)
                builder.addInterceptor(appConfig.unauthorizedInterceptor)
                // The loyalty-provider interceptor is looked up in Koin, unqualified, each time
                // this branch runs. Added last, it is the application interceptor nearest the
                // network.
                builder.addInterceptor(scope.get<Any>(Reflection.getOrCreateKotlinClass(LoyaltyProviderInterceptor::class.java), null, null) as Interceptor)
                // Built and queued in this branch, as in kinds 11 and 12, not through
                // addInterceptorAndQueue; the unauthorized interceptor is already on the builder
                // above.
                val httpClient2 = builder.build()
                okHttpClientQueue.add(httpClient2)
                return createServiceClient(
                    builder = Retrofit.Builder().baseUrl(environment.getServicesUrl()),
                    moshiConverterFactory = appConfig.moshiConverterFactory,
                    httpClient = httpClient2,
                    serviceClass = LoyaltyApi::class.java
                )
            }

            // Kind 15 builds no client and queues nothing. It assembles a NetworkInjection, the
            // type every service branch looks up as appConfig, from eighteen Koin lookups.
            15 -> {
                val scope = obj as Scope
                val definitionParams = obj2 as ParametersHolder
                // Arguments go by position, so their order must follow NetworkInjection's
                // constructor. Koin resolves them one at a time in this order, and the first that
                // has no definition or the wrong type throws, so no NetworkInjection is made. The
                // last three also use the qualifiers USER_AGENT, INSTALLATION_ID and
                // ADDITIONAL_HEADERS, so each resolves to that named definition rather than to any
                // String, Deferred or ArrayList. The Deferred may still be pending, and the cast
                // to ArrayList<Interceptor> does not check its elements.
                return NetworkInjection(
                    scope.get<Any>(Reflection.getOrCreateKotlinClass(NetworkVariables::class.java), null, null) as NetworkVariables,
                    scope.get<Any>(Reflection.getOrCreateKotlinClass(DiskCache::class.java), null, null) as DiskCache,
                    scope.get<Any>(Reflection.getOrCreateKotlinClass(HeaderInterceptor::class.java), null, null) as HeaderInterceptor,
                    scope.get<Any>(Reflection.getOrCreateKotlinClass(CorrelationIdInterceptor::class.java), null, null) as CorrelationIdInterceptor,
                    scope.get<Any>(Reflection.getOrCreateKotlinClass(NetworkStateRepository::class.java), null, null) as NetworkStateRepository,
                    scope.get<Any>(Reflection.getOrCreateKotlinClass(HttpLoggingInterceptor::class.java), null, null) as HttpLoggingInterceptor,
                    scope.get<Any>(Reflection.getOrCreateKotlinClass(NetworkLoggingInterceptor::class.java), null, null) as NetworkLoggingInterceptor,
                    scope.get<Any>(Reflection.getOrCreateKotlinClass(EmptyBodyInterceptor::class.java), null, null) as EmptyBodyInterceptor,
                    scope.get<Any>(Reflection.getOrCreateKotlinClass(SessionExpiryInterceptor::class.java), null, null) as SessionExpiryInterceptor,
                    scope.get<Any>(Reflection.getOrCreateKotlinClass(EtagInterceptor::class.java), null, null) as EtagInterceptor,
                    scope.get<Any>(Reflection.getOrCreateKotlinClass(NoContentInterceptor::class.java), null, null) as NoContentInterceptor,
                    scope.get<Any>(Reflection.getOrCreateKotlinClass(MoshiConverterFactory::class.java), null, null) as MoshiConverterFactory,
                    scope.get<Any>(Reflection.getOrCreateKotlinClass(DatadogInterceptor::class.java), null, null) as DatadogInterceptor,
                    scope.get<Any>(Reflection.getOrCreateKotlinClass(TracingInterceptor::class.java), null, null) as TracingInterceptor,
                    scope.get<Any>(Reflection.getOrCreateKotlinClass(Factory::class.java), null, null) as Factory,
                    scope.get<Any>(Reflection.getOrCreateKotlinClass(String::class.java), KoinQualifiers.USER_AGENT, null) as String,
                    scope.get<Any>(Reflection.getOrCreateKotlinClass(BaseDeferred::class.java), KoinQualifiers.INSTALLATION_ID, null) as BaseDeferred<*>,
                    scope.get<Any>(Reflection.getOrCreateKotlinClass(ArrayList::class.java), KoinQualifiers.ADDITIONAL_HEADERS, null) as ArrayList<Interceptor>
                )
            }

            // Kind 16 builds MenuService with kind 13's chain on the services URL.
            16 -> {
                val scope = obj as Scope
                val definitionParams = obj2 as ParametersHolder
                val appConfig = scope.get<Any>(Reflection.getOrCreateKotlinClass(NetworkInjection::class.java), null, null) as NetworkInjection
                val environment = appConfig.networkVariables.environment
                val marketplaceId = environment.getMarketplaceId()
                val subscriptionKeyInterceptor = SubscriptionKeyInterceptor(marketplaceId)
                val okHttpClientQueue = scope.get<Any>(Reflection.getOrCreateKotlinClass(Queue::class.java), KoinQualifiers.OK_HTTP_CLIENTS, null) as Queue<Any?>
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(appConfig.cache)
                builder.addInterceptor(appConfig.datadogInterceptor)
                builder.addNetworkInterceptor(appConfig.datadogTracingInterceptor)
                builder.eventListenerFactory(appConfig.datadogEventListener)
                builder.addInterceptor(appConfig.baseHeaderInterceptor)
                builder.addInterceptor(subscriptionKeyInterceptor)
                builder.addInterceptor(appConfig.correlationIdHeaderInterceptor)
                builder.addInterceptor(appConfig.authenticationHeaderInterceptor)
                val iterator = appConfig.additionalInterceptors.iterator()
                while (iterator.hasNext()) {
                    builder.addInterceptor(iterator.next() as Interceptor)
                }
                builder.addInterceptor(appConfig.loggingInterceptor)
                builder.addInterceptor(appConfig.okHttpLoggingInterceptor)
                builder.addInterceptor(appConfig.emptyBodyInterceptor)
                val addInterceptorAndQueue = addInterceptorAndQueue(builder, appConfig.unauthorizedInterceptor, builder, okHttpClientQueue)
                return createServiceClient(
                    builder = Retrofit.Builder().baseUrl(environment.getServicesUrl()),
                    moshiConverterFactory = appConfig.moshiConverterFactory,
                    httpClient = addInterceptorAndQueue,
                    serviceClass = MenuService::class.java
                )
            }

            // Kind 17's OrderServiceApi and kind 26's OrderApi are two service types on the same
            // services URL, each built on a client of its own.
            17 -> {
                val scope = obj as Scope
                val definitionParams = obj2 as ParametersHolder
                val appConfig = scope.get<Any>(Reflection.getOrCreateKotlinClass(NetworkInjection::class.java), null, null) as NetworkInjection
                val environment = appConfig.networkVariables.environment
                val marketplaceId = environment.getMarketplaceId()
                val subscriptionKeyInterceptor = SubscriptionKeyInterceptor(marketplaceId)
                val okHttpClientQueue = scope.get<Any>(Reflection.getOrCreateKotlinClass(Queue::class.java), KoinQualifiers.OK_HTTP_CLIENTS, null) as Queue<Any?>
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(appConfig.cache)
                builder.addInterceptor(appConfig.datadogInterceptor)
                builder.addNetworkInterceptor(appConfig.datadogTracingInterceptor)
                builder.eventListenerFactory(appConfig.datadogEventListener)
                builder.addInterceptor(appConfig.baseHeaderInterceptor)
                builder.addInterceptor(subscriptionKeyInterceptor)
                builder.addInterceptor(appConfig.correlationIdHeaderInterceptor)
                builder.addInterceptor(appConfig.authenticationHeaderInterceptor)
                val iterator = appConfig.additionalInterceptors.iterator()
                while (iterator.hasNext()) {
                    builder.addInterceptor(iterator.next() as Interceptor)
                }
                builder.addInterceptor(appConfig.loggingInterceptor)
                builder.addInterceptor(appConfig.okHttpLoggingInterceptor)
                builder.addInterceptor(appConfig.emptyBodyInterceptor)
                val addInterceptorAndQueue = addInterceptorAndQueue(builder, appConfig.unauthorizedInterceptor, builder, okHttpClientQueue)
                // Identical to kind 13 apart from the service class, OrderServiceApi.
                return createServiceClient(
                    builder = Retrofit.Builder().baseUrl(environment.getServicesUrl()),
                    moshiConverterFactory = appConfig.moshiConverterFactory,
                    httpClient = addInterceptorAndQueue,
                    serviceClass = OrderServiceApi::class.java
                )
            }

            // Kind 18 builds CampusHubApi on kind 11's pattern, with configure and a direct build
            // and queue. Kind 28 uses the same com site URL for AnnouncementsApi.
            18 -> {
                val scope = obj as Scope
                val definitionParams = obj2 as ParametersHolder
                val appConfig = scope.get<Any>(Reflection.getOrCreateKotlinClass(NetworkInjection::class.java), null, null) as NetworkInjection
                // The base URL comes from getComSiteUrl and the chain from configure. No
                // SubscriptionKeyInterceptor is built for this client.
                val comSiteUrl = appConfig.networkVariables.environment.getComSiteUrl()
                // The URL is read before the queue lookup, so if reading it throws, the queue is
                // never resolved and no client is built or queued.
                val okHttpClientQueue = scope.get<Any>(Reflection.getOrCreateKotlinClass(Queue::class.java), KoinQualifiers.OK_HTTP_CLIENTS, null) as Queue<Any?>
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                // configure stands in for the explicit lines of kind 13; which timeout, cache or
                // interceptors the client gets is decided there, not in this branch.
                configure(builder, appConfig)
                val httpClient2 = builder.build()
                okHttpClientQueue.add(httpClient2)
                return createServiceClient(
                    builder = Retrofit.Builder().baseUrl(comSiteUrl),
                    moshiConverterFactory = appConfig.moshiConverterFactory,
                    httpClient = httpClient2,
                    serviceClass = CampusHubApi::class.java
                )
            }

            // Kind 19 builds CurbsideArrivalApi with the same steps as kind 13, so its client is
            // set up the same way and only the service created on it differs.
            19 -> {
                val scope = obj as Scope
                val definitionParams = obj2 as ParametersHolder
                val appConfig = scope.get<Any>(Reflection.getOrCreateKotlinClass(NetworkInjection::class.java), null, null) as NetworkInjection
                val environment = appConfig.networkVariables.environment
                val marketplaceId = environment.getMarketplaceId()
                val subscriptionKeyInterceptor = SubscriptionKeyInterceptor(marketplaceId)
                val okHttpClientQueue = scope.get<Any>(Reflection.getOrCreateKotlinClass(Queue::class.java), KoinQualifiers.OK_HTTP_CLIENTS, null) as Queue<Any?>
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(appConfig.cache)
                builder.addInterceptor(appConfig.datadogInterceptor)
                builder.addNetworkInterceptor(appConfig.datadogTracingInterceptor)
                builder.eventListenerFactory(appConfig.datadogEventListener)
                builder.addInterceptor(appConfig.baseHeaderInterceptor)
                builder.addInterceptor(subscriptionKeyInterceptor)
                builder.addInterceptor(appConfig.correlationIdHeaderInterceptor)
                builder.addInterceptor(appConfig.authenticationHeaderInterceptor)
                val iterator = appConfig.additionalInterceptors.iterator()
                while (iterator.hasNext()) {
                    builder.addInterceptor(iterator.next() as Interceptor)
                }
                builder.addInterceptor(appConfig.loggingInterceptor)
                builder.addInterceptor(appConfig.okHttpLoggingInterceptor)
                builder.addInterceptor(appConfig.emptyBodyInterceptor)
                val addInterceptorAndQueue = addInterceptorAndQueue(builder, appConfig.unauthorizedInterceptor, builder, okHttpClientQueue)
                return createServiceClient(
                    builder = Retrofit.Builder().baseUrl(environment.getServicesUrl()),
                    moshiConverterFactory = appConfig.moshiConverterFactory,
                    httpClient = addInterceptorAndQueue,
                    serviceClass = CurbsideArrivalApi::class.java
                )
            }

            // Kind 20, RewardsService, follows kind 13's steps; unlike kind 14's LoyaltyApi
            // client, its client gets no loyalty-provider interceptor.
            20 -> {
                val scope = obj as Scope
                val definitionParams = obj2 as ParametersHolder
                val appConfig = scope.get<Any>(Reflection.getOrCreateKotlinClass(NetworkInjection::class.java), null, null) as NetworkInjection
                val environment = appConfig.networkVariables.environment
                val marketplaceId = environment.getMarketplaceId()
                val subscriptionKeyInterceptor = SubscriptionKeyInterceptor(marketplaceId)
                val okHttpClientQueue = scope.get<Any>(Reflection.getOrCreateKotlinClass(Queue::class.java), KoinQualifiers.OK_HTTP_CLIENTS, null) as Queue<Any?>
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(appConfig.cache)
                builder.addInterceptor(appConfig.datadogInterceptor)
                builder.addNetworkInterceptor(appConfig.datadogTracingInterceptor)
                builder.eventListenerFactory(appConfig.datadogEventListener)
                builder.addInterceptor(appConfig.baseHeaderInterceptor)
                builder.addInterceptor(subscriptionKeyInterceptor)
                builder.addInterceptor(appConfig.correlationIdHeaderInterceptor)
                builder.addInterceptor(appConfig.authenticationHeaderInterceptor)
                val iterator = appConfig.additionalInterceptors.iterator()
                while (iterator.hasNext()) {
                    builder.addInterceptor(iterator.next() as Interceptor)
                }
                builder.addInterceptor(appConfig.loggingInterceptor)
                builder.addInterceptor(appConfig.okHttpLoggingInterceptor)
                builder.addInterceptor(appConfig.emptyBodyInterceptor)
                val addInterceptorAndQueue = addInterceptorAndQueue(builder, appConfig.unauthorizedInterceptor, builder, okHttpClientQueue)
                return createServiceClient(
                    builder = Retrofit.Builder().baseUrl(environment.getServicesUrl()),
                    moshiConverterFactory = appConfig.moshiConverterFactory,
                    httpClient = addInterceptorAndQueue,
                    serviceClass = RewardsService::class.java
                )
            }

            // Kind 21, CheckoutService, follows kind 13's steps; the PaymentApi client of kind 25
            // is built separately, with its own ending interceptor.
            21 -> {
                val scope = obj as Scope
                val definitionParams = obj2 as ParametersHolder
                val appConfig = scope.get<Any>(Reflection.getOrCreateKotlinClass(NetworkInjection::class.java), null, null) as NetworkInjection
                val environment = appConfig.networkVariables.environment
                val marketplaceId = environment.getMarketplaceId()
                val subscriptionKeyInterceptor = SubscriptionKeyInterceptor(marketplaceId)
                val okHttpClientQueue = scope.get<Any>(Reflection.getOrCreateKotlinClass(Queue::class.java), KoinQualifiers.OK_HTTP_CLIENTS, null) as Queue<Any?>
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(appConfig.cache)
                builder.addInterceptor(appConfig.datadogInterceptor)
                builder.addNetworkInterceptor(appConfig.datadogTracingInterceptor)
                builder.eventListenerFactory(appConfig.datadogEventListener)
                builder.addInterceptor(appConfig.baseHeaderInterceptor)
                builder.addInterceptor(subscriptionKeyInterceptor)
                builder.addInterceptor(appConfig.correlationIdHeaderInterceptor)
                builder.addInterceptor(appConfig.authenticationHeaderInterceptor)
                val iterator = appConfig.additionalInterceptors.iterator()
                while (iterator.hasNext()) {
                    builder.addInterceptor(iterator.next() as Interceptor)
                }
                builder.addInterceptor(appConfig.loggingInterceptor)
                builder.addInterceptor(appConfig.okHttpLoggingInterceptor)
                builder.addInterceptor(appConfig.emptyBodyInterceptor)
                val addInterceptorAndQueue = addInterceptorAndQueue(builder, appConfig.unauthorizedInterceptor, builder, okHttpClientQueue)
                return createServiceClient(
                    builder = Retrofit.Builder().baseUrl(environment.getServicesUrl()),
                    moshiConverterFactory = appConfig.moshiConverterFactory,
                    httpClient = addInterceptorAndQueue,
                    serviceClass = CheckoutService::class.java
                )
            }

            // Kind 22, ProfileApi, is kind 13's chain plus one network interceptor from
            // NativeInstanceHolder.createSession. Kinds 23 and 27 are built the same way, and
            // kinds 24 and 25 add that interceptor as well.
            22 -> {
                val scope = obj as Scope
                val definitionParams = obj2 as ParametersHolder
                val appConfig = scope.get<Any>(Reflection.getOrCreateKotlinClass(NetworkInjection::class.java), null, null) as NetworkInjection
                val environment = appConfig.networkVariables.environment
                val marketplaceId = environment.getMarketplaceId()
                val subscriptionKeyInterceptor = SubscriptionKeyInterceptor(marketplaceId)
                val okHttpClientQueue = scope.get<Any>(Reflection.getOrCreateKotlinClass(Queue::class.java), KoinQualifiers.OK_HTTP_CLIENTS, null) as Queue<Any?>
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(appConfig.cache)
                builder.addInterceptor(appConfig.datadogInterceptor)
                builder.addNetworkInterceptor(appConfig.datadogTracingInterceptor)
                builder.eventListenerFactory(appConfig.datadogEventListener)
                builder.addInterceptor(appConfig.baseHeaderInterceptor)
                builder.addInterceptor(subscriptionKeyInterceptor)
                builder.addInterceptor(appConfig.correlationIdHeaderInterceptor)
                builder.addInterceptor(appConfig.authenticationHeaderInterceptor)
                // createSession is called each time this branch runs. Added after the tracing
                // interceptor, it is the inner network interceptor: it sees the outgoing request
                // after tracing and the response before tracing does, and like tracing it is
                // skipped when the cache answers. The additional interceptors added next are
                // application interceptors, so they still run before it.
                builder.addNetworkInterceptor(NativeInstanceHolder.createSession())
                val iterator = appConfig.additionalInterceptors.iterator()
                while (iterator.hasNext()) {
                    builder.addInterceptor(iterator.next() as Interceptor)
                }
                builder.addInterceptor(appConfig.loggingInterceptor)
                builder.addInterceptor(appConfig.okHttpLoggingInterceptor)
                builder.addInterceptor(appConfig.emptyBodyInterceptor)
                val addInterceptorAndQueue = addInterceptorAndQueue(builder, appConfig.unauthorizedInterceptor, builder, okHttpClientQueue)
                return createServiceClient(
                    builder = Retrofit.Builder().baseUrl(environment.getServicesUrl()),
                    moshiConverterFactory = appConfig.moshiConverterFactory,
                    httpClient = addInterceptorAndQueue,
                    serviceClass = ProfileApi::class.java
                )
            }

            // Kind 23, SignUpService, is built like kind 22, session network interceptor included.
            23 -> {
                val scope = obj as Scope
                val definitionParams = obj2 as ParametersHolder
                val appConfig = scope.get<Any>(Reflection.getOrCreateKotlinClass(NetworkInjection::class.java), null, null) as NetworkInjection
                val environment = appConfig.networkVariables.environment
                val marketplaceId = environment.getMarketplaceId()
                val subscriptionKeyInterceptor = SubscriptionKeyInterceptor(marketplaceId)
                val okHttpClientQueue = scope.get<Any>(Reflection.getOrCreateKotlinClass(Queue::class.java), KoinQualifiers.OK_HTTP_CLIENTS, null) as Queue<Any?>
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(appConfig.cache)
                builder.addInterceptor(appConfig.datadogInterceptor)
                builder.addNetworkInterceptor(appConfig.datadogTracingInterceptor)
                builder.eventListenerFactory(appConfig.datadogEventListener)
                builder.addInterceptor(appConfig.baseHeaderInterceptor)
                builder.addInterceptor(subscriptionKeyInterceptor)
                builder.addInterceptor(appConfig.correlationIdHeaderInterceptor)
                builder.addInterceptor(appConfig.authenticationHeaderInterceptor)
                builder.addNetworkInterceptor(NativeInstanceHolder.createSession())
                val iterator = appConfig.additionalInterceptors.iterator()
                while (iterator.hasNext()) {
                    builder.addInterceptor(iterator.next() as Interceptor)
                }
                builder.addInterceptor(appConfig.loggingInterceptor)
                builder.addInterceptor(appConfig.okHttpLoggingInterceptor)
                builder.addInterceptor(appConfig.emptyBodyInterceptor)
                val addInterceptorAndQueue = addInterceptorAndQueue(builder, appConfig.unauthorizedInterceptor, builder, okHttpClientQueue)
                return createServiceClient(
                    builder = Retrofit.Builder().baseUrl(environment.getServicesUrl()),
                    moshiConverterFactory = appConfig.moshiConverterFactory,
                    httpClient = addInterceptorAndQueue,
                    serviceClass = SignUpService::class.java
                )
            }

            // Kind 24, LocationService, joins kind 22's session network interceptor with kind 14's
            // ending: unauthorized interceptor, then the loyalty-provider interceptor, then a
            // direct build and queue.
            24 -> {
                val scope = obj as Scope
                val definitionParams = obj2 as ParametersHolder
                val appConfig = scope.get<Any>(Reflection.getOrCreateKotlinClass(NetworkInjection::class.java), null, null) as NetworkInjection
                val environment = appConfig.networkVariables.environment
                val marketplaceId = environment.getMarketplaceId()
                val subscriptionKeyInterceptor = SubscriptionKeyInterceptor(marketplaceId)
                val okHttpClientQueue = scope.get<Any>(Reflection.getOrCreateKotlinClass(Queue::class.java), KoinQualifiers.OK_HTTP_CLIENTS, null) as Queue<Any?>
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(appConfig.cache)
                builder.addInterceptor(appConfig.datadogInterceptor)
                builder.addNetworkInterceptor(appConfig.datadogTracingInterceptor)
                builder.eventListenerFactory(appConfig.datadogEventListener)
                builder.addInterceptor(appConfig.baseHeaderInterceptor)
                builder.addInterceptor(subscriptionKeyInterceptor)
                builder.addInterceptor(appConfig.correlationIdHeaderInterceptor)
                builder.addInterceptor(appConfig.authenticationHeaderInterceptor)
                builder.addNetworkInterceptor(NativeInstanceHolder.createSession())
                val iterator = appConfig.additionalInterceptors.iterator()
                while (iterator.hasNext()) {
                    builder.addInterceptor(iterator.next() as Interceptor)
                }
                builder.addInterceptor(appConfig.loggingInterceptor)
                builder.addInterceptor(appConfig.okHttpLoggingInterceptor)
                builder.addInterceptor(appConfig.emptyBodyInterceptor)
                // Written out here, as in kinds 14 and 25, so the unauthorized interceptor is on
                // the builder before the loyalty-provider one and handles the response after it.
                builder.addInterceptor(appConfig.unauthorizedInterceptor)
                builder.addInterceptor(scope.get<Any>(Reflection.getOrCreateKotlinClass(LoyaltyProviderInterceptor::class.java), null, null) as Interceptor)
                val httpClient2 = builder.build()
                okHttpClientQueue.add(httpClient2)
                return createServiceClient(
                    builder = Retrofit.Builder().baseUrl(environment.getServicesUrl()),
                    moshiConverterFactory = appConfig.moshiConverterFactory,
                    httpClient = httpClient2,
                    serviceClass = LocationService::class.java
                )
            }

            // Kind 25, PaymentApi, is kind 24 with TokenInterceptor2 in place of the
            // loyalty-provider interceptor; it is the one branch that adds TokenInterceptor2.
            25 -> {
                val scope = obj as Scope
                val definitionParams = obj2 as ParametersHolder
                val appConfig = scope.get<Any>(Reflection.getOrCreateKotlinClass(NetworkInjection::class.java), null, null) as NetworkInjection
                val environment = appConfig.networkVariables.environment
                val marketplaceId = environment.getMarketplaceId()
                val subscriptionKeyInterceptor = SubscriptionKeyInterceptor(marketplaceId)
                val okHttpClientQueue = scope.get<Any>(Reflection.getOrCreateKotlinClass(Queue::class.java), KoinQualifiers.OK_HTTP_CLIENTS, null) as Queue<Any?>
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(appConfig.cache)
                builder.addInterceptor(appConfig.datadogInterceptor)
                builder.addNetworkInterceptor(appConfig.datadogTracingInterceptor)
                builder.eventListenerFactory(appConfig.datadogEventListener)
                builder.addInterceptor(appConfig.baseHeaderInterceptor)
                builder.addInterceptor(subscriptionKeyInterceptor)
                builder.addInterceptor(appConfig.correlationIdHeaderInterceptor)
                builder.addInterceptor(appConfig.authenticationHeaderInterceptor)
                builder.addNetworkInterceptor(NativeInstanceHolder.createSession())
                val iterator = appConfig.additionalInterceptors.iterator()
                while (iterator.hasNext()) {
                    builder.addInterceptor(iterator.next() as Interceptor)
                }
                builder.addInterceptor(appConfig.loggingInterceptor)
                builder.addInterceptor(appConfig.okHttpLoggingInterceptor)
                builder.addInterceptor(appConfig.emptyBodyInterceptor)
                builder.addInterceptor(appConfig.unauthorizedInterceptor)
                // TokenInterceptor2 comes from Koin unqualified and is added after the
                // unauthorized interceptor, so it handles the request last among the application
                // interceptors and the response first.
                builder.addInterceptor(scope.get<Any>(Reflection.getOrCreateKotlinClass(TokenInterceptor2::class.java), null, null) as Interceptor)
                val httpClient2 = builder.build()
                okHttpClientQueue.add(httpClient2)
                return createServiceClient(
                    builder = Retrofit.Builder().baseUrl(environment.getServicesUrl()),
                    moshiConverterFactory = appConfig.moshiConverterFactory,
                    httpClient = httpClient2,
                    serviceClass = PaymentApi::class.java
                )
            }

            // Kind 26, OrderApi, follows kind 13's steps, with no session network interceptor.
            26 -> {
                val scope = obj as Scope
                val definitionParams = obj2 as ParametersHolder
                val appConfig = scope.get<Any>(Reflection.getOrCreateKotlinClass(NetworkInjection::class.java), null, null) as NetworkInjection
                val environment = appConfig.networkVariables.environment
                val marketplaceId = environment.getMarketplaceId()
                val subscriptionKeyInterceptor = SubscriptionKeyInterceptor(marketplaceId)
                val okHttpClientQueue = scope.get<Any>(Reflection.getOrCreateKotlinClass(Queue::class.java), KoinQualifiers.OK_HTTP_CLIENTS, null) as Queue<Any?>
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(appConfig.cache)
                builder.addInterceptor(appConfig.datadogInterceptor)
                builder.addNetworkInterceptor(appConfig.datadogTracingInterceptor)
                builder.eventListenerFactory(appConfig.datadogEventListener)
                builder.addInterceptor(appConfig.baseHeaderInterceptor)
                builder.addInterceptor(subscriptionKeyInterceptor)
                builder.addInterceptor(appConfig.correlationIdHeaderInterceptor)
                builder.addInterceptor(appConfig.authenticationHeaderInterceptor)
                val iterator = appConfig.additionalInterceptors.iterator()
                while (iterator.hasNext()) {
                    builder.addInterceptor(iterator.next() as Interceptor)
                }
                builder.addInterceptor(appConfig.loggingInterceptor)
                builder.addInterceptor(appConfig.okHttpLoggingInterceptor)
                builder.addInterceptor(appConfig.emptyBodyInterceptor)
                val addInterceptorAndQueue = addInterceptorAndQueue(builder, appConfig.unauthorizedInterceptor, builder, okHttpClientQueue)
                return createServiceClient(
                    builder = Retrofit.Builder().baseUrl(environment.getServicesUrl()),
                    moshiConverterFactory = appConfig.moshiConverterFactory,
                    httpClient = addInterceptorAndQueue,
                    serviceClass = OrderApi::class.java
                )
            }

            // Kind 27, ReceiptService, follows kind 22's steps, session network interceptor
            // included, and ends in addInterceptorAndQueue as kind 22 does.
            27 -> {
                val scope = obj as Scope
                val definitionParams = obj2 as ParametersHolder
                val appConfig = scope.get<Any>(Reflection.getOrCreateKotlinClass(NetworkInjection::class.java), null, null) as NetworkInjection
                val environment = appConfig.networkVariables.environment
                val marketplaceId = environment.getMarketplaceId()
                val subscriptionKeyInterceptor = SubscriptionKeyInterceptor(marketplaceId)
                val okHttpClientQueue = scope.get<Any>(Reflection.getOrCreateKotlinClass(Queue::class.java), KoinQualifiers.OK_HTTP_CLIENTS, null) as Queue<Any?>
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(appConfig.cache)
                builder.addInterceptor(appConfig.datadogInterceptor)
                builder.addNetworkInterceptor(appConfig.datadogTracingInterceptor)
                builder.eventListenerFactory(appConfig.datadogEventListener)
                builder.addInterceptor(appConfig.baseHeaderInterceptor)
                builder.addInterceptor(subscriptionKeyInterceptor)
                builder.addInterceptor(appConfig.correlationIdHeaderInterceptor)
                builder.addInterceptor(appConfig.authenticationHeaderInterceptor)
                builder.addNetworkInterceptor(NativeInstanceHolder.createSession())
                val iterator = appConfig.additionalInterceptors.iterator()
                while (iterator.hasNext()) {
                    builder.addInterceptor(iterator.next() as Interceptor)
                }
                builder.addInterceptor(appConfig.loggingInterceptor)
                builder.addInterceptor(appConfig.okHttpLoggingInterceptor)
                builder.addInterceptor(appConfig.emptyBodyInterceptor)
                val addInterceptorAndQueue = addInterceptorAndQueue(builder, appConfig.unauthorizedInterceptor, builder, okHttpClientQueue)
                return createServiceClient(
                    builder = Retrofit.Builder().baseUrl(environment.getServicesUrl()),
                    moshiConverterFactory = appConfig.moshiConverterFactory,
                    httpClient = addInterceptorAndQueue,
                    serviceClass = ReceiptService::class.java
                )
            }

            // Kind 28 builds AnnouncementsApi on the com site URL, the same URL kind 18 uses, with
            // configure's chain and a direct build and queue.
            28 -> {
                val scope = obj as Scope
                val definitionParams = obj2 as ParametersHolder
                val appConfig = scope.get<Any>(Reflection.getOrCreateKotlinClass(NetworkInjection::class.java), null, null) as NetworkInjection
                val comSiteUrl = appConfig.networkVariables.environment.getComSiteUrl()
                val okHttpClientQueue = scope.get<Any>(Reflection.getOrCreateKotlinClass(Queue::class.java), KoinQualifiers.OK_HTTP_CLIENTS, null) as Queue<Any?>
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                configure(builder, appConfig)
                val httpClient2 = builder.build()
                okHttpClientQueue.add(httpClient2)
                return createServiceClient(
                    builder = Retrofit.Builder().baseUrl(comSiteUrl),
                    moshiConverterFactory = appConfig.moshiConverterFactory,
                    httpClient = httpClient2,
                    serviceClass = AnnouncementsApi::class.java
                )
            }

            else -> {
                // Any kind without its own branch ends here and builds another AnnouncementsApi,
                // on the CA site URL. Together with kind 28 that makes two such services on
                // different hosts, each with its own client and queue entry.
                val scope = obj as Scope
                val definitionParams = obj2 as ParametersHolder
                val appConfig = scope.get<Any>(Reflection.getOrCreateKotlinClass(NetworkInjection::class.java), null, null) as NetworkInjection
                val caSiteUrl = appConfig.networkVariables.environment.getCaSiteUrl()
                val okHttpClientQueue = scope.get<Any>(Reflection.getOrCreateKotlinClass(Queue::class.java), KoinQualifiers.OK_HTTP_CLIENTS, null) as Queue<Any?>
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                configure(builder, appConfig)
                val httpClient2 = builder.build()
                okHttpClientQueue.add(httpClient2)
                // Same service interface and steps as kind 28, so the two differ only in base URL
                // and in the separate client built for each.
                return createServiceClient(
                    builder = Retrofit.Builder().baseUrl(caSiteUrl),
                    moshiConverterFactory = appConfig.moshiConverterFactory,
                    httpClient = httpClient2,
                    serviceClass = AnnouncementsApi::class.java
                )
            }
        }
    }
}
