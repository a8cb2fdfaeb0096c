package com.bellavia

import android.content.Context

/**
 * Hands view models the app's resources through the application Context that the container binds
 * (AppModule's ResourceProvider definition).
 */
class ResourceProvider(
    val context: Context,
)
