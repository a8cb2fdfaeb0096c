/*
 * Stand-in for io.realm.internal.RealmObjectProxy (io.realm:realm-android-library): the interface
 * of Realm's generated proxy classes. Not part of the app. The stand-in makes no proxies, so no
 * object implements it and the models' "this instanceof RealmObjectProxy" checks stay false.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
