package com.evdedex.monitoring.sdk;

import org.json.JSONArray;

/**
 * What a monitoring request sends besides the identities: the entry points (cached by the
 * engagement request) and the engagement attributes, both put into the request body when set.
 */
public class MonitoringParams {
    private final JSONArray entryPoints;
    private final JSONArray engagementAttributes;

    public MonitoringParams(JSONArray entryPoints, JSONArray engagementAttributes) {
        this.entryPoints = entryPoints;
        this.engagementAttributes = engagementAttributes;
    }

    public JSONArray getEntryPoints() {
        return entryPoints;
    }

    public JSONArray getEngagementAttributes() {
        return engagementAttributes;
    }
}
