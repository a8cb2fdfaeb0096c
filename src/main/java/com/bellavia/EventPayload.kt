/*
 * Pairs an event identifier with optional JSON data.
 */
package com.bellavia

import com.urbanairship.json.JsonValue

class EventPayload(val eventId: String, val data: JsonValue?)
