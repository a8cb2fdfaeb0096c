package com.bellavia

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The app's user type as the Compose screens read it: the plain app, or the university experience
 * (the rewards screens style their cards and toolbar for it). Not the loyalty enrollment type
 * (com.bellavia.ordering.enums.UserType).
 */
enum class AppUserType { Default, University }

/** The composition's user type; the plain app's unless a screen provides another. */
val LocalUserType = staticCompositionLocalOf { AppUserType.Default }
