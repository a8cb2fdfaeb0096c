// Stand-in for the Urban Airship SDK's JsonException (com.urbanairship.android:urbanairship-core),
// which no registry here serves: thrown when a text is not JSON or a value can't be held as JSON.
package com.urbanairship.json;

public class JsonException extends Exception {
    public JsonException(String message) {
        super(message);
    }

    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
