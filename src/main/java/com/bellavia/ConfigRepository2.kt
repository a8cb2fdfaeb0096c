package com.bellavia

/** Built by DependencyFactory2 case 3 from its API client; its holders call no member of it. */
class ConfigRepository2(
    val apiClient: ConfigApi
)
