package com.evdedex.infra.network.http.body

import org.json.JSONObject

/** A JSON object sent as the request's body. */
class LPJSONObjectBody(private val jsonObject: JSONObject) : HttpRequestBody {
    override fun get(): String = jsonObject.toString()
    override fun isString(): Boolean = true
    override fun getContentType(): String = "application/json"
}
