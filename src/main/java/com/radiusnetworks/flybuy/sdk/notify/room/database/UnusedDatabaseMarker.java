/*
 * Implements Room's AutoMigrationSpec with no members, adding no post-migration work of its own.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.database;

import androidx.room.migration.AutoMigrationSpec;

public final class UnusedDatabaseMarker implements AutoMigrationSpec {
}
