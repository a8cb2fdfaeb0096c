/*
 * Serializes a registration type and a JSON payload as a two-entry JSON map, TYPE_KEY holding the
 * enum constant's name and PAYLOAD_KEY the payload as given; subclasses supply both values.
 */
package com.bellavia;

import com.urbanairship.json.JsonExtensionsKt;
import com.urbanairship.json.JsonValue;

import kotlin.Pair;

public abstract class MergedOperation implements JsonConvertible {
    public final RegistrationType type;
    public final JsonValue payload;

    public MergedOperation(RegistrationType type, JsonValue payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final JsonValue toJsonValue() {
        Pair[] pairs = new Pair[]{new Pair<>("TYPE_KEY", this.type.name()), new Pair<>("PAYLOAD_KEY", this.payload)};
        return JsonValue.b.H(JsonExtensionsKt.jsonMapOf(pairs));
    }
}
