/*
 * Stand-in for io.realm.RealmMigration (io.realm:realm-android-library): run when a Realm file's
 * stored schema version is older than the configuration's. Not part of the app.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
