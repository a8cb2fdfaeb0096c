/*
 * Marker interface that adds no members to ScreenAttachment.
 */
package com.bellavia;

public interface TypedMarker extends ScreenAttachment {
}
