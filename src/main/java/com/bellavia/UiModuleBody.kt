@file:OptIn(KoinInternalApi::class)

package com.bellavia

import org.koin.core.annotation.KoinInternalApi
import com.bellavia.beanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import kotlin.reflect.KClass
import com.bellavia.core.common.serialization.MoshiDateAdapter
import com.datadog.android.okhttp.DatadogEventListener
import com.datadog.android.okhttp.DatadogInterceptor
import com.datadog.android.okhttp.trace.TracingInterceptor
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.installations.FirebaseInstallations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.tasks.await
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The definitions of the module UiModules holds, the module of the JSON mapper and the HTTP
 * interceptors the API clients share (Moshi, session expiry, headers, correlation id;
 * LambdaDispatcher5 case 2). LambdaDispatcher5 case 2 calls it.
 */
class UiModuleBody : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val module = p1 as Module
        val eagerFactories = module.eagerInstances
        val eventBusFactory = DefinitionFactory(6)
        val qualifier = rootScopeQualifier
        val lifetime = Kind.Singleton
        val secondaryTypes = emptyList<KClass<*>>()
        // Registers four singleton definitions under rootScopeQualifier with no
        // secondary types. Each is queued for eager creation only when the module has
        // createdAtStart set.
        val eventBusInstance = registerSingle(
            beanDefinition(qualifier, com.squareup.moshi.Moshi::class, null, eventBusFactory, lifetime, secondaryTypes),
            module
        )
        val createdAtStart = module.createdAtStart
        if (createdAtStart) {
            eagerFactories.add(eventBusInstance)
        }
        val sharedServiceFactory = DefinitionFactory(7)
        val sharedServiceInstance = registerSingle(
            beanDefinition(qualifier, SessionExpiryInterceptor::class, null, sharedServiceFactory, lifetime, secondaryTypes),
            module
        )
        if (createdAtStart) {
            eagerFactories.add(sharedServiceInstance)
        }
        val sharedRepositoryFactory = DefinitionFactory(8)
        val sharedRepositoryInstance = registerSingle(
            beanDefinition(qualifier, HeaderInterceptor::class, null, sharedRepositoryFactory, lifetime, secondaryTypes),
            module
        )
        if (createdAtStart) {
            eagerFactories.add(sharedRepositoryInstance)
        }
        val viewScopeHelperFactory = DefinitionFactory(9)
        val viewScopeHelperInstance = registerSingle(
            beanDefinition(qualifier, CorrelationIdInterceptor::class, null, viewScopeHelperFactory, lifetime, secondaryTypes),
            module
        )
        if (createdAtStart) {
            eagerFactories.add(viewScopeHelperInstance)
        }
        // The rest of what the network configuration (NetworkClientDefinitions' AppConfig) and
        // the API clients look up, which no module body in the tree registers: DefinitionFactory's
        // kinds under the type each builds, the traced hosts, the Datadog interceptors and event
        // listener on those hosts, and the installation id (fetched when first awaited).
        fun single(type: KClass<*>, named: Qualifier?, definition: (Scope, ParametersHolder) -> Any?) {
            val instance = registerSingle(beanDefinition(qualifier, type, named, definition, lifetime, secondaryTypes), module)
            if (createdAtStart) {
                eagerFactories.add(instance)
            }
        }
        listOf(
            LoyaltyProviderInterceptor::class, MoshiDateAdapter::class, MoshiConverterFactory::class,
            okhttp3.Cache::class, HttpLoggingInterceptor::class, NetworkLoggingInterceptor::class,
        ).forEachIndexed { kind, type -> single(type, null, DefinitionFactory(kind)) }
        single(NetworkStateRepository::class, null, DefinitionFactory(10))
        // The payment-token interceptor the checkout client (NetworkClientDefinitions) looks up.
        single(TokenInterceptor2::class, null, DefinitionFactory(11))
        single(NoContentInterceptor::class, null, DefinitionFactory(13))
        single(EtagInterceptor::class, null, DefinitionFactory(14))
        single(SeonInitializer::class, null, DefinitionFactory(15))
        single(PlacesClient::class, null, DefinitionFactory(16))
        single(List::class, KoinQualifiers.tracedHosts, DefinitionFactory(17))
        single(DatadogInterceptor::class, null) { scope, _ ->
            DatadogInterceptor.Builder(scope.get<List<String>>(KoinQualifiers.tracedHosts)).build()
        }
        single(TracingInterceptor::class, null) { scope, _ ->
            TracingInterceptor.Builder(scope.get<List<String>>(KoinQualifiers.tracedHosts)).build()
        }
        single(DatadogEventListener.Factory::class, null) { _, _ -> DatadogEventListener.Factory() }
        single(Deferred::class, KoinQualifiers.INSTALLATION_ID) { _, _ ->
            CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.LAZY) { FirebaseInstallations.getInstance().id.await() }
        }
        return Unit
    }
}
