package com.evdedex.infra.network.http.body

import org.json.JSONArray

/** A JSON array sent as the request's body. */
class LPJSONArrayBody(private val jsonArray: JSONArray) : HttpRequestBody {
    override fun get(): String = jsonArray.toString()
    override fun isString(): Boolean = true
    override fun getContentType(): String = "application/json"
}
