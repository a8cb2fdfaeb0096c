// Stand-in for the FlyBuy SDK's API answer (com.radiusnetworks.flybuy.api.network.common; no
// registry here serves the SDK, and the tree's API layer hands these on). An answer of the FlyBuy
// server is a success with a body and the paging links of its "Link" header, an empty success
// (no body, e.g. 204), or an error with its message and HTTP status.
package com.radiusnetworks.flybuy.api.network.common

import retrofit2.Response
import java.util.regex.Pattern

sealed class ApiResponse<T> {
    companion object {
        /** The answer a finished call gives; [keepCode] says whether an error keeps its HTTP status. */
        fun <T> create(response: Response<T>, keepCode: Boolean = true): ApiResponse<T> {
            if (!response.isSuccessful) {
                val message = response.errorBody()?.string()?.takeIf { it.isNotEmpty() } ?: response.message()
                return ApiErrorResponse(message ?: "unknown error", if (keepCode) response.code() else 0)
            }
            val body = response.body()
            return if (body == null || response.code() == 204) ApiEmptyResponse()
            else ApiSuccessResponse(body, response.headers()["link"])
        }

        /** A call that failed before an answer came back. */
        fun <T> create(error: Throwable): ApiErrorResponse<T> =
            ApiErrorResponse(error.message ?: "unknown error", 0)
    }
}

class ApiEmptyResponse<T> : ApiResponse<T>()

class ApiErrorResponse<T>(val errorMessage: String, val code: Int) : ApiResponse<T>()

/** A success: [links] maps each "rel" of the Link header (e.g. "next") to its URL. */
class ApiSuccessResponse<T>(val body: T, val links: Map<String, String>) : ApiResponse<T>() {
    constructor(body: T, linkHeader: String?) : this(body, linkHeader?.extractLinks() ?: emptyMap())

    companion object {
        private val LINK_PATTERN = Pattern.compile("<([^>]*)>[\\s]*;[\\s]*rel=\"([a-zA-Z0-9]+)\"")
        /** The page number in a paging link's URL. */
        val PAGE_PATTERN: Pattern = Pattern.compile("\\bpage=(\\d+)")

        private fun String.extractLinks(): Map<String, String> {
            val links = mutableMapOf<String, String>()
            val matcher = LINK_PATTERN.matcher(this)
            while (matcher.find()) {
                if (matcher.groupCount() == 2) links[matcher.group(2)!!] = matcher.group(1)!!
            }
            return links
        }
    }
}
