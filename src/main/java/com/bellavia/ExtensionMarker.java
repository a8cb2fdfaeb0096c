/*
 * Empty marker interface; implementing it adds no members.
 */
package com.bellavia;

public interface ExtensionMarker {}
