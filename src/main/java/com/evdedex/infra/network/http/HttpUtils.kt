/*
 * Turns an OkHttp response into an error value, and detects expired-token failures from the status
 * code and JSON body.
 */
package com.evdedex.infra.network.http

import okhttp3.Response

import org.json.JSONObject

/**
 * @return Exception in case http response was not successful.
 */
fun Response?.asException(): Exception? = when {
    this == null -> Exception("On Response Error : no Response")

    // Codes 200 to 399 count as success, so redirects also return null.
    code in 200 until 400 -> null

    else -> HttpException(
        code = code,
        body = body?.string()
    )
}

fun Throwable.isTokenExpired() =
    this is HttpException && code == 401 && body?.run {
        // A body that is not valid JSON makes runCatching yield null, which the elvis operator
        // turns into false.
        runCatching { JSONObject(this).optString("code") == "0005" }.getOrNull()
    } ?: false
