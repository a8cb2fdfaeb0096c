package com.bellavia

/**
 * The object DefinitionFactory kind 12 builds with no arguments. No module registers that kind
 * and no caller uses a member of it, so it holds nothing.
 */
class ApiAnalyticsTracker
