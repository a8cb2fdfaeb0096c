/*
 * Runs one relation fetch on the given connection: kind 0 fetches the primary relation into the
 * map, and any other kind fetches the secondary one.
 */
package com.bellavia

import androidx.sqlite.SQLiteConnection as DbConnection

class MapActionLambda(val dao: RelationshipDao, val connection: DbConnection, val kind: Int) : (RelationMap) -> Unit {
    override fun invoke(tmpMap: RelationMap) {
        if (this.kind != 0) {
            this.dao.fetchSecondaryRelation(this.connection, tmpMap)
        } else {
            this.dao.fetchPrimaryRelation(this.connection, tmpMap)
        }
    }
}
