package com.bellavia

/**
 * The auth use case that ViewModelInitializer2 (ProfileCheckViewModel) and ViewModelFactory5 hand
 * to their view models; ProfileCheckViewModel and MenuFilterViewModel call no member of it and no
 * definition builds it. AccountViewModel's order trigger (orderUpdates) and the continuations'
 * owners (process, authenticate) are other roles under this name.
 */
class AuthUseCase
