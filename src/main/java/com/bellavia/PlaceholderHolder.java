/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.bellavia;

public final class PlaceholderHolder {}
