/*
 * Stand-in for io.realm.FieldAttribute (io.realm:realm-android-library): what a field added by a
 * migration is besides its type. Not part of the app.
 */
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
