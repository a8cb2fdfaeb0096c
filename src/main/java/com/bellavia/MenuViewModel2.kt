package com.bellavia

import com.bellavia.data.network.model.customer.Profile

/**
 * The use case DependencyFactoryLambda kind 10 builds from the profile repository; its callers run
 * it with no parameter (SuspendResultContinuation: execute(null)). It reads the stored profile.
 */
class MenuViewModel2(private val profileRepository: ProfileRepository) : UseCase<Any?, Profile?>() {
    override suspend fun execute(params: Any?): Profile? = profileRepository.getProfile()
}
