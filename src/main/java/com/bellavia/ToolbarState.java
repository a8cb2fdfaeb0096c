/*
 * Empty final class with no state or behaviour of its own.
 */
package com.bellavia;

public final class ToolbarState {}
