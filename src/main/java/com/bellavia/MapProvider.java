/*
 * Exposes a map, with a DEFAULT holder built once from MapDefaults.DEFAULT_MAP.
 */
package com.bellavia;

import java.util.Map;

public interface MapProvider {

    MapHolder DEFAULT = createDefault();

    static MapHolder createDefault() {
        Map map = MapDefaults.DEFAULT_MAP;
        return new MapHolder(map);
    }

    Map getMap();
}
