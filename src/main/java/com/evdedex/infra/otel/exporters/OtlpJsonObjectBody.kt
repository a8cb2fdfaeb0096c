/*
 * Wraps a prepared JsonObject as a request body, sending its compact JSON text as an
 * application/json string.
 */
package com.evdedex.infra.otel.exporters

import com.google.gson.JsonObject

import com.evdedex.infra.network.http.body.HttpRequestBody

internal class OtlpJsonObjectBody(private val jsonObject: JsonObject) : HttpRequestBody {
    override fun get(): String = jsonObject.toString()
    override fun isString(): Boolean = true
    override fun getContentType(): String = "application/json"
}
