package com.bellavia

/**
 * The conversions the analytics manager reports (AnalyticsTracker4.trackConversion): a new online
 * account (SignInCoordinator on sign-up).
 */
enum class ConversionName {
    ONLINE_CREATE_ACCOUNT,
}
