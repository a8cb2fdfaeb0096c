/*
 * Single-method contract that derives one value from a HashMap and a Map.
 */
package com.bellavia;

import java.util.HashMap;
import java.util.Map;

public interface MapResolver {
    Object resolve(HashMap hashMap, Map map);
}
