/*
 * Stand-in for io.realm.DynamicRealm (io.realm:realm-android-library): the Realm a migration gets,
 * reached by class names rather than model classes. Not part of the app.
 */
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmStore store) {
        this.schema = new RealmSchema(store);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
