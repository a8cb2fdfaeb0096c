/*
 * Stand-in for io.realm.RealmModel (io.realm:realm-android-library): the mark of a class whose
 * objects Realm stores. Not part of the app.
 */
package io.realm;

public interface RealmModel {
}
