package com.bellavia

/**
 * The analytics core provider, a single of the location module (LocationDefinitions 26, registered
 * by LocationModuleBody and RepositoryModuleBody) over the analytics SDK it is built with. The
 * decompiled code gave it the name Telemetry, which the Datadog telemetry model holds; nothing in
 * the tree calls a member of it yet.
 */
class CoreProvider(val sdk: AnalyticsSdk)
