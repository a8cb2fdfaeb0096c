/*
 * Models HTTP calls as log events with one subtype per verb; the URL is the id, so one address
 * shares an id across verbs.
 */
package com.bellavia.core.logevent.event

import com.bellavia.core.logevent.LogEventIdType

sealed class NetworkEvent(override val id: String) : LogEventIdType {

	data class Get(val url: String) : NetworkEvent(url)
	data class Put(val url: String) : NetworkEvent(url)
	data class Post(val url: String) : NetworkEvent(url)
	data class Patch(val url: String) : NetworkEvent(url)
	data class Delete(val url: String) : NetworkEvent(url)

	companion object {

		fun fromMethod(method: String, url: String): NetworkEvent {
			// Case is ignored, so "get" maps to Get; other verbs such as HEAD throw.
			return when (method.uppercase()) {
				"GET" -> Get(url)
				"PUT" -> Put(url)
				"POST" -> Post(url)
				"PATCH" -> Patch(url)
				"DELETE" -> Delete(url)
				else -> throw IllegalArgumentException("Unsupported HTTP method: $method")
			}
		}
	}
}
