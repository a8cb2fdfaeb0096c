package com.bellavia;

import com.bugsnag.android.BreadcrumbType;

import java.util.Map;

/**
 * Holds the breadcrumb fields as given. The metadata map is stored as passed, not copied.
 */
public final class BreadcrumbAddedEvent extends AbstractMarker5 {
    public final String message;
    public final Map metadata;
    public final String name;
    public final BreadcrumbType type;

    public BreadcrumbAddedEvent(String str, BreadcrumbType breadcrumbType, String str2, Map map) {
        this.message = str;
        this.type = breadcrumbType;
        this.name = str2;
        this.metadata = map;
    }
}
