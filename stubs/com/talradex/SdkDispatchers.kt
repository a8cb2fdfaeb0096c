// Stand-in for the API-guard SDK's dispatchers (no registry serves the SDK; its start is flattened
// into com.bellavia): background work runs on the IO dispatcher.
package com.talradex

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

object SdkDispatchers {
    @JvmField
    val background: CoroutineContext = Dispatchers.IO
}
