package com.evdedex.infra.network.http.body

/**
 * The body of one of the SDK's HTTP requests: its content ([isString] tells whether [get] gives
 * text or bytes) and the content type it is sent with.
 */
interface HttpRequestBody {
    fun get(): Any
    fun isString(): Boolean
    fun getContentType(): String
}
