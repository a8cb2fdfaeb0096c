package com.bellavia

import com.bellavia.data.database.ChipotleDatabase
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope as InjectionScope
import com.bellavia.ViewStateHolder2 as AnalyticsDataContainer
import com.bellavia.LocationRepository2 as LocationRepository
import com.bellavia.NetworkVariables as EnvironmentManager
import com.bellavia.ServiceEnvironment as EnvironmentSource

/**
 * The core-component singles of the location module (LocationModuleBody), which the repository
 * module registers too: the network variables, the analytics core provider, the customer data
 * container and the location repository. Moved out of ModuleDefinition cases 25 to 28, which
 * call it.
 */
class LocationDefinitions(private val index: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (this.index) {
            25 -> {
                first as InjectionScope; second as InjectionParameters
                EnvironmentManager(first.get<Any>(EnvironmentSource::class, null, null) as EnvironmentSource)
            }
            26 -> {
                first as InjectionScope; second as InjectionParameters
                CoreProvider(first.get<Any>(AnalyticsSdk::class, null, null) as AnalyticsSdk)
            }
            27 -> {
                first as InjectionScope; second as InjectionParameters
                AnalyticsDataContainer(first.get<Any>(CustomerSource::class, null, null) as CustomerSource)
            }
            28 -> {
                first as InjectionScope; second as InjectionParameters
                val appDatabase = first.get<Any>(ChipotleDatabase::class, null, null) as ChipotleDatabase
                LocationRepository(appDatabase)
            }
            else -> throw IllegalArgumentException("No core-component definition $index")
        }
    }
}
