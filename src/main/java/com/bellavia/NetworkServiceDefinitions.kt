/*
 * Builds the objects behind the network module's singleton definitions, chosen by the integer
 * definitionId. Koin invokes it with the resolving Scope and the call's ParametersHolder and gets
 * back a Retrofit service, or an empty container for ids 11 and 12. Each service branch resolves
 * NetworkInjection for its URLs, cache and interceptors and builds a dedicated OkHttpClient. Ids
 * 0-5, 9, 13 and 14 append that client to the shared Queue themselves, while the rest pass the
 * builder and queue to ReflectionAndParcelHelpers.addInterceptorAndQueue. Ids 0-5 target the com
 * or ca site URL and leave client setup to SiteClientConfigurator. The others use the
 * environment's baseUrl() and a fixed interceptor order that differs only by a few extra
 * interceptors.
 */
package com.bellavia

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.fullstory.FS
import java.util.Date
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import okhttp3.OkHttpClient as HttpClient
import com.bellavia.KoinQualifiers
import com.bellavia.ReflectionAndParcelHelpers

/**
 * The network module's service definitions (ServiceDefinitionFactory ids 0-24, which those ids
 * call): each builds an OkHttp client for one service, queues it on OK_HTTP_CLIENTS and creates
 * the Retrofit service.
 */
class NetworkServiceDefinitions(val definitionId: Int) : (Any?, Any?) -> Any {

