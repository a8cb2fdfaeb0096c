/*
 * Marker interface extending ListenerBase without adding any methods.
 */
package com.bellavia;

public interface ScrollAwareListener
extends ListenerBase {
}
