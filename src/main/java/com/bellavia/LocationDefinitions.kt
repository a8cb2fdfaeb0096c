package com.bellavia

import com.bellavia.data.database.ChipotleDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as InjectionScope
import com.bellavia.ViewStateHolder2
import com.bellavia.LocationRepository2
import com.bellavia.NetworkVariables
import com.bellavia.ServiceEnvironment

/**
 * The core-component singles of the location module (LocationModuleBody), which the repository
 * module registers too: the network variables, the analytics core provider, the customer data
 * container and the location repository. ModuleDefinition cases 25 to 28
 * call it.
 */
class LocationDefinitions(private val index: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (this.index) {
            25 -> {
                first as InjectionScope; second as ParametersHolder
                NetworkVariables(first.get<Any>(ServiceEnvironment::class, null, null) as ServiceEnvironment)
            }
            26 -> {
                first as InjectionScope; second as ParametersHolder
                CoreProvider(first.get<Any>(AnalyticsSdk::class, null, null) as AnalyticsSdk)
            }
            27 -> {
                first as InjectionScope; second as ParametersHolder
                ViewStateHolder2(first.get<Any>(CustomerSource::class, null, null) as CustomerSource)
            }
            28 -> {
                first as InjectionScope; second as ParametersHolder
                val appDatabase = first.get<Any>(ChipotleDatabase::class, null, null) as ChipotleDatabase
                LocationRepository2(appDatabase)
            }
            else -> throw IllegalArgumentException("No core-component definition $index")
        }
    }
}
