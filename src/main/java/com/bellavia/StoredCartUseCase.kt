package com.bellavia

/**
 * AppModule's CartUseCase over the preference storage. The other CartUseCase roles
 * (DependencyFactory 7's, DependencyFactoryLambda's) are different classes, so this one has its
 * own name; no caller calls a member of it yet.
 */
class StoredCartUseCase(
    val preferenceStorage: PreferenceStorage,
)
