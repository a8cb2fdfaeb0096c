// Stand-in for the API-guard SDK's default settings (no registry serves the SDK; its start is
// flattened into com.bellavia): the client starts with no settings of its own, as no server hands
// it any here.
package com.talradex

object SdkDefaults {
    @JvmField
    val settings: Map<String, Any> = emptyMap()
}
