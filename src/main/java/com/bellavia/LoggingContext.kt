package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * What the composite logger adds to a record about the user: the latest profile from the
 * profile flow, collected in the given scope. Null until the first profile arrives or while
 * signed out.
 */
class LoggingContext(scope: CoroutineScope, profiles: Flow<Profile?>) {
    @Volatile
    var profile: Profile? = null
        private set

    init {
        scope.launch {
            profiles.collect { profile = it }
        }
    }
}
