/*
 * Stand-in for io.realm.Sort (io.realm:realm-android-library): the order of a query's sort. Not
 * part of the app.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
