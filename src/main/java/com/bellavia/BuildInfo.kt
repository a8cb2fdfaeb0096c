package com.bellavia

/**
 * The build information single of the build-flavour module (FlavorDefinitions), built by
 * KoinModuleLambda 21 over the repository it looks up.
 */
class BuildInfo(val repository: OrderDetailRepository)
