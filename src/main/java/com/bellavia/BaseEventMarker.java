/*
 * Empty abstract class with no members, usable only as a common supertype.
 */
package com.bellavia;

public abstract class BaseEventMarker {}
