package com.bellavia

import kotlinx.coroutines.coroutineScope

public class SessionConfigLambda(public val owner: UpdateUseCase) {
    suspend fun invokeSuspend(): Any? {
        // The config store work runs inside CoroutineScopes.scoped, and its result is returned.
        return coroutineScope(ViewModelSubmitLambda(owner.configStore, null, 2))
    }
}
