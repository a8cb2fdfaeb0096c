// Stand-in for the FlyBuy SDK's Room database class (com.radiusnetworks.flybuy.sdk.data.room.database.AppDatabase;
// no registry here serves the SDK). Only what the tree's generated AppDatabase_AutoMigration_*_Impl
// migrations call: the auto-migration specs they run after their schema changes. The SQL of each
// step is in its _Impl; the specs add nothing after it (AutoMigrationSpec's default onPostMigrate).
package com.radiusnetworks.flybuy.sdk.data.room.database;

import androidx.room.migration.AutoMigrationSpec;

public abstract class AppDatabase {
    public static final class AutoMigration30to31 implements AutoMigrationSpec {}
    public static final class AutoMigration31to32 implements AutoMigrationSpec {}
    public static final class AutoMigration32to33 implements AutoMigrationSpec {}
    public static final class AutoMigration33to34 implements AutoMigrationSpec {}
    public static final class AutoMigration35to36 implements AutoMigrationSpec {}
    public static final class AutoMigration37to38 implements AutoMigrationSpec {}
    public static final class AutoMigration38to39 implements AutoMigrationSpec {}
}
