/*
 * Extends Pusher and adds no members of its own.
 */
package com.bellavia;

public interface ComponentMarker extends Pusher
{
}