    /**
     * Koin calls this with the resolving Scope as p1 and the lookup's ParametersHolder as p2, and
     * returns the object for the branch picked by definitionId. The result leaves as Any and Koin
     * casts it to the class named in the module's registration, so each id must return that class
     * or a subtype.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Ids 0-5 build site clients, ids 6-10 and 13-24 build API clients on the common chain,
        // and ids 11 and 12 only create empty containers. Any other id reaches the else branch.
        when (definitionId) {
            0 -> {
                // Both casts run before any lookup, so arguments other than a Scope and a
                // ParametersHolder throw ClassCastException and no client is built.
                val factory = p1 as Scope
                // Never read here or in any other branch. Every setting comes from
                // NetworkInjection, so values passed at lookup time have no effect.
                val koinHandle = p2 as ParametersHolder
                // Resolved unqualified from the scope. If no NetworkInjection is registered, Koin
                // throws here, before any client exists or is queued.
                val networkInjection = factory.get<NetworkInjection>(NetworkInjection::class, null, null)
                // Ids 0, 2, 4 and 5 use comSiteUrl; ids 1 and 3 differ from 0 and 2 only by using
                // caSiteUrl.
                val siteUrl = networkInjection.networkVariables.environment.comSiteUrl
                // The shared client queue; every site branch adds the client it builds to this one
                // instance.
                val okHttpClients = factory.get<Queue<HttpClient>>(Queue::class, KoinQualifiers.OK_HTTP_CLIENTS, null)
                val builder = OkHttpClient.Builder()
                // Called on the empty builder, so whatever it registers comes before every
                // interceptor added afterwards. For application interceptors, that means it sees
                // each request first and each response last.
                FS.okhttp_addInterceptors(builder)
                // This branch sets no timeout, cache or header interceptors of its own. Anything
                // beyond OkHttp's defaults, such as its 10 s read timeout, and beyond FS's
                // additions comes from SiteClientConfigurator.configure and the NetworkInjection
                // it is given.
                SiteClientConfigurator.configure(builder, networkInjection)
                // build() copies the builder's interceptor lists, so changes made to the builder
                // after this line do not reach client.
                val client = builder.build()
                // Queued before the service is created. If createServiceClient then throws, for
                // example on a malformed base URL, the built client stays in the queue.
                okHttpClients.add(client)
                // Retrofit requires the base URL to end in '/'. A URL ending '/api/' works, and
                // relative endpoint paths resolve under it; one ending '/api' makes baseUrl throw
                // IllegalArgumentException.
                return ReflectionAndParcelHelpers.createServiceClient(Retrofit.Builder().baseUrl(siteUrl), networkInjection.moshiConverterFactory, client, AnnouncementApi::class.java)
            }
            1 -> {
                val factory = p1 as Scope
                val koinHandle = p2 as ParametersHolder
                val networkInjection = factory.get<NetworkInjection>(NetworkInjection::class, null, null)
                // Using caSiteUrl instead of comSiteUrl is the only difference from id 0; the
                // module keys the two under separate AnnouncementApi qualifiers.
                val siteUrl = networkInjection.networkVariables.environment.caSiteUrl
                val okHttpClients = factory.get<Queue<HttpClient>>(Queue::class, KoinQualifiers.OK_HTTP_CLIENTS, null)
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                // Same order as id 0: configure runs after FS's interceptors are in, so anything
                // it adds comes after them.
                SiteClientConfigurator.configure(builder, networkInjection)
                val client = builder.build()
                okHttpClients.add(client)
                return ReflectionAndParcelHelpers.createServiceClient(Retrofit.Builder().baseUrl(siteUrl), networkInjection.moshiConverterFactory, client, AnnouncementApi::class.java)
            }
            2 -> {
                val factory = p1 as Scope
                val koinHandle = p2 as ParametersHolder
                val networkInjection = factory.get<NetworkInjection>(NetworkInjection::class, null, null)
                // HomeScreenBackgroundApi on comSiteUrl, set up exactly like the AnnouncementApi
                // clients.
                val siteUrl = networkInjection.networkVariables.environment.comSiteUrl
                val okHttpClients = factory.get<Queue<HttpClient>>(Queue::class, KoinQualifiers.OK_HTTP_CLIENTS, null)
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                SiteClientConfigurator.configure(builder, networkInjection)
                val client = builder.build()
                okHttpClients.add(client)
                return ReflectionAndParcelHelpers.createServiceClient(Retrofit.Builder().baseUrl(siteUrl), networkInjection.moshiConverterFactory, client, HomeScreenBackgroundApi::class.java)
            }
            // Repeats id 2 on caSiteUrl. The module keys the pair under different notification
            // qualifiers, so both singletons can exist.
            3 -> {
                val factory = p1 as Scope
                val koinHandle = p2 as ParametersHolder
                val networkInjection = factory.get<NetworkInjection>(NetworkInjection::class, null, null)
                val siteUrl = networkInjection.networkVariables.environment.caSiteUrl
                val okHttpClients = factory.get<Queue<HttpClient>>(Queue::class, KoinQualifiers.OK_HTTP_CLIENTS, null)
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                SiteClientConfigurator.configure(builder, networkInjection)
                val client = builder.build()
                okHttpClients.add(client)
                return ReflectionAndParcelHelpers.createServiceClient(Retrofit.Builder().baseUrl(siteUrl), networkInjection.moshiConverterFactory, client, HomeScreenBackgroundApi::class.java)
            }
            4 -> {
                val factory = p1 as Scope
                val koinHandle = p2 as ParametersHolder
                val networkInjection = factory.get<NetworkInjection>(NetworkInjection::class, null, null)
                // SiteServicesApi and, in id 5, UpsellApi are built on comSiteUrl only; no branch
                // builds them on caSiteUrl.
                val siteUrl = networkInjection.networkVariables.environment.comSiteUrl
                val okHttpClients = factory.get<Queue<HttpClient>>(Queue::class, KoinQualifiers.OK_HTTP_CLIENTS, null)
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                SiteClientConfigurator.configure(builder, networkInjection)
                val client = builder.build()
                okHttpClients.add(client)
                return ReflectionAndParcelHelpers.createServiceClient(Retrofit.Builder().baseUrl(siteUrl), networkInjection.moshiConverterFactory, client, SiteServicesApi::class.java)
            }
            // Same site setup as id 4. Only the interface passed last decides which Retrofit
            // service comes back.
            5 -> {
                val factory = p1 as Scope
                val koinHandle = p2 as ParametersHolder
                val networkInjection = factory.get<NetworkInjection>(NetworkInjection::class, null, null)
                val siteUrl = networkInjection.networkVariables.environment.comSiteUrl
                val okHttpClients = factory.get<Queue<HttpClient>>(Queue::class, KoinQualifiers.OK_HTTP_CLIENTS, null)
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                SiteClientConfigurator.configure(builder, networkInjection)
                val client = builder.build()
                okHttpClients.add(client)
                return ReflectionAndParcelHelpers.createServiceClient(Retrofit.Builder().baseUrl(siteUrl), networkInjection.moshiConverterFactory, client, UpsellApi::class.java)
            }
            // The first branch on the common API chain: an environment-derived subscription key, a
            // 20 s read timeout, the shared cache, tracing, and the header, logging and body
            // interceptors. Ids 7, 8, 10 and 13-24 repeat this fixed order with small differences.
            6 -> {
                val factory = p1 as Scope
                val koinHandle = p2 as ParametersHolder
                val networkInjection = factory.get<NetworkInjection>(NetworkInjection::class, null, null)

                // The environment supplies marketplaceId for the subscription key and, through
                // baseUrl(), the service's base URL. Both are read once, while the client is
                // built.
                val networkVariables = networkInjection.networkVariables
                val it = networkVariables.environment

                // Read once: the loop below copies its current elements into this client, so
                // interceptors added to the collection later never reach it.
                val additionalInterceptors = networkInjection.additionalInterceptors

                // A new SubscriptionKeyInterceptor for each client, fixed to the marketplaceId
                // read now; a later environment change is not seen by this client.
                val apiEnvironmentInterceptor = SubscriptionKeyInterceptor(it.marketplaceId)

                // Looked up before the builder exists; the helper at the end of the branch
                // receives it together with the builder.
                val okHttpClients = factory.get<Queue<HttpClient>>(Queue::class, KoinQualifiers.OK_HTTP_CLIENTS, null)
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                // Bounds each wait for data on the socket, not the whole call. A response that
                // stalls for 25 s between bytes fails with SocketTimeoutException, an IOException.
                // A slow response whose bytes keep arriving every few seconds completes. OkHttp's
                // default would be 10 s.
                builder.readTimeout(20L, TimeUnit.SECONDS)
                // With a cache set, a response served from it never reaches the network
                // interceptors registered below (the tracing interceptor and, in some branches,
                // NativeInstanceHolder.createSession()).
                builder.cache(networkInjection.cache)
                // The first application interceptor after FS's. On each call it sees the request
                // before any header interceptor changes it, and the response after every inner
                // interceptor has run.
                builder.addInterceptor(networkInjection.datadogInterceptor)
                // A network interceptor runs once for each request actually sent, so a call that
                // follows a redirect passes through it twice.
                builder.addNetworkInterceptor(networkInjection.datadogTracingInterceptor)
                // The builder keeps only one listener factory, so this replaces any factory set
                // earlier on it. The factory is asked for a new listener for each call.
                builder.eventListenerFactory(networkInjection.datadogEventListener)
                // On the request, application interceptors run in the order added: base headers,
                // subscription key, correlation id, then authentication. Each may overwrite
                // headers an earlier one set, and on the response the order reverses.
                builder.addInterceptor(networkInjection.baseHeaderInterceptor)
                builder.addInterceptor(apiEnvironmentInterceptor)
                builder.addInterceptor(networkInjection.correlationIdHeaderInterceptor)
                builder.addInterceptor(networkInjection.authenticationHeaderInterceptor)
                // Extra interceptors go after authentication, so they see the request with all the
                // headers above already set. An empty collection adds nothing.
                for (additionalInterceptor in additionalInterceptors) {
                    builder.addInterceptor(additionalInterceptor)
                }
                // Both logging interceptors come after every header interceptor, so the requests
                // they log include the headers added above.
                builder.addInterceptor(networkInjection.loggingInterceptor)
                // Inside loggingInterceptor: on a request it sees what loggingInterceptor passes
                // on, and on a response it runs first.
                builder.addInterceptor(networkInjection.okHttpLoggingInterceptor)
                // emptyBodyInterceptor sits inside the loggers, so responses pass through it
                // before they reach them, and the logs show whatever it returns.
                builder.addInterceptor(networkInjection.emptyBodyInterceptor)
                // Only ids 6, 8 and 9 add orderEtagHeaderInterceptor. It sits inside every logger,
                // so headers it adds to a request do not appear in the loggers' output.
                builder.addInterceptor(networkInjection.orderEtagHeaderInterceptor)
                // The helper receives the builder, unauthorizedInterceptor and the shared queue,
                // and the service is built on the client it returns. Ids 9, 13 and 14 instead add
                // unauthorizedInterceptor, build and queue the client in the branch itself.
                val client = ReflectionAndParcelHelpers.addInterceptorAndQueue(builder, networkInjection.unauthorizedInterceptor, builder, okHttpClients)
                // Uses the environment's baseUrl(), not the site URLs of ids 0-5, and it must end
                // in '/' just like those.
                return ReflectionAndParcelHelpers.createServiceClient(Retrofit.Builder().baseUrl(it.baseUrl()), networkInjection.moshiConverterFactory, client, ApiService::class.java)
            }
            // DonationApi: the id 6 chain without orderEtagHeaderInterceptor. Ids 10, 15-19 and
            // 22-24 build their interfaces exactly this way.
            7 -> {
                val factory = p1 as Scope
                val koinHandle = p2 as ParametersHolder
                val networkInjection = factory.get<NetworkInjection>(NetworkInjection::class, null, null)

                val networkVariables = networkInjection.networkVariables
                val it = networkVariables.environment

                val additionalInterceptors = networkInjection.additionalInterceptors

                val apiEnvironmentInterceptor = SubscriptionKeyInterceptor(it.marketplaceId)

                val okHttpClients = factory.get<Queue<HttpClient>>(Queue::class, KoinQualifiers.OK_HTTP_CLIENTS, null)
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                // Every API client gets the same networkInjection.cache instance. A response one
                // client stored can therefore answer a matching request made through another
                // client.
                builder.cache(networkInjection.cache)
                builder.addInterceptor(networkInjection.datadogInterceptor)
                builder.addNetworkInterceptor(networkInjection.datadogTracingInterceptor)
                builder.eventListenerFactory(networkInjection.datadogEventListener)
                builder.addInterceptor(networkInjection.baseHeaderInterceptor)
                builder.addInterceptor(apiEnvironmentInterceptor)
                builder.addInterceptor(networkInjection.correlationIdHeaderInterceptor)
                builder.addInterceptor(networkInjection.authenticationHeaderInterceptor)

                for (additionalInterceptor in additionalInterceptors) {
                    builder.addInterceptor(additionalInterceptor)
                }
                builder.addInterceptor(networkInjection.loggingInterceptor)
                builder.addInterceptor(networkInjection.okHttpLoggingInterceptor)
                builder.addInterceptor(networkInjection.emptyBodyInterceptor)
                val client = ReflectionAndParcelHelpers.addInterceptorAndQueue(builder, networkInjection.unauthorizedInterceptor, builder, okHttpClients)
                return ReflectionAndParcelHelpers.createServiceClient(Retrofit.Builder().baseUrl(it.baseUrl()), networkInjection.moshiConverterFactory, client, DonationApi::class.java)
            }
            // OrderApi: the id 6 chain, including orderEtagHeaderInterceptor, plus a session
            // network interceptor added after the tracing one.
            8 -> {
                val factory = p1 as Scope
                val koinHandle = p2 as ParametersHolder
                val networkInjection = factory.get<NetworkInjection>(NetworkInjection::class, null, null)

                val networkVariables = networkInjection.networkVariables
                val it = networkVariables.environment

                val additionalInterceptors = networkInjection.additionalInterceptors

                val apiEnvironmentInterceptor = SubscriptionKeyInterceptor(it.marketplaceId)

                val okHttpClients = factory.get<Queue<HttpClient>>(Queue::class, KoinQualifiers.OK_HTTP_CLIENTS, null)
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(networkInjection.cache)
                builder.addInterceptor(networkInjection.datadogInterceptor)
                builder.addNetworkInterceptor(networkInjection.datadogTracingInterceptor)
                builder.eventListenerFactory(networkInjection.datadogEventListener)
                builder.addInterceptor(networkInjection.baseHeaderInterceptor)
                builder.addInterceptor(apiEnvironmentInterceptor)
                builder.addInterceptor(networkInjection.correlationIdHeaderInterceptor)
                builder.addInterceptor(networkInjection.authenticationHeaderInterceptor)
                // NativeInstanceHolder.createSession() is called on every build, so each client gets its own session
                // interceptor. It is a network interceptor, so cached responses skip it. Branches
                // 13, 20 and 21 do the same.
                builder.addNetworkInterceptor(NativeInstanceHolder.createSession())
                // The extra interceptors are added after the session interceptor in the code.
                // Application interceptors always run before network ones, though, so on a request
                // they still come first.
                for (additionalInterceptor in additionalInterceptors) {
                    builder.addInterceptor(additionalInterceptor)
                }
                builder.addInterceptor(networkInjection.loggingInterceptor)
                builder.addInterceptor(networkInjection.okHttpLoggingInterceptor)
                builder.addInterceptor(networkInjection.emptyBodyInterceptor)
                // An application interceptor, so unlike the session interceptor it also runs for
                // calls answered from the cache.
                builder.addInterceptor(networkInjection.orderEtagHeaderInterceptor)
                val client = ReflectionAndParcelHelpers.addInterceptorAndQueue(builder, networkInjection.unauthorizedInterceptor, builder, okHttpClients)
                return ReflectionAndParcelHelpers.createServiceClient(Retrofit.Builder().baseUrl(it.baseUrl()), networkInjection.moshiConverterFactory, client, OrderApi::class.java)
            }
            // LocalOrderSource: the id 6 chain with unauthorizedInterceptor added in the branch, a
            // User-Agent interceptor after it, and no session interceptor.
            9 -> {
                val factory = p1 as Scope
                val koinHandle = p2 as ParametersHolder
                val networkInjection = factory.get<NetworkInjection>(NetworkInjection::class, null, null)

                val networkVariables = networkInjection.networkVariables
                val it = networkVariables.environment

                val additionalInterceptors = networkInjection.additionalInterceptors

                val apiEnvironmentInterceptor = SubscriptionKeyInterceptor(it.marketplaceId)

                val okHttpClients = factory.get<Queue<HttpClient>>(Queue::class, KoinQualifiers.OK_HTTP_CLIENTS, null)
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(networkInjection.cache)
                builder.addInterceptor(networkInjection.datadogInterceptor)
                builder.addNetworkInterceptor(networkInjection.datadogTracingInterceptor)
                builder.eventListenerFactory(networkInjection.datadogEventListener)
                builder.addInterceptor(networkInjection.baseHeaderInterceptor)
                builder.addInterceptor(apiEnvironmentInterceptor)
                builder.addInterceptor(networkInjection.correlationIdHeaderInterceptor)
                builder.addInterceptor(networkInjection.authenticationHeaderInterceptor)

                for (additionalInterceptor in additionalInterceptors) {
                    builder.addInterceptor(additionalInterceptor)
                }
                builder.addInterceptor(networkInjection.loggingInterceptor)
                builder.addInterceptor(networkInjection.okHttpLoggingInterceptor)
                builder.addInterceptor(networkInjection.emptyBodyInterceptor)
                builder.addInterceptor(networkInjection.orderEtagHeaderInterceptor)
                // Added here directly. The User-Agent lambda follows it, so that lambda is the
                // last application interceptor before build.
                builder.addInterceptor(networkInjection.unauthorizedInterceptor)
                // The innermost application interceptor. header() replaces any User-Agent set by
                // the interceptors above, and OkHttp adds its own only when none is present. So
                // networkInjection.userAgent, read again on every request, is the value the
                // request carries on to the network interceptors.
                builder.addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("User-Agent", networkInjection.userAgent).build()) }
                val client = builder.build()
                // Built and queued in the branch, in the same order as the site branches, so a
                // failure in createServiceClient leaves this client queued.
                okHttpClients.add(client)
                return ReflectionAndParcelHelpers.createServiceClient(Retrofit.Builder().baseUrl(it.baseUrl()), networkInjection.moshiConverterFactory, client, LocalOrderSource::class.java)
            }
            10 -> {
                val factory = p1 as Scope
                val koinHandle = p2 as ParametersHolder
                val networkInjection = factory.get<NetworkInjection>(NetworkInjection::class, null, null)

                val networkVariables = networkInjection.networkVariables
                val it = networkVariables.environment

                val additionalInterceptors = networkInjection.additionalInterceptors

                val apiEnvironmentInterceptor = SubscriptionKeyInterceptor(it.marketplaceId)

                val okHttpClients = factory.get<Queue<HttpClient>>(Queue::class, KoinQualifiers.OK_HTTP_CLIENTS, null)
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(networkInjection.cache)
                builder.addInterceptor(networkInjection.datadogInterceptor)
                builder.addNetworkInterceptor(networkInjection.datadogTracingInterceptor)
                builder.eventListenerFactory(networkInjection.datadogEventListener)
                builder.addInterceptor(networkInjection.baseHeaderInterceptor)
                builder.addInterceptor(apiEnvironmentInterceptor)
                builder.addInterceptor(networkInjection.correlationIdHeaderInterceptor)
                builder.addInterceptor(networkInjection.authenticationHeaderInterceptor)

                for (additionalInterceptor in additionalInterceptors) {
                    builder.addInterceptor(additionalInterceptor)
                }
                builder.addInterceptor(networkInjection.loggingInterceptor)
                builder.addInterceptor(networkInjection.okHttpLoggingInterceptor)
                builder.addInterceptor(networkInjection.emptyBodyInterceptor)
                val client = ReflectionAndParcelHelpers.addInterceptorAndQueue(builder, networkInjection.unauthorizedInterceptor, builder, okHttpClients)
                return ReflectionAndParcelHelpers.createServiceClient(Retrofit.Builder().baseUrl(it.baseUrl()), networkInjection.moshiConverterFactory, client, CustomerSource::class.java)
            }
            // Builds the shared client queue itself. ConcurrentLinkedQueue is unbounded and its
            // add never blocks or returns false, so singletons created on different threads can
            // append clients at the same time.
            11 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // A new queue on each call. As a singleton it is made once, and every
                // client-building branch looks it up rather than creating its own.
                return ConcurrentLinkedQueue<HttpClient>()
            }
            // Returns a new empty list. The element type is erased at run time and the module keys
            // the entry by ArrayList, so a caller can receive it as a list of any element type.
            12 -> {
                val factory = p1 as Scope
                val koinHandle = p2 as ParametersHolder
                // No branch here reads this list or fills it.
                return arrayListOf<HttpClient>()
            }
            // LoyaltyApi: the common chain with a session network interceptor, then
            // unauthorizedInterceptor and LoyaltyProviderInterceptor added in the branch before
            // building.
            13 -> {
                val factory = p1 as Scope
                val koinHandle = p2 as ParametersHolder
                val networkInjection = factory.get<NetworkInjection>(NetworkInjection::class, null, null)

                val networkVariables = networkInjection.networkVariables
                val it = networkVariables.environment

                val additionalInterceptors = networkInjection.additionalInterceptors

                val apiEnvironmentInterceptor = SubscriptionKeyInterceptor(it.marketplaceId)

                val okHttpClients = factory.get<Queue<HttpClient>>(Queue::class, KoinQualifiers.OK_HTTP_CLIENTS, null)
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(networkInjection.cache)
                builder.addInterceptor(networkInjection.datadogInterceptor)
                builder.addNetworkInterceptor(networkInjection.datadogTracingInterceptor)
                builder.eventListenerFactory(networkInjection.datadogEventListener)
                builder.addInterceptor(networkInjection.baseHeaderInterceptor)
                builder.addInterceptor(apiEnvironmentInterceptor)
                builder.addInterceptor(networkInjection.correlationIdHeaderInterceptor)
                builder.addInterceptor(networkInjection.authenticationHeaderInterceptor)
                // Registered after the tracing network interceptor, so on each network request
                // tracing runs first and this one sits closest to the socket.
                builder.addNetworkInterceptor(NativeInstanceHolder.createSession())
                for (additionalInterceptor in additionalInterceptors) {
                    builder.addInterceptor(additionalInterceptor)
                }
                builder.addInterceptor(networkInjection.loggingInterceptor)
                builder.addInterceptor(networkInjection.okHttpLoggingInterceptor)
                builder.addInterceptor(networkInjection.emptyBodyInterceptor)
                // Comes before LoyaltyProviderInterceptor, so on a response it receives what the
                // provider interceptor returns.
                builder.addInterceptor(networkInjection.unauthorizedInterceptor)
                // Resolved unqualified once, when the client is built, not per request. If no
                // LoyaltyProviderInterceptor is registered, Koin throws here and no client is
                // built or queued. As the last application interceptor, it handles each request
                // just before OkHttp's own header, cache and network steps.
                builder.addInterceptor(factory.get<LoyaltyProviderInterceptor>(LoyaltyProviderInterceptor::class, null, null))
                val client = builder.build()
                okHttpClients.add(client)
                return ReflectionAndParcelHelpers.createServiceClient(Retrofit.Builder().baseUrl(it.baseUrl()), networkInjection.moshiConverterFactory, client, LoyaltyApi::class.java)
            }
            // RewardStoreService: the same as id 13, except that no session network interceptor is
            // added.
            14 -> {
                val factory = p1 as Scope
                val koinHandle = p2 as ParametersHolder
                val networkInjection = factory.get<NetworkInjection>(NetworkInjection::class, null, null)

                val networkVariables = networkInjection.networkVariables
                val it = networkVariables.environment

                val additionalInterceptors = networkInjection.additionalInterceptors

                val apiEnvironmentInterceptor = SubscriptionKeyInterceptor(it.marketplaceId)

                val okHttpClients = factory.get<Queue<HttpClient>>(Queue::class, KoinQualifiers.OK_HTTP_CLIENTS, null)
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(networkInjection.cache)
                builder.addInterceptor(networkInjection.datadogInterceptor)
                builder.addNetworkInterceptor(networkInjection.datadogTracingInterceptor)
                builder.eventListenerFactory(networkInjection.datadogEventListener)
                builder.addInterceptor(networkInjection.baseHeaderInterceptor)
                builder.addInterceptor(apiEnvironmentInterceptor)
                builder.addInterceptor(networkInjection.correlationIdHeaderInterceptor)
                builder.addInterceptor(networkInjection.authenticationHeaderInterceptor)

                for (additionalInterceptor in additionalInterceptors) {
                    builder.addInterceptor(additionalInterceptor)
                }
                builder.addInterceptor(networkInjection.loggingInterceptor)
                builder.addInterceptor(networkInjection.okHttpLoggingInterceptor)
                builder.addInterceptor(networkInjection.emptyBodyInterceptor)
                builder.addInterceptor(networkInjection.unauthorizedInterceptor)
                // As in id 13, resolved from the scope at build time and placed innermost, after
                // unauthorizedInterceptor.
                builder.addInterceptor(factory.get<LoyaltyProviderInterceptor>(LoyaltyProviderInterceptor::class, null, null))
                val client = builder.build()
                // Queued in the branch, as in ids 9 and 13, before the service is created.
                okHttpClients.add(client)
                return ReflectionAndParcelHelpers.createServiceClient(Retrofit.Builder().baseUrl(it.baseUrl()), networkInjection.moshiConverterFactory, client, RewardStoreService::class.java)
            }
            // PlatformApi on the plain common chain. Nothing sets this branch apart from ids 16-19
            // and 22-24 except the interface passed to createServiceClient.
            15 -> {
                val factory = p1 as Scope
                val koinHandle = p2 as ParametersHolder
                val networkInjection = factory.get<NetworkInjection>(NetworkInjection::class, null, null)

                val networkVariables = networkInjection.networkVariables
                val it = networkVariables.environment

                val additionalInterceptors = networkInjection.additionalInterceptors

                val apiEnvironmentInterceptor = SubscriptionKeyInterceptor(it.marketplaceId)

                val okHttpClients = factory.get<Queue<HttpClient>>(Queue::class, KoinQualifiers.OK_HTTP_CLIENTS, null)
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(networkInjection.cache)
                builder.addInterceptor(networkInjection.datadogInterceptor)
                builder.addNetworkInterceptor(networkInjection.datadogTracingInterceptor)
                builder.eventListenerFactory(networkInjection.datadogEventListener)
                builder.addInterceptor(networkInjection.baseHeaderInterceptor)
                builder.addInterceptor(apiEnvironmentInterceptor)
                builder.addInterceptor(networkInjection.correlationIdHeaderInterceptor)
                builder.addInterceptor(networkInjection.authenticationHeaderInterceptor)

                for (additionalInterceptor in additionalInterceptors) {
                    builder.addInterceptor(additionalInterceptor)
                }
                builder.addInterceptor(networkInjection.loggingInterceptor)
                builder.addInterceptor(networkInjection.okHttpLoggingInterceptor)
                builder.addInterceptor(networkInjection.emptyBodyInterceptor)
                val client = ReflectionAndParcelHelpers.addInterceptorAndQueue(builder, networkInjection.unauthorizedInterceptor, builder, okHttpClients)
                return ReflectionAndParcelHelpers.createServiceClient(Retrofit.Builder().baseUrl(it.baseUrl()), networkInjection.moshiConverterFactory, client, PlatformApi::class.java)
            }
            // OnlineOrderingApi, built the same way as PlatformApi.
            16 -> {
                val factory = p1 as Scope
                val koinHandle = p2 as ParametersHolder
                val networkInjection = factory.get<NetworkInjection>(NetworkInjection::class, null, null)

                val networkVariables = networkInjection.networkVariables
                val it = networkVariables.environment

                val additionalInterceptors = networkInjection.additionalInterceptors

                val apiEnvironmentInterceptor = SubscriptionKeyInterceptor(it.marketplaceId)

                val okHttpClients = factory.get<Queue<HttpClient>>(Queue::class, KoinQualifiers.OK_HTTP_CLIENTS, null)
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(networkInjection.cache)
                builder.addInterceptor(networkInjection.datadogInterceptor)
                builder.addNetworkInterceptor(networkInjection.datadogTracingInterceptor)
                builder.eventListenerFactory(networkInjection.datadogEventListener)
                builder.addInterceptor(networkInjection.baseHeaderInterceptor)
                builder.addInterceptor(apiEnvironmentInterceptor)
                builder.addInterceptor(networkInjection.correlationIdHeaderInterceptor)
                builder.addInterceptor(networkInjection.authenticationHeaderInterceptor)

                for (additionalInterceptor in additionalInterceptors) {
                    builder.addInterceptor(additionalInterceptor)
                }
                builder.addInterceptor(networkInjection.loggingInterceptor)
                builder.addInterceptor(networkInjection.okHttpLoggingInterceptor)
                builder.addInterceptor(networkInjection.emptyBodyInterceptor)
                val client = ReflectionAndParcelHelpers.addInterceptorAndQueue(builder, networkInjection.unauthorizedInterceptor, builder, okHttpClients)
                return ReflectionAndParcelHelpers.createServiceClient(Retrofit.Builder().baseUrl(it.baseUrl()), networkInjection.moshiConverterFactory, client, OnlineOrderingApi::class.java)
            }
            // ProfileLocalSource goes through the same createServiceClient path and the same API
            // base URL as the other interfaces.
            17 -> {
                val factory = p1 as Scope
                val koinHandle = p2 as ParametersHolder
                val networkInjection = factory.get<NetworkInjection>(NetworkInjection::class, null, null)

                val networkVariables = networkInjection.networkVariables
                val it = networkVariables.environment

                val additionalInterceptors = networkInjection.additionalInterceptors

                val apiEnvironmentInterceptor = SubscriptionKeyInterceptor(it.marketplaceId)

                val okHttpClients = factory.get<Queue<HttpClient>>(Queue::class, KoinQualifiers.OK_HTTP_CLIENTS, null)
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(networkInjection.cache)
                builder.addInterceptor(networkInjection.datadogInterceptor)
                builder.addNetworkInterceptor(networkInjection.datadogTracingInterceptor)
                builder.eventListenerFactory(networkInjection.datadogEventListener)
                builder.addInterceptor(networkInjection.baseHeaderInterceptor)
                builder.addInterceptor(apiEnvironmentInterceptor)
                builder.addInterceptor(networkInjection.correlationIdHeaderInterceptor)
                builder.addInterceptor(networkInjection.authenticationHeaderInterceptor)

                for (additionalInterceptor in additionalInterceptors) {
                    builder.addInterceptor(additionalInterceptor)
                }
                builder.addInterceptor(networkInjection.loggingInterceptor)
                builder.addInterceptor(networkInjection.okHttpLoggingInterceptor)
                builder.addInterceptor(networkInjection.emptyBodyInterceptor)
                val client = ReflectionAndParcelHelpers.addInterceptorAndQueue(builder, networkInjection.unauthorizedInterceptor, builder, okHttpClients)
                return ReflectionAndParcelHelpers.createServiceClient(Retrofit.Builder().baseUrl(it.baseUrl()), networkInjection.moshiConverterFactory, client, ProfileLocalSource::class.java)
            }
            // MenuApi, on the plain chain like PlatformApi.
            18 -> {
                val factory = p1 as Scope
                val koinHandle = p2 as ParametersHolder
                val networkInjection = factory.get<NetworkInjection>(NetworkInjection::class, null, null)

                val networkVariables = networkInjection.networkVariables
                val it = networkVariables.environment

                val additionalInterceptors = networkInjection.additionalInterceptors

                val apiEnvironmentInterceptor = SubscriptionKeyInterceptor(it.marketplaceId)

                val okHttpClients = factory.get<Queue<HttpClient>>(Queue::class, KoinQualifiers.OK_HTTP_CLIENTS, null)
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(networkInjection.cache)
                builder.addInterceptor(networkInjection.datadogInterceptor)
                builder.addNetworkInterceptor(networkInjection.datadogTracingInterceptor)
                builder.eventListenerFactory(networkInjection.datadogEventListener)
                builder.addInterceptor(networkInjection.baseHeaderInterceptor)
                builder.addInterceptor(apiEnvironmentInterceptor)
                builder.addInterceptor(networkInjection.correlationIdHeaderInterceptor)
                builder.addInterceptor(networkInjection.authenticationHeaderInterceptor)

                for (additionalInterceptor in additionalInterceptors) {
                    builder.addInterceptor(additionalInterceptor)
                }
                builder.addInterceptor(networkInjection.loggingInterceptor)
                builder.addInterceptor(networkInjection.okHttpLoggingInterceptor)
                builder.addInterceptor(networkInjection.emptyBodyInterceptor)
                val client = ReflectionAndParcelHelpers.addInterceptorAndQueue(builder, networkInjection.unauthorizedInterceptor, builder, okHttpClients)
                return ReflectionAndParcelHelpers.createServiceClient(Retrofit.Builder().baseUrl(it.baseUrl()), networkInjection.moshiConverterFactory, client, MenuApi::class.java)
            }
            // ServicesApi, on the plain chain like PlatformApi.
            19 -> {
                val factory = p1 as Scope
                val koinHandle = p2 as ParametersHolder
                val networkInjection = factory.get<NetworkInjection>(NetworkInjection::class, null, null)

                val networkVariables = networkInjection.networkVariables
                val it = networkVariables.environment

                val additionalInterceptors = networkInjection.additionalInterceptors

                val apiEnvironmentInterceptor = SubscriptionKeyInterceptor(it.marketplaceId)

                val okHttpClients = factory.get<Queue<HttpClient>>(Queue::class, KoinQualifiers.OK_HTTP_CLIENTS, null)
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(networkInjection.cache)
                builder.addInterceptor(networkInjection.datadogInterceptor)
                builder.addNetworkInterceptor(networkInjection.datadogTracingInterceptor)
                builder.eventListenerFactory(networkInjection.datadogEventListener)
                builder.addInterceptor(networkInjection.baseHeaderInterceptor)
                builder.addInterceptor(apiEnvironmentInterceptor)
                builder.addInterceptor(networkInjection.correlationIdHeaderInterceptor)
                builder.addInterceptor(networkInjection.authenticationHeaderInterceptor)

                for (additionalInterceptor in additionalInterceptors) {
                    builder.addInterceptor(additionalInterceptor)
                }
                builder.addInterceptor(networkInjection.loggingInterceptor)
                builder.addInterceptor(networkInjection.okHttpLoggingInterceptor)
                builder.addInterceptor(networkInjection.emptyBodyInterceptor)
                val client = ReflectionAndParcelHelpers.addInterceptorAndQueue(builder, networkInjection.unauthorizedInterceptor, builder, okHttpClients)
                return ReflectionAndParcelHelpers.createServiceClient(Retrofit.Builder().baseUrl(it.baseUrl()), networkInjection.moshiConverterFactory, client, ServicesApi::class.java)
            }
            // SessionApi: the plain chain plus a session network interceptor, with no ETag
            // interceptor.
            20 -> {
                val factory = p1 as Scope
                val koinHandle = p2 as ParametersHolder
                val networkInjection = factory.get<NetworkInjection>(NetworkInjection::class, null, null)

                val networkVariables = networkInjection.networkVariables
                val it = networkVariables.environment

                val additionalInterceptors = networkInjection.additionalInterceptors

                val apiEnvironmentInterceptor = SubscriptionKeyInterceptor(it.marketplaceId)

                val okHttpClients = factory.get<Queue<HttpClient>>(Queue::class, KoinQualifiers.OK_HTTP_CLIENTS, null)
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(networkInjection.cache)
                builder.addInterceptor(networkInjection.datadogInterceptor)
                builder.addNetworkInterceptor(networkInjection.datadogTracingInterceptor)
                builder.eventListenerFactory(networkInjection.datadogEventListener)
                builder.addInterceptor(networkInjection.baseHeaderInterceptor)
                builder.addInterceptor(apiEnvironmentInterceptor)
                builder.addInterceptor(networkInjection.correlationIdHeaderInterceptor)
                builder.addInterceptor(networkInjection.authenticationHeaderInterceptor)
                builder.addNetworkInterceptor(NativeInstanceHolder.createSession())
                for (additionalInterceptor in additionalInterceptors) {
                    builder.addInterceptor(additionalInterceptor)
                }
                builder.addInterceptor(networkInjection.loggingInterceptor)
                builder.addInterceptor(networkInjection.okHttpLoggingInterceptor)
                builder.addInterceptor(networkInjection.emptyBodyInterceptor)
                val client = ReflectionAndParcelHelpers.addInterceptorAndQueue(builder, networkInjection.unauthorizedInterceptor, builder, okHttpClients)
                return ReflectionAndParcelHelpers.createServiceClient(Retrofit.Builder().baseUrl(it.baseUrl()), networkInjection.moshiConverterFactory, client, SessionApi::class.java)
            }
            // RestaurantApi: the same as SessionApi's branch apart from the interface.
            21 -> {
                val factory = p1 as Scope
                val koinHandle = p2 as ParametersHolder
                val networkInjection = factory.get<NetworkInjection>(NetworkInjection::class, null, null)

                val networkVariables = networkInjection.networkVariables
                val it = networkVariables.environment

                val additionalInterceptors = networkInjection.additionalInterceptors

                val apiEnvironmentInterceptor = SubscriptionKeyInterceptor(it.marketplaceId)

                val okHttpClients = factory.get<Queue<HttpClient>>(Queue::class, KoinQualifiers.OK_HTTP_CLIENTS, null)
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(networkInjection.cache)
                builder.addInterceptor(networkInjection.datadogInterceptor)
                builder.addNetworkInterceptor(networkInjection.datadogTracingInterceptor)
                builder.eventListenerFactory(networkInjection.datadogEventListener)
                builder.addInterceptor(networkInjection.baseHeaderInterceptor)
                builder.addInterceptor(apiEnvironmentInterceptor)
                builder.addInterceptor(networkInjection.correlationIdHeaderInterceptor)
                builder.addInterceptor(networkInjection.authenticationHeaderInterceptor)
                builder.addNetworkInterceptor(NativeInstanceHolder.createSession())
                for (additionalInterceptor in additionalInterceptors) {
                    builder.addInterceptor(additionalInterceptor)
                }
                builder.addInterceptor(networkInjection.loggingInterceptor)
                builder.addInterceptor(networkInjection.okHttpLoggingInterceptor)
                builder.addInterceptor(networkInjection.emptyBodyInterceptor)
                val client = ReflectionAndParcelHelpers.addInterceptorAndQueue(builder, networkInjection.unauthorizedInterceptor, builder, okHttpClients)
                return ReflectionAndParcelHelpers.createServiceClient(Retrofit.Builder().baseUrl(it.baseUrl()), networkInjection.moshiConverterFactory, client, RestaurantApi::class.java)
            }
            // ContentApi, on the plain chain like PlatformApi.
            22 -> {
                val factory = p1 as Scope
                val koinHandle = p2 as ParametersHolder
                val networkInjection = factory.get<NetworkInjection>(NetworkInjection::class, null, null)

                val networkVariables = networkInjection.networkVariables
                val it = networkVariables.environment

                val additionalInterceptors = networkInjection.additionalInterceptors

                val apiEnvironmentInterceptor = SubscriptionKeyInterceptor(it.marketplaceId)

                val okHttpClients = factory.get<Queue<HttpClient>>(Queue::class, KoinQualifiers.OK_HTTP_CLIENTS, null)
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(networkInjection.cache)
                builder.addInterceptor(networkInjection.datadogInterceptor)
                builder.addNetworkInterceptor(networkInjection.datadogTracingInterceptor)
                builder.eventListenerFactory(networkInjection.datadogEventListener)
                builder.addInterceptor(networkInjection.baseHeaderInterceptor)
                builder.addInterceptor(apiEnvironmentInterceptor)
                builder.addInterceptor(networkInjection.correlationIdHeaderInterceptor)
                builder.addInterceptor(networkInjection.authenticationHeaderInterceptor)

                for (additionalInterceptor in additionalInterceptors) {
                    builder.addInterceptor(additionalInterceptor)
                }
                builder.addInterceptor(networkInjection.loggingInterceptor)
                builder.addInterceptor(networkInjection.okHttpLoggingInterceptor)
                builder.addInterceptor(networkInjection.emptyBodyInterceptor)
                val client = ReflectionAndParcelHelpers.addInterceptorAndQueue(builder, networkInjection.unauthorizedInterceptor, builder, okHttpClients)
                return ReflectionAndParcelHelpers.createServiceClient(Retrofit.Builder().baseUrl(it.baseUrl()), networkInjection.moshiConverterFactory, client, ContentApi::class.java)
            }
            // OrderingApi, on the plain chain. It gets no orderEtagHeaderInterceptor, unlike
            // OrderApi in id 8.
            23 -> {
                val factory = p1 as Scope
                val koinHandle = p2 as ParametersHolder
                val networkInjection = factory.get<NetworkInjection>(NetworkInjection::class, null, null)

                val networkVariables = networkInjection.networkVariables
                val it = networkVariables.environment

                val additionalInterceptors = networkInjection.additionalInterceptors

                val apiEnvironmentInterceptor = SubscriptionKeyInterceptor(it.marketplaceId)

                val okHttpClients = factory.get<Queue<HttpClient>>(Queue::class, KoinQualifiers.OK_HTTP_CLIENTS, null)
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(networkInjection.cache)
                builder.addInterceptor(networkInjection.datadogInterceptor)
                builder.addNetworkInterceptor(networkInjection.datadogTracingInterceptor)
                builder.eventListenerFactory(networkInjection.datadogEventListener)
                builder.addInterceptor(networkInjection.baseHeaderInterceptor)
                builder.addInterceptor(apiEnvironmentInterceptor)
                builder.addInterceptor(networkInjection.correlationIdHeaderInterceptor)
                builder.addInterceptor(networkInjection.authenticationHeaderInterceptor)

                for (additionalInterceptor in additionalInterceptors) {
                    builder.addInterceptor(additionalInterceptor)
                }
                builder.addInterceptor(networkInjection.loggingInterceptor)
                builder.addInterceptor(networkInjection.okHttpLoggingInterceptor)
                builder.addInterceptor(networkInjection.emptyBodyInterceptor)
                val client = ReflectionAndParcelHelpers.addInterceptorAndQueue(builder, networkInjection.unauthorizedInterceptor, builder, okHttpClients)
                return ReflectionAndParcelHelpers.createServiceClient(Retrofit.Builder().baseUrl(it.baseUrl()), networkInjection.moshiConverterFactory, client, OrderingApi::class.java)
            }
            // FeedbackApi, the highest id. A definitionId of 25 or above, or any negative one,
            // reaches the else branch and throws IllegalArgumentException naming that id.
            24 -> {
                val factory = p1 as Scope
                val koinHandle = p2 as ParametersHolder
                val networkInjection = factory.get<NetworkInjection>(NetworkInjection::class, null, null)

                val networkVariables = networkInjection.networkVariables
                val it = networkVariables.environment

                val additionalInterceptors = networkInjection.additionalInterceptors

                val apiEnvironmentInterceptor = SubscriptionKeyInterceptor(it.marketplaceId)

                val okHttpClients = factory.get<Queue<HttpClient>>(Queue::class, KoinQualifiers.OK_HTTP_CLIENTS, null)
                val builder = OkHttpClient.Builder()
                FS.okhttp_addInterceptors(builder)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.cache(networkInjection.cache)
                builder.addInterceptor(networkInjection.datadogInterceptor)
                builder.addNetworkInterceptor(networkInjection.datadogTracingInterceptor)
                builder.eventListenerFactory(networkInjection.datadogEventListener)
                builder.addInterceptor(networkInjection.baseHeaderInterceptor)
                builder.addInterceptor(apiEnvironmentInterceptor)
                builder.addInterceptor(networkInjection.correlationIdHeaderInterceptor)
                builder.addInterceptor(networkInjection.authenticationHeaderInterceptor)

                for (additionalInterceptor in additionalInterceptors) {
                    builder.addInterceptor(additionalInterceptor)
                }
                builder.addInterceptor(networkInjection.loggingInterceptor)
                builder.addInterceptor(networkInjection.okHttpLoggingInterceptor)
                builder.addInterceptor(networkInjection.emptyBodyInterceptor)
                // FeedbackApi's client and service are made exactly as in id 15, with the helper
                // returning the client the service is built on.
                val client = ReflectionAndParcelHelpers.addInterceptorAndQueue(builder, networkInjection.unauthorizedInterceptor, builder, okHttpClients)
                return ReflectionAndParcelHelpers.createServiceClient(Retrofit.Builder().baseUrl(it.baseUrl()), networkInjection.moshiConverterFactory, client, FeedbackApi::class.java)
            }
            else -> throw IllegalArgumentException("not a network service definition: $definitionId")
        }
    }
}
