package com.bellavia

import com.urbanairship.json.JsonValue
import com.urbanairship.json.JsonMap
import java.util.Date

class ExpiringInstanceId(val name: String,
                         val instanceId: String,
                         val expiry: Date?,
                         val metadata: JsonMap?

): JsonConvertible {

    override fun toJsonValue(): JsonValue {

        // The key joins the name and the instance id with "#". A null expiry is wrapped
        // as a null "exp".
        return JsonValue.wrap(mapOf(name + "#" + instanceId to JsonMap.newBuilder().run {
            putAll(metadata)
            put(
                "exp", JsonValue.wrap(
                    expiry?.time
                )
            )
            build()
        }))

    }
}
