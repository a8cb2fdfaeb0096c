/*
 * Immutable record of a Bugsnag breadcrumb: message, type, name and metadata, each set once in the
 * constructor. The map is stored exactly as it was passed in.
 */
package com.bellavia;

import com.bugsnag.android.BreadcrumbType;

import java.util.Map;

public final class BreadcrumbAddedEvent extends AbstractMarker5 {
    public final String message;
    public final Map metadata;
    public final String name;
    public final BreadcrumbType type;

    public BreadcrumbAddedEvent(String message, BreadcrumbType type, String name, Map metadata) {
        this.message = message;
        this.type = type;
        this.name = name;
        this.metadata = metadata;
    }
}
