package com.bellavia

/**
 * DependencyFactory kind 21 builds it over the profile repository, beside FlowMapper (kind 22);
 * FeedbackViewModel holds it, and no caller calls a member of it.
 */
class EmptyFlowMapper(
    val profileRepository: ProfileRepository,
)
