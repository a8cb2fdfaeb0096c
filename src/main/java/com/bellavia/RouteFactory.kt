package com.bellavia

import com.talradex.ListConfig

/**
 * Builds the API-guard SDK's endpoint configurations: one host whose requests with the given
 * method and path patterns the SDK guards.
 */
object RouteFactory {
    fun create(method: HttpMethod3, host: String, vararg paths: String): ListConfig =
        ListConfig(host, method.name, *paths)
}
