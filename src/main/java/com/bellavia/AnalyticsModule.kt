package com.bellavia

import androidx.datastore.core.DataStore

/**
 * The analytics dependency DependencyFactoryLambda (kind 26) builds over the analytics
 * configuration data store (CoreQualifiers.analyticsConfigQualifier); FulfilmentViewModel2
 * receives it (crashReporter) and calls no member of it.
 */
class AnalyticsModule(
    val configStore: DataStore<*>,
)
