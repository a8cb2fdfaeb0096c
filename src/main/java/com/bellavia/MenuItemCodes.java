/*
 * Holds a fixed, read-only table from three menu item names to code strings; looking up any other
 * name gives null.
 */
package com.bellavia;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class MenuItemCodes {

    public static final Map<String, String> itemCodes = MapsKt.mapOf(new Pair<>("rice", "CMG-5003"), new Pair<>("beans", "CMG-5053"),
            new Pair<>("included sides", "CMG-5556"));
}
