package com.bellavia

/**
 * The common supertype of the app's sources (ContentSource, MarkerSource); it declares no members.
 */
interface BaseSource
