package com.radiusnetworks.flybuy.sdk.notify.room.database;

import com.bellavia.DatabaseSpec;

/**
 * Carries no members, so it only marks a type as a DatabaseSpec.
 */
public final class UnusedDatabaseMarker implements DatabaseSpec {
}
