/*
 * Abstract hook acting on a JsonReader, reachable through one volatile static instance.
 */
package com.bellavia;

import com.google.gson.stream.JsonReader;

public abstract class JsonReaderAccess {
    public static volatile JsonReaderAccess INSTANCE;

    public abstract void promoteNameToValue(JsonReader jsonReader);
}
