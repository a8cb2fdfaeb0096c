/*
 * Lets a type turn itself into a JsonValue through one method.
 */
package com.bellavia;

import com.urbanairship.json.JsonValue;

public interface JsonConvertible {
    JsonValue toJsonValue();
}
