package com.bellavia

/** A tap on a permission row of the personal-and-preferences screen, which opens the app's system settings. */
sealed class PermissionSettingsEvent(name: String) : AnalyticsEvent4(name, listOf(AnalyticsProvider.ADOBE))

object LocationPermissionSettingsEvent : PermissionSettingsEvent("LocationPermissionSettings")

object NotificationPermissionSettingsEvent : PermissionSettingsEvent("NotificationPermissionSettings")
