/*
 * Immutable event record holding a name, an id and a raw data map, plus a description taken from
 * the nested "activity" map inside that data.
 */
package com.bellavia;

import java.io.Serializable;
import java.util.Map;

public final class ActivityEvent implements Serializable
{
    public final String name;
    public final String id;
    public final Map data;
    public final String description;
    
    public ActivityEvent(final String name, final String id, final Map data)
    {
        this.name = name;
        this.id = id;
        this.data = data;
        MapDataReader.getStringOrDefault("correlationID", "", data);
        Map map = MapDataReader.getMapOrDefault(Object.class, data, "activity", null);
        // An absent or empty "activity" map gives an empty description instead of a lookup.
        if (MenuLookup.isNullOrEmpty(map))
            description = "";
        else
            description = MapDataReader.getStringOrDefault("", "", map);
    }
    
    /**
     * Returns null both for a null source and when construction throws any Exception, so callers
     * get either a complete event or null.
     */
    public static ActivityEvent fromNullable(final ActivityEventData source)
    {
        if (source != null) {
            try {
                return new ActivityEvent(source.name, source.id, source.data);
            }
            catch (Exception ex) {}
        }
        return null;
    }
}
